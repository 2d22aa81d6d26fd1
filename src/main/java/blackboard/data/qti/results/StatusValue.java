package blackboard.data.qti.results;

import java.io.Serializable;

/**
 * Models the <code>status_value</code> tag of the QTI results spec: the value of a status held as text.
 */
public class StatusValue implements Serializable
{
  /** This is the serial version UID. */
  private static final long serialVersionUID = 7252871958371034185L;

  /**
   * Default constructor.
   */
  public StatusValue()
  {
  }

  /**
   * Returns the text.
   *
   * @return The text.
   */
  public String getValue()
  {
    // Null until set. The status is kept as text, not interpreted.
    return _value;
  }

  /**
   * Sets the text.
   *
   * @param value The text.
   */
  public void setValue(String value)
  {
    // Stored unchecked; null clears it.
    _value = value;
  }

  /** The text. */
  private String _value = null;
}
