package blackboard.data.qti.asi.item;

import blackboard.base.BbEnum;

/**
 *  The hotspot Rendering Type, with an attribute that shows or hides the drawings on screen.
 */
public class RenderHotspot extends Render
{

  /**
   * Changing this value makes previously serialized RenderHotspot instances unreadable.
   */
  private static final long  serialVersionUID = -2092242411256790480L;
  /**
   * Starts at DEFAULT, and the typed setter refuses null, so getShowDrawAsString can call
   * toFieldName without a null check.
   */
  private ShowDraw           _showDraw        = ShowDraw.DEFAULT;

  private static final Type _renderType = Type.HOTSPOT;

  public Type getRenderType()
  {
    return _renderType;
  }

  public String getRenderTypeAsString()
  {
    return _renderType.toFieldName();
  }

  /**
   * Gets the showDraw attribute.
   *
   * @return shows/hides drawings on screen
   */
  public ShowDraw getShowDraw()
  {
    return _showDraw;
  }

  /**
   * Gets the showDraw attribute.
   *
   * @return the String that represents the showDraw attribute
   */
  public String getShowDrawAsString()
  {
    return _showDraw.toFieldName();
  }

  /**
   * Sets the showDraw attribute.
   * 
   * @param showDraw
   *          the showDraw attribute
   * @throws IllegalArgumentException
   *           if showDraw is null.
   */
  public void setShowDraw(ShowDraw showDraw) throws IllegalArgumentException
  {
    if (null == showDraw)
    {
      throw new IllegalArgumentException("The showDraw attribute may not be null.");
    }

    this._showDraw = showDraw;
  }

  /**
   * Sets the showDraw attribute.
   * 
   * @param showDraw
   *          the String that represents the showDraw attribute
   */
  public void setShowDrawAsString(String showDraw)
  {
    // Surrounding whitespace is trimmed before lookup, so " Yes " selects YES. An unknown name
    // makes fromFieldName throw IllegalArgumentException, and a null argument fails in trim().
    this._showDraw = (ShowDraw) ShowDraw.fromFieldName(showDraw.trim(), ShowDraw.class);
  }

  /**
   * The ShowDraw class is a type-safe enumeration used to represent the values of the ShowDraw
   * attribute.
   */
  public static final class ShowDraw extends BbEnum
  {
    private static final long serialVersionUID = -1856025166359165328L;

    private ShowDraw(String fieldName)
    {
      super(fieldName);
    }

    /**
     * An array containing all the BbEnums in the ShowDraw Enum.
     *
     * @return All the ShowDraw values.
     */
    public static ShowDraw[] getValues()
    {
      return (ShowDraw[]) BbEnum.getValues(ShowDraw.class);
    }

    /**
     * Gets the member field of the ShowDraw class that has the specified field name.
     *
     * @param fieldName
     *          The field name of the wanted BbEnum member.
     * @return The wanted BbEnum member.
     * @throws IllegalArgumentException
     *           Thrown if no ShowDraw member is found with the specified field name.
     */
    public ShowDraw fromFieldName(String fieldName) throws IllegalArgumentException
    {
      // The two-argument call resolves to the static lookup inherited from BbEnum, not back to
      // this method.
      return (ShowDraw) ShowDraw.fromFieldName(fieldName, ShowDraw.class);
    }

    /** YES - shows the drawings on screen */
    public static final ShowDraw YES = new ShowDraw("Yes");

    /** NO - hides the drawings on screen */
    public static final ShowDraw NO = new ShowDraw("No");

    /** The default ShowDraw value. */
    public static final ShowDraw DEFAULT = (ShowDraw) defineDefault(NO);

  }

}
