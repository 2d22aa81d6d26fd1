package blackboard.data.qti.asi.item.calculated;

import java.io.Serializable;

/**
 * Represent a scale value that can range from 0 to 50.
 * 
 */
public class Scale implements Serializable
{
  private static final long serialVersionUID = -6782412078230895458L;

  public static final int MAXIMUM = 50;

  public static final int MINIMUM = 0;

  public static final int DEFAULT = MINIMUM;

  /**
   * One cached instance for each legal value, 0 through 50, so the array has 51 entries.
   */
  private static final Scale[] SCALE_VALUES = new Scale[MAXIMUM + 1];

  /**
   * Must follow the SCALE_VALUES declaration so the array exists. Every i is within range, so
   * setValue cannot throw here.
   */
  static
  {
    for (int i = 0; i <= MAXIMUM; i++)
    {
      SCALE_VALUES[i] = new Scale();
      SCALE_VALUES[i].setValue(i);
    }
  }

  private int _value = DEFAULT;

  public Scale()
  {
    super ();
  }

  /**
   * Sets the scale value.
   * 
   * @param scale The scale value to set.
   * 
   * @throws IllegalArgumentException Thrown if the value is outside the scope of legal values.
   */
  public void setValue(int scale)
  {
    // Both bounds are inclusive, so 0 and 50 are accepted while 51 throws and keeps the old value.
    if ((scale < MINIMUM) || (scale > MAXIMUM))
    {
      throw new IllegalArgumentException();
    }

    _value = scale;
  }

  /**
   * @return The scale value.
   */
  public int getValue()
  {
    return (_value);
  }

  public static final Scale[] getScaleValues()
  {
    // The array is new, but its elements are the shared cached instances, so calling setValue on
    // one changes it for every caller.
    return SCALE_VALUES.clone ();
  }

  @Override
  public String toString()
  {
    StringBuilder buf = new StringBuilder();

    buf.append("[ Value = '").append(_value).append("' ]");

    return (buf.toString());
  }
}
