package blackboard.data.qti.asi.item.calculated;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The name, value range and scale of a calculated item variable.
 */
public class VariableDefinition implements Serializable
{
  private static final long serialVersionUID = -4719075219560666422L;
  
  /**
   * Default range 0 to 100, shared by every instance. BigDecimal is immutable, so one instance
   * cannot alter another's bound through it.
   */
  private static final BigDecimal DEFAULT_MIN_VALUE = new BigDecimal(0);
  private static final BigDecimal DEFAULT_MAX_VALUE = new BigDecimal(100);
  
  protected BigDecimal _minValue = DEFAULT_MIN_VALUE;
  protected BigDecimal _maxValue = DEFAULT_MAX_VALUE;
  /**
   * Each definition owns its own Scale, so setScale enforces 0 to 50 for this definition only.
   */
  protected Scale _scale = new Scale();
  protected String _name;

  /**
   * VariableDefinition constructor.
   */
  public VariableDefinition()
  {
    super ();
  }

  /**
   * Gets the name of the variable for this definition.
   * 
   * @return The variable name.
   */
  public String getName()
  {
    return _name;
  }

  /**
   * Sets the name of the variable for this definition.
   * 
   * @param name The variable name.
   */
  public void setName(String name)
  {
    _name = name;
  }

  /**
   * Sets the min value of the variable for this definition.
   *
   * @param minValue The min value
   */
  public void setMinValue (BigDecimal minValue)
  {
    _minValue = minValue;
  }

  /**
   * Returns the min value of the variable for this definition.
   *
   * @return The min value
   */
  public BigDecimal getMinValue ()
  {
    return _minValue;
  }

  /**
   * Sets the max value of the variable for this definition.
   *
   * @param maxValue The max value
   */
  public void setMaxValue (BigDecimal maxValue)
  {
    _maxValue = maxValue;
  }

  /**
   * Returns the max value of the variable for this definition.
   *
   * @return The max value
   */
  public BigDecimal getMaxValue ()
  {
    return _maxValue;
  }

  public void setMinValueAsString (String minValue)
  {
    // No fallback here, unlike Tolerance.setValueAsString: bad text throws NumberFormatException
    // and null throws as well.
    _minValue = new BigDecimal (minValue);
  }

  public String getMinValueAsString ()
  {
    // Null only if setMinValue was given null.
    return _minValue == null ? null : _minValue.toString ();
  }

  public void setMaxValueAsString (String maxValue)
  {
    // Same parsing as the minimum: bad text throws and the previous maximum is kept.
    _maxValue = new BigDecimal(maxValue);
  }

  public String getMaxValueAsString ()
  {
    return _maxValue == null ? null : _maxValue.toString ();
  }

  /**
   * Returns the scale of the variable for this definition.
   *
   * @return The scale.
   */
  public int getScale ()
  {
    return _scale.getValue();
  }

  /**
   * Sets the scale of the variable for this definition.
   *
   * @param scale The scale.
   */
  public void setScale (int scale)
  {
    _scale.setValue (scale);
  }

  @Override
  public String toString()
  {
    StringBuilder buf = new StringBuilder();

    // Appending the Scale uses its own toString, so the output nests a "[ Value = '2' ]" block.
    buf.append("[ Name = '").append(_name).append("'; Min = '").append (_minValue).append("'; Max = '").append
    (_maxValue) .append("'; Scale = '").append(_scale).append("' ]");

    return (buf.toString());
  }
}
