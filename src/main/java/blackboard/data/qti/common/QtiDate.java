package blackboard.data.qti.common;

import blackboard.data.qti.asi.common.DateTime;

/**
 * Models the <code>date</code> tag of the QTI results spec: a type label and a date and time.
 */
public class QtiDate extends TypeLabelable
{
  /** This is the serial version UID. */
  private static final long serialVersionUID = -7719214529813660251L;

  /**
   * Default constructor.
   */
  public QtiDate()
  {
    // The type label starts null as well.
    super();
  }

  /**
   * Returns the date and time of this entry.
   *
   * @return The date and time of this entry.
   */
  public DateTime getDateTime()
  {
    // Null until set.
    return _dateTime;
  }

  /**
   * Sets the date and time of this entry.
   *
   * @param dateTime The date and time of this entry.
   */
  public void setDateTime(DateTime dateTime)
  {
    // Stored by reference, not copied; null clears it.
    _dateTime = dateTime;
  }

  /** The date and time of this entry. */
  private DateTime _dateTime = null;
}
