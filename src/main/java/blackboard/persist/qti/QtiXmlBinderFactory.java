/*
 * Hands every caller the same Castor-based binder, created once when the class loads.
 */
package blackboard.persist.qti;

import blackboard.persist.qti.castor.CastorQtiXmlBinder;

public class QtiXmlBinderFactory
{
  private static final CastorQtiXmlBinder INSTANCE = new CastorQtiXmlBinder();

  public static final QtiXmlBinder getInstance()
  {
    return INSTANCE;
  }
}
