package blackboard.data.qti.common;

import java.io.Serializable;

/**
 * Models the <code>duration</code> tag of the QTI spec: an ISO-8601 period held as text.
 */
public class Duration implements Serializable
{
  /** This is the serial version UID. */
  private static final long serialVersionUID = 2755017093405123486L;

  /**
   * Default constructor.
   */
  public Duration()
  {
  }

  /**
   * Returns the duration text.
   *
   * @return The duration text.
   */
  public String getValue()
  {
    // Null until set. The text is not parsed or checked as an ISO-8601 period.
    return _value;
  }

  /**
   * Sets the duration text.
   *
   * @param value The duration text.
   */
  public void setValue(String value)
  {
    // Stored as given, without trimming or validation.
    _value = value;
  }

  /** The duration text. */
  private String _value = null;
}
