package blackboard.persist.qti.castor;

import blackboard.data.qti.asi.outcomes.DeclareVariable;

import java.util.Properties;

/**
 * Binds the <code>minvalue</code> or <code>maxvalue</code> of a <code>decvar</code>, chosen by the mapping parameter
 * <code>bound</code> (<code>minimum</code> or <code>maximum</code>). <code>DeclareVariable</code> supports these
 * bounds only for numeric variable types and throws otherwise, so for other types nothing is written or read.
 */
public class DeclareVariableBoundHandler extends PropertyFieldHandler
{
  /**
   * Returns the bound of a numeric variable, or null.
   *
   * @param object The <code>DeclareVariable</code>.
   * @return The bound, or null for a non-numeric variable.
   */
  @Override
  public Object getValue(Object object)
  {
    DeclareVariable variable = (DeclareVariable)object;
    // Returning null makes Castor write no attribute for non-numeric types.
    if (!variable.isNumericType())
    {
      return null;
    }
    return _minimum ? variable.getMinimumValue() : variable.getMaximumValue();
  }

  /**
   * Sets the bound of a numeric variable; ignored for other types.
   *
   * @param object The <code>DeclareVariable</code>.
   * @param value The bound as read from the XML.
   */
  @Override
  public void setValue(Object object, Object value)
  {
    DeclareVariable variable = (DeclareVariable)object;
    // The type is read at this moment, so a bound that arrives while the variable is not numeric
    // is dropped.
    if (!variable.isNumericType())
    {
      return;
    }
    if (_minimum)
    {
      variable.setMinimumValue(value);
    }
    else
    {
      variable.setMaximumValue(value);
    }
  }

  /**
   * Does nothing: a bound has no value to reset to.
   *
   * @param object The <code>DeclareVariable</code>.
   */
  @Override
  public void resetValue(Object object)
  {
  }

  /**
   * Chooses the bound from the mapping parameter <code>bound</code>.
   *
   * @param configuration The parameters of the <code>field-handler</code> definition.
   */
  @Override
  public void setConfiguration(Properties configuration)
  {
    // Any other value, including a missing parameter, selects the maximum.
    _minimum = "minimum".equals(configuration.getProperty("bound"));
  }

  /** Whether this handler binds the minimum rather than the maximum. */
  private boolean _minimum;
}
