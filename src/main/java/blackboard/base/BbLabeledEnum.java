package blackboard.base;

import blackboard.platform.intl.BundleManagerFactory;

/**
 * A type-safe enumeration whose members have a localised display name, read from a resource bundle.
 */
public abstract class BbLabeledEnum extends BbEnum
{
  private static final long serialVersionUID = 6032597384157163302L;

  /**
   * This is the key, not the display name; the bundle resolves it.
   */
  private final String _displayKey;

  /**
   * Creates a member.
   *
   * @param fieldName the member's field name
   * @param displayKey the key of the member's display name in the bundle
   */
  protected BbLabeledEnum(String fieldName, String displayKey)
  {
    super(fieldName);
    _displayKey = displayKey;
  }

  /**
   * Returns the name of the resource bundle that holds the display names.
   *
   * @return the bundle name
   */
  protected abstract String getBundleName();

  /**
   * Returns the member's localised display name, or its display key when the bundle has none.
   *
   * @return the display name
   */
  public String getDisplayName()
  {
    // The bundle is looked up on every call; the member caches nothing.
    return BundleManagerFactory.getInstance().getBundle(getBundleName()).getString(_displayKey);
  }
}
