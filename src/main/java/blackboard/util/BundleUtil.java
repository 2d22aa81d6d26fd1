package blackboard.util;

import blackboard.platform.intl.BundleManagerFactory;

/**
 * Reads localised messages.
 */
public class BundleUtil
{
  /**
   * Returns a localised message.
   *
   * @param bundle the bundle's base name
   * @param key the message key
   * @return the message, or <code>key</code> when the bundle has none
   */
  public static String getMessage(String bundle, String key)
  {
    // The bundle is looked up on every call. An unknown bundle or key returns the key.
    return BundleManagerFactory.getInstance().getBundle(bundle).getString(key);
  }
}
