package blackboard.data.qti.asi.item;

/**
 * <p>
 * Represents an element contained in an <code>itemprocextension</code> element.
 * </p>
 *
 */
public interface ItemProcExtensionElement
{

}
