package blackboard.data.qti.results;

import blackboard.data.qti.asi.common.DateTime;
import blackboard.data.qti.common.TypeLabelable;

/**
 * Adds a scoring timestamp and a status value to the type and label handling inherited from
 * TypeLabelable.
 */
public class Status extends TypeLabelable
{
  /** This is the serial version UID. */
  private static final long serialVersionUID = 4396812744673869187L;

  /**
   * Default constructor.
   */

  public Status()
  {
    super();
  }
  
  /**
   * Returns an object that records the date and time of a scoring event.
   * 
   * @return An object that records the date and time of a scoring event.
   */

  public DateTime getDateTime()
  {
    // Null until setDateTime is called.
    return _dateTime;
  }
  
  /**
   * Specifies an object that records the date and time of a scoring event.
   * 
   * @param dateTime An object that records the date and time of a scoring event.
   */

  public void setDateTime(DateTime dateTime)
  {
    // Stored by reference with no checks. Null clears the timestamp.
    _dateTime = dateTime;
  }
  
  /**
   * Returns an object that carries the value of this status.
   * 
   * @return An object that carries the value of this status.
   */

  public StatusValue getStatusValue()
  {
    return _statusValue;
  }
  
  /**
   * Specifies an object that carries the value of this status.
   * 
   * @param statusValue An object that carries the value of this status.
   */

  public void setStatusValue(StatusValue statusValue)
  {
    // Stored by reference with no checks. Null clears the value.
    _statusValue = statusValue;
  }
  
  /** An object that records the date and time of a scoring event. */
  private DateTime _dateTime = null;
  
  /** An object that carries the value of this status. */
  private StatusValue _statusValue = null;
}
