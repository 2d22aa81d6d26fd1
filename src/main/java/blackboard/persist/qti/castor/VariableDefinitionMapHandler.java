package blackboard.persist.qti.castor;

import blackboard.data.qti.asi.item.calculated.CalculatedItemProcExtensionElement;
import blackboard.data.qti.asi.item.calculated.VariableDefinition;

/**
 * Binds the variable definitions (<code>vars/var</code>) of a calculated question. Their holder,
 * <code>VariableDefinitionMap</code>, is a <code>Map</code> subclass that Castor cannot map as a field.
 */
public class VariableDefinitionMapHandler extends PropertyFieldHandler
{
  /**
   * Returns the variable definitions.
   *
   * @param object The <code>CalculatedItemProcExtensionElement</code>.
   * @return The definitions, in name order.
   */
  @Override
  public Object getValue(Object object)
  {
    // Castor writes one var element per returned definition. On reading, it calls setValue once
    // per element, and resetValue empties the map before a new set is read.
    return ((CalculatedItemProcExtensionElement)object).getVariableDefinitionMap().getVariables();
  }

  /**
   * Adds one variable definition read from the XML.
   *
   * @param object The <code>CalculatedItemProcExtensionElement</code>.
   * @param value A <code>VariableDefinition</code>.
   */
  @Override
  public void setValue(Object object, Object value)
  {
    ((CalculatedItemProcExtensionElement)object).getVariableDefinitionMap().put((VariableDefinition)value);
  }

  /**
   * Removes all variable definitions.
   *
   * @param object The <code>CalculatedItemProcExtensionElement</code>.
   */
  @Override
  public void resetValue(Object object)
  {
    ((CalculatedItemProcExtensionElement)object).getVariableDefinitionMap().clear();
  }
}
