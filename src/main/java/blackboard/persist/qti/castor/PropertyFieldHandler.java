package blackboard.persist.qti.castor;

import org.exolab.castor.mapping.AbstractFieldHandler;

/**
 * Base of the field handlers that bind a property Castor cannot reach as a bean property. The handlers create no
 * values: Castor creates them from the mapping.
 */
public abstract class PropertyFieldHandler extends AbstractFieldHandler<Object>
{
  /**
   * Returns null, so that Castor creates the value.
   *
   * @param parent The object holding the property.
   * @return null.
   */
  @Override
  public Object newInstance(Object parent)
  {
    // Null tells Castor to create the value itself from the mapping's class.
    return null;
  }

  /**
   * Returns null, so that Castor creates the value.
   *
   * @param parent The object holding the property.
   * @param args Ignored.
   * @return null.
   */
  @Override
  public Object newInstance(Object parent, Object[] args)
  {
    return null;
  }
}
