package blackboard.platform.intl;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Hands out the bundle manager, which reads the resource bundles from the classpath for the default locale.
 */
public class BundleManagerFactory
{
  private static final BundleManager INSTANCE = new BundleManager()
  {
    public BbResourceBundle getBundle(String name)
    {
      try
      {
        // The default locale is read on every call, so a changed default applies to later lookups.
        return new BbResourceBundle(ResourceBundle.getBundle(name, Locale.getDefault()));
      }
      catch (MissingResourceException e)
      {
        // A missing bundle becomes an empty wrapper that returns keys.
        return new BbResourceBundle(null);
      }
    }
  };

  /**
   * Returns the bundle manager.
   *
   * @return the bundle manager
   */
  public static BundleManager getInstance()
  {
    return INSTANCE;
  }
}
