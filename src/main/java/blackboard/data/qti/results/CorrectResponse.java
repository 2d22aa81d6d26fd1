package blackboard.data.qti.results;

import java.io.Serializable;

/**
 * Models the <code>correct_response</code> tag of the QTI results spec: a correct response held as text.
 */
public class CorrectResponse implements Serializable
{
  /** This is the serial version UID. */
  private static final long serialVersionUID = 3810726419923542177L;

  /**
   * Default constructor.
   */
  public CorrectResponse()
  {
  }

  /**
   * Returns the text.
   *
   * @return The text.
   */
  public String getValue()
  {
    // Null until set. The response is kept as text, not interpreted.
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
