package blackboard.data.qti.asi.item;

import blackboard.data.qti.asi.common.Predicate;

import java.io.Serializable;

/**
 * <p>
 * Represents <code>itempostcondition</code> elements.
 * </p>
 *
 * <b>IMPORTANT</b>: this class is not marked final and therefore can be extended.
 *
 */
public class ItemPostcondition implements Predicate, Serializable
{
  /**
   * Serial id number
   */
  private static final long serialVersionUID = 8706623688270839493L;

}
