package blackboard.platform.intl;

import java.util.ResourceBundle;

/**
 * A resource bundle whose lookups fall back to the key.
 */
public class BbResourceBundle
{
  private final ResourceBundle _bundle;

  /**
   * Wraps a resource bundle.
   *
   * @param bundle the bundle, or null when it does not exist
   */
  public BbResourceBundle(ResourceBundle bundle)
  {
    _bundle = bundle;
  }

  /**
   * Returns the localised text of a key.
   *
   * @param key the key
   * @return the text, or <code>key</code> when the bundle has none
   */
  public String getString(String key)
  {
    // Checking containsKey first avoids MissingResourceException. A null bundle or a missing key
    // yields the key itself.
    if (_bundle != null && _bundle.containsKey(key))
    {
      return _bundle.getString(key);
    }
    return key;
  }
}
