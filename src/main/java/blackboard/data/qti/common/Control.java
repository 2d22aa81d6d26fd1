package blackboard.data.qti.common;

import java.io.Serializable;

import blackboard.base.BbEnum;

/**
 * Models the switches of the QTI control tags: <code>feedbackswitch</code>,
 * <code>hintswitch</code> and <code>solutionswitch</code>, each Yes or No.
 */
public class Control implements Serializable
{
  /** This is the serial version UID. */
  private static final long serialVersionUID = 5841360577190413394L;

  /**
   * Default constructor.
   */
  public Control()
  {
  }

  /**
   * Returns the feedback switch as its field name.
   *
   * @return Yes or No.
   */
  public String getFeedbackSwitchAsString()
  {
    // Never null: the switches start at DEFAULT, and each setter either assigns a member or
    // throws.
    return _feedbackSwitch.toFieldName();
  }

  /**
   * Sets the feedback switch from its field name.
   *
   * @param feedbackSwitch Yes or No.
   */
  public void setFeedbackSwitchAsString(String feedbackSwitch)
  {
    // Surrounding whitespace is dropped, but case counts: "yes" throws IllegalArgumentException.
    // Null throws NullPointerException before the lookup.
    _feedbackSwitch = Switch.fromFieldName(feedbackSwitch.trim());
  }

  /**
   * Returns the hint switch as its field name.
   *
   * @return Yes or No.
   */
  public String getHintSwitchAsString()
  {
    return _hintSwitch.toFieldName();
  }

  /**
   * Sets the hint switch from its field name.
   *
   * @param hintSwitch Yes or No.
   */
  public void setHintSwitchAsString(String hintSwitch)
  {
    _hintSwitch = Switch.fromFieldName(hintSwitch.trim());
  }

  /**
   * Returns the solution switch as its field name.
   *
   * @return Yes or No.
   */
  public String getSolutionSwitchAsString()
  {
    return _solutionSwitch.toFieldName();
  }

  /**
   * Sets the solution switch from its field name.
   *
   * @param solutionSwitch Yes or No.
   */
  public void setSolutionSwitchAsString(String solutionSwitch)
  {
    _solutionSwitch = Switch.fromFieldName(solutionSwitch.trim());
  }

  /**
   * The values of a control switch.
   */
  public static final class Switch extends BbEnum
  {
    private static final long serialVersionUID = -2416794405530466873L;

    private Switch(String fieldName)
    {
      // YES registers first and NO second. DEFAULT is YES itself, not a third member, and must be
      // declared after it.
      super(fieldName);
    }

    /**
     * Returns the switch value with the given field name.
     *
     * @param fieldName Yes or No.
     * @return The switch value.
     */
    public static Switch fromFieldName(String fieldName)
    {
      // Only the exact field names "Yes" and "No" match.
      return (Switch)BbEnum.fromFieldName(fieldName, Switch.class);
    }

    /** The switch is on. */
    public static final Switch YES = new Switch("Yes");
    /** The switch is off. */
    public static final Switch NO = new Switch("No");
    /** Switches are on unless the XML says otherwise. */
    public static final Switch DEFAULT = (Switch)BbEnum.defineDefault(YES);
  }

  /**
   * All three switches start on. That value stands whenever no setter has run.
   */
  private Switch _feedbackSwitch = Switch.DEFAULT;
  private Switch _hintSwitch = Switch.DEFAULT;
  private Switch _solutionSwitch = Switch.DEFAULT;
}
