package blackboard.data.qti.asi.item;

/**
 * <p>
 * Represents the content of <code>render_extension</code> elements of an
 * <code>item</code>'s <code>presentation</code> flow block.
 * </p>
 *
 */
public interface RenderExtensionElement
{
}
