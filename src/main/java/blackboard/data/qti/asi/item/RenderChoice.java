package blackboard.data.qti.asi.item;

import blackboard.base.BbEnum;

/**
 * <p>
 * Represents <code>render_choice</code> elements of an <code>item</code>'s
 * <code>presentation</code> flow block.
 * </p>
 *
 */
public class RenderChoice extends Render
{
  /**
   * Serial id number
   */
  private static final long serialVersionUID = -3642535726661973441L;

  /**
   * Possible answer shuffles of a choice based item
   */
  private Shuffle _shuffle = Shuffle.DEFAULT;

  /**
   * This is readOnly
   */
  private final static Render.Type _renderType = Render.Type.CHOICE;

  /**
   * Return the type of render object.
   * @return the render type
   */
  @Override
  public Render.Type getRenderType()
  {
    // Always CHOICE, whatever the instance state.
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
   * Returns the shuffle value
   * @return The shuffle Shuffle value
   */
  public Shuffle getShuffle()
  {
    // Starts as YES, the default.
    return _shuffle;
  }

  /**
   * Returns the shuffle as a string value
   * @return The shuffle as a string value
   */
  public String getShuffleAsString()
  {
    return _shuffle.toFieldName();
  }

  /**
   * Sets the shuffle attribute to the specified Shuffle value.
   * @param shuffle The shuffle shuffle attribute
   * @throws IllegalArgumentException if the shuffle is null
   */
  public void setShuffle(Shuffle shuffle) throws IllegalArgumentException
  {
    // Rejects null so the shuffle keeps a value, which getShuffleAsString needs to call
    // toFieldName.
    if(null == shuffle)
    {
      throw new IllegalArgumentException("The shuffle attribute may not " +
                                         "be null.");
    }
    _shuffle = shuffle;
  }

  /**
   * Sets the shuffle attribute to the specified value.
   * @param shuffle The shuffle shuffle attribute
   */
  public void setShuffleAsString(String shuffle)
  {
    // Input is trimmed, so " No " matches NO. A null string throws NullPointerException at trim.
    _shuffle = (Shuffle)BbEnum.fromFieldName(shuffle.trim(),Shuffle.class);
  }

  /**
   * Defines the possible shuffles types that a choice based item can support
   */
  public static final class Shuffle extends BbEnum
  {
    /**
     * The serial version UID to support Java serialization
     */
    private static final long serialVersionUID = 5749047011143275429L;

    /**
     * The private constructor make this class an enumeration of standard types
     * @param shuffle the assessment shuffle to create
     */
    private Shuffle(String shuffle)
    {
      super(shuffle);
    }

    /**
     * Get the enumerated values.
     * @return the array of shuffle Values
     */
    public static Shuffle[] getValues()
    {
      return (Shuffle[]) BbEnum.getValues(Shuffle.class);
    }

    /**
     * Return the shuffle value matching the given string
     * @param shuffle the string value of the shuffle
     * @return the matching shuffle
     * @throws IllegalArgumentException if no match could be found
     */
    public Shuffle fromFieldName(String shuffle) throws IllegalArgumentException
    {
      return (Shuffle) BbEnum.fromFieldName(shuffle, Shuffle.class);
    }

    /**
     * Possible answers are shuffled before they are presented to the student
     */
    public static final Shuffle YES = new Shuffle("Yes");

    /**
     * Possible answers are presented to the student in their specified order
     */
    public static final Shuffle NO = new Shuffle("No");

    /**
     * YES is the default. It must follow YES because static fields initialise in textual order.
     */
    public static final Shuffle DEFAULT = (Shuffle) defineDefault(YES);
  }
}
