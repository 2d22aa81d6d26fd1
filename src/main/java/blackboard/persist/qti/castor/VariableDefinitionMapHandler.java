package blackboard.persist.qti.castor;

import blackboard.data.qti.asi.item.calculated.CalculatedItemProcExtensionElement;
import blackboard.data.qti.asi.item.calculated.VariableDefinition;

import org.exolab.castor.mapping.AbstractFieldHandler;

/**
 * Binds the variable definitions (<code>vars/var</code>) of a calculated question. Their holder,
 * <code>VariableDefinitionMap</code>, is a <code>Map</code> subclass that Castor cannot map as a field.
 */
public class VariableDefinitionMapHandler extends AbstractFieldHandler<Object>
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

  /**
   * Returns null, so that Castor creates the <code>VariableDefinition</code>.
   *
   * @param parent The <code>CalculatedItemProcExtensionElement</code>.
   * @return null.
   */
  @Override
  public Object newInstance(Object parent)
  {
    return null;
  }

  /**
   * Returns null, so that Castor creates the <code>VariableDefinition</code>.
   *
   * @param parent The <code>CalculatedItemProcExtensionElement</code>.
   * @param args Ignored.
   * @return null.
   */
  @Override
  public Object newInstance(Object parent, Object[] args)
  {
    return null;
  }
}
