package blackboard.data.qti.asi.item;

import java.io.Serializable;

/**
 * <p>
 * Represents <code>presentation</code> elements of the <code>item</code> element.
 * </p>
 * <p>
 * <b>Note</b>: It represents a single, top-level flow block of an item.
 * </p>
 *
 */
public class Presentation implements Serializable
{
  /**
   * Serial id number
   */
  private static final long serialVersionUID = 9039444614845456213L;

  /**
   * <code>presentation</code> label
   */
  private String _label = null;

  /**
   * Flow block that wraps contents, materials, And responses
   */
  private ResponseFlowBlock _flowBlock = null;

  /**
   * <p>
   * Returns the value of the <code>presentation</code> element's
   * <code>label</code> attribute.
   * </p>
   *
   * @return The value of the <code>presentation</code> element's
   * <code>label</code> attribute.
   */
  public String getLabel()
  {
    return _label;
  }

  /**
   * <p>
   * Sets the <code>presentation</code> element's <code>label</code> attribute
   * to the specified value.
   * </p>
   *
   * @param label The value of the <code>presentation</code> element's
   * <code>label</code> attribute to set.
   */
  public void setLabel(String label)
  {
    // Stored as given. Null is allowed and is also the starting value.
    _label = label;
  }

  /**
   * <p>
   * Represents the <code>presentation</code>'s <code>flow</code> element, which
   * consists of a series of materials and responses interposed between
   * <code>flow</code> or within a series of <code>flow</code>'s.
   * </p>
   *
   * @return The <code>ResponseFlowBlock</code> representing the value of the
   * <code>presentation</code> element's <code>flow</code> element.
   */
  public ResponseFlowBlock getFlowBlock()
  {
    // Null until setFlowBlock is called.
    return _flowBlock;
  }

  /**
   * <p>
   * Sets the <code>presentation</code> element's <code>flow</code> element
   * to the specified <code>ResponseFlowBlock</code>.
   * </p>
   *
   * @param block The <code>ResponseFlowBlock</code> to assign to the
   * <code>presentation</code> element's <code>flow</code> element.
   */
  public void setFlowBlock(ResponseFlowBlock block)
  {
    // A presentation holds only one top-level flow block, so this replaces any previous one rather
    // than adding to it.
    _flowBlock = block;
  }

}
