package blackboard.data.qti.results;

import java.io.Serializable;

/**
 * Models the <code>asi_description</code> tag of the QTI results spec: the description of the assessed object held as text.
 */
public class AsiDescription implements Serializable
{
  /** This is the serial version UID. */
  private static final long serialVersionUID = -6620316587740719224L;

  /**
   * Default constructor.
   */
  public AsiDescription()
  {
  }

  /**
   * Returns the text.
   *
   * @return The text.
   */
  public String getValue()
  {
    // Null until set. The description is kept as plain text, not parsed.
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
