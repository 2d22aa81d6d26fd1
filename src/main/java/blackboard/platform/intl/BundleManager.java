package blackboard.platform.intl;

/**
 * Hands out the resource bundles of the current locale.
 */
public interface BundleManager
{
  /**
   * Returns a resource bundle by its base name.
   *
   * @param name the base name, e.g. <code>"common"</code>
   * @return the bundle; an empty one that returns keys when there is no such bundle
   */
  BbResourceBundle getBundle(String name);
}
