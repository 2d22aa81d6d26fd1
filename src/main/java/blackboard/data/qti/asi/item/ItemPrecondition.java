package blackboard.data.qti.asi.item;

import blackboard.data.qti.asi.common.Predicate;

import java.io.Serializable;

/**
 * <p>
 * Represents the <code>itemprecondition</code> element. It implements the <code>Predicate</code>
 * type.
 * </p>
 *
 * <b>IMPORTANT</b>: this class is <b>not</b> final and therefore
 * <b>can be</b> extended.
 *
 */
public class ItemPrecondition implements Predicate, Serializable
{
  /**
   * Serial id number
   */
  private static final long serialVersionUID = -5665422929280167482L;

}
