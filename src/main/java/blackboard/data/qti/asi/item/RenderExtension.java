package blackboard.data.qti.asi.item;

/**
 * <p>
 * Represents <code>render_extension</code> elements of an <code>item</code>'s
 * <code>presentation</code> flow block.
 * </p>
 *
 */
public class RenderExtension extends Render
{
  private static final long serialVersionUID = 6031196936508698870L;

  /**
   * The element contained in this render extension
   */
  private RenderExtensionElement _extension = null;

  /**
   * This is readOnly
   */
  private final static Render.Type _renderType = Render.Type.EXTENSION;

  /**
   * Return the type of render object.
   * @return the render type
   */
  @Override
  public Render.Type getRenderType()
  {
    // Always EXTENSION. The inherited flow blocks are kept separately from the extension element.
    return _renderType;
  }

  /**
   * Return the render type as a string
   * @return the render type as string
   */
  @Override
  public String getRenderTypeAsString()
  {
    return _renderType.toFieldName();
  }

  /**
   * Returns the render extension
   * @return The render extension
   */
  public RenderExtensionElement getExtension()
  {
    // Null until setExtension is called.
    return _extension;
  }

  /**
   * Sets the render extension
   * @param extension The extension render extension
   */
  public void setExtension(RenderExtensionElement extension)
  {
    // A single element. Setting it replaces the previous one, and null is accepted.
    _extension = extension;
  }
}
