package blackboard.persist.qti.castor;

import blackboard.data.qti.asi.item.calculated.CalculatedItemProcExtensionElement;
import blackboard.data.qti.asi.item.calculated.VariableSet;

/**
 * Binds the variable sets (<code>var_sets/var_set</code>) of a calculated question. Their holder,
 * <code>VariableSetMap</code>, is a <code>Map</code> subclass that Castor cannot map as a field.
 */
public class VariableSetMapHandler extends PropertyFieldHandler
{
  /**
   * Returns the variable sets.
   *
   * @param object The <code>CalculatedItemProcExtensionElement</code>.
   * @return The sets, in the order they were added.
   */
  @Override
  public Object getValue(Object object)
  {
    // Castor writes one var_set element per returned set. On reading, it calls setValue once per
    // element, and resetValue empties the map.
    return ((CalculatedItemProcExtensionElement)object).getVariableSetMap().getVariableSets();
  }

  /**
   * Adds one variable set read from the XML.
   *
   * @param object The <code>CalculatedItemProcExtensionElement</code>.
   * @param value A <code>VariableSet</code>.
   */
  @Override
  public void setValue(Object object, Object value)
  {
    ((CalculatedItemProcExtensionElement)object).getVariableSetMap().putVariableSet((VariableSet)value);
  }

  /**
   * Removes all variable sets.
   *
   * @param object The <code>CalculatedItemProcExtensionElement</code>.
   */
  @Override
  public void resetValue(Object object)
  {
    ((CalculatedItemProcExtensionElement)object).getVariableSetMap().clear();
  }
}
