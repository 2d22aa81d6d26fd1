package blackboard.data.qti.asi.item.calculated;

import java.io.Serializable;

/**
 * Represent a points percent value that can range from 0 to 100.
 * 
 */
public class PointsPercent implements Serializable
{
  private static final long serialVersionUID = 7336569829522490366L;

  public static final double MINIMUM = 0.0;

  public static final double MAXIMUM = 100.0;

  public static final Double DEFAULT = new Double(MINIMUM);

  private double _value = MINIMUM;

  public PointsPercent()
  {
    super ();
  }

  /**
   * Sets the points percent value.
   * 
   * @param value The points percent value to set.
   * 
   * @throws IllegalArgumentException Thrown if the value is outside the scope of legal values.
   */
  public void setValue(double value)
  {
    // Both bounds are inclusive, so 0.0 and 100.0 are accepted while 100.5 throws.
    if ((value < MINIMUM) || (value > MAXIMUM))
    {
      throw new IllegalArgumentException ();
    }

    // Only reached after the check, so a rejected value leaves the previous one in place.
    _value = value;
  }

  /**
   * @return The points percent value.
   */
  public double getValue()
  {
    return (_value);
  }

  @Override
  public String toString()
  {
    StringBuilder buf = new StringBuilder();

    buf.append("[ Value = '").append(_value).append("' ]");

    return (buf.toString());
  }
}
