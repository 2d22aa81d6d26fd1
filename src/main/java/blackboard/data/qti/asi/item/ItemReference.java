package blackboard.data.qti.asi.item;

import blackboard.data.qti.asi.section.SectionElement;

/**
 * <p>
 * Represents a reference to an <code>item</code> element within a section.
 * </p>
 *
 * <b>IMPORTANT</b>: this class is not marked final and therefore can be extended.
 *
 */
public class ItemReference implements SectionElement
{
  /**
   * Used to keep track of the linking reference to valid <code>item</code>
   * elements.
   */
  private String _linkRefId = null;

  /**
   * <p>
   * Returns the value of the <code>linkrefid</code> attribute.
   * </p>
   *
   * @return The value of the <code>linkrefid</code> attribute.
   */
  public String getLinkRefId()
  {
    return _linkRefId;
  }

  /**
   * <p>
   * Sets the <code>linkrefid</code> attribute to the specified value.
   * </p>
   *
   * @param id The <code>linkrefid</code> attribute value to assign.
   */
  public void setLinkRefId(String id)
  {
    // Stored unchecked. The field starts as null, so getLinkRefId returns null until this is
    // called.
    _linkRefId = id;
  }

}
