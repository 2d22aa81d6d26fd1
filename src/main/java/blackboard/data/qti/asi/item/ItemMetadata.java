package blackboard.data.qti.asi.item;

import blackboard.base.BbEnum;
import blackboard.util.AssessmentEnum;

/**
 * <p>
 * Represents <code>itemmetadata</code> elements.
 * <p>
 * Basically, the element is used to contain metadata related to the
 * <code>item</code> element, particularly <code>bbmd_</code> prefixed Blackboard metadata
 * and <code>qmd_</code> prefixed QTI metadata. The <code>bbmd_number</code>
 * and <code>bbmd_orientation</code> are Blackboard metadata, and <code>qmd_instructornotes</code>
 * is QTI metadata. Those can be accessed with typed get/set method pairs.
 *
 */
public interface ItemMetadata
{
  /**
   * <p>
   * An enumeration that represents valid <code>bbmd_number</code>'s element,
   * the values of which were listed below.
   * </p>
   *
   * <DL>
   * <DT><b><code>none</code></b></DT>
   * <DD>Use no numbering styles, and is the default value.</DD>
   * <DT><b><code>arabic</code></b></DT>
   * <DD>Use Arabic numbering styles.</DD>
   * <DT><b><code>roman</code></b></DT>
   * <DD>Use Roman numbering styles.</DD>
   * <DT><b><code>letter_upper</code></b></DT>
   * <DD>Use upper-case alphabet (alpha) numbering styles.</DD>
   * <DT><b><code>letter_lower</code></b></DT>
   * <DD>Use lower-case alphabet (alpha) numbering styles.</DD>
   * </DL>
   *
   */
  public static final class BbmdNumberType extends AssessmentEnum
  {
    /**
     * The serial version UID to support Java serialization
     */
    private static final long serialVersionUID = -4976723170135869822L;

    /**
     * The sort order of bbmd_number
     */
    private final int _sortOrder;

    /**
     * The private constructor for BbmdNumberType
     * @param number the type to create
     * @param sortOrder the sort order
     */
    private BbmdNumberType(String number, int sortOrder)
    {
      // The second argument is a key built from the value, e.g. "roman" gives
      // "bbmd_number.roman.name"; renaming a value changes its key too.
      super(number, "bbmd_number." + number + ".name");
      // Kept apart from the field name so that compareTo orders values by this number rather than
      // by their names.
      _sortOrder = sortOrder;
    }

    /**
     * Get the enumerated values.
     * @return the array of BbmdNumberType
     */
    public static BbmdNumberType[] getValues()
    {
      // The cast relies on BbEnum returning an array typed as BbmdNumberType[].
      return (BbmdNumberType[]) BbEnum.getValues(BbmdNumberType.class);
    }

    /**
     * Return the BbmdNumberType matching the given string
     * @param fieldName the string value of the type
     * @return the matching BbmdNumberType
     * @throws IllegalArgumentException if no match could be found
     */
    public static BbmdNumberType fromFieldName(String fieldName) throws IllegalArgumentException
    {
      // The lookup is limited to BbmdNumberType, so an orientation name such as "vertical" does
      // not match here.
      return (BbmdNumberType) BbEnum.fromFieldName(fieldName, BbmdNumberType.class);
    }

    /**
     * Default to use no numbering styles.
     */
    public static final BbmdNumberType NONE = new BbmdNumberType("none", 1);

    /**
     * use arabic numbering styles.
     */
    public static final BbmdNumberType ARABIC = new BbmdNumberType("arabic", 2);

    /**
     * use roman numbering styles.
     */
    public static final BbmdNumberType ROMAN = new BbmdNumberType("roman", 3);

    /**
     * use upper-case alphabet (alpha) numbering styles.
     */
    public static final BbmdNumberType LETTER_UPPER = new BbmdNumberType("letter_upper", 4);

    /**
     * use lower-case alphabet (alpha) numbering styles.
     */
    public static final BbmdNumberType LETTER_LOWER = new BbmdNumberType("letter_lower", 5);
    /**
     * This must stay below NONE. Static fields initialise in textual order, so declared earlier it
     * would receive null.
     */
    public static final BbmdNumberType DEFAULT = (BbmdNumberType) defineDefault(NONE);


    @Override
    public int compareTo(Object o)
    {
      // Orders by sort number: NONE(1) < ARABIC(2) < ROMAN(3) < LETTER_UPPER(4) < LETTER_LOWER(5).
      // For example, ROMAN compared with ARABIC gives 3 - 2 = 1. The numbers are small, so the
      // subtraction cannot overflow. Any argument that is not a BbmdNumberType throws
      // ClassCastException, and null throws NullPointerException.
      return _sortOrder - ((BbmdNumberType) o)._sortOrder;
    }

  }

  /**
   * Enumeration of bbmd_orientation values. It follows the same pattern as BbmdNumberType:
   * VERTICAL(1) sorts before HORIZONTAL(2), and VERTICAL is the default.
   */
  public static final class BbmdOrientationType extends AssessmentEnum
  {
    /**
     * The serial version UID to support Java serialization
     */
    private static final long serialVersionUID = 1407300859515130442L;

    /**
     * The sort order of bbmd_orientation
     */
    private final int _sortOrder;

    /**
     * The private constructor for BbmdOrientationType
     * @param orientation the type to create
     * @param sortOrder the sort order
     */
    private BbmdOrientationType(String orientation, int sortOrder)
    {
      // For example, "horizontal" gives the key "bbmd_orientation.horizontal.name".
      super(orientation, "bbmd_orientation." + orientation + ".name");
      _sortOrder = sortOrder;
    }

    /**
     * Get the enumerated values.
     * @return the array of BbmdOrientationType
     */
    public static BbmdOrientationType[] getValues()
    {
      return (BbmdOrientationType[]) BbEnum.getValues(BbmdOrientationType.class);
    }

    /**
     * Return the BbmdOrientationType matching the given string
     * @param orientation the string value of the type
     * @return the matching BbmdOrientationType
     * @throws IllegalArgumentException if no match could be found
     */
    public static BbmdOrientationType fromFieldName(String orientation) throws IllegalArgumentException
    {
      return (BbmdOrientationType) BbEnum.fromFieldName(orientation, BbmdOrientationType.class);
    }

    /**
     * Vertical orientation.
     */
    public static final BbmdOrientationType VERTICAL = new BbmdOrientationType("vertical", 1);

    /**
     * Horizontal orientation.
     */
    public static final BbmdOrientationType HORIZONTAL = new BbmdOrientationType("horizontal", 2);
    /**
     * Must follow VERTICAL for the same initialisation-order reason as BbmdNumberType.DEFAULT.
     */
    public static final BbmdOrientationType DEFAULT = (BbmdOrientationType) defineDefault(VERTICAL);


    @Override
    public int compareTo(Object o)
    {
      // Gives VERTICAL minus HORIZONTAL = 1 - 2 = -1. The cast rules are the same as in
      // BbmdNumberType.compareTo.
      return _sortOrder - ((BbmdOrientationType) o)._sortOrder;
    }

  }

  /*
   * Methods to get/set Blackboard-specific metadata and QTI-specific metadata.
   */
  public BbmdNumberType getBbmdNumberType();
  public void setBbmdNumberType(BbmdNumberType bbmdNumberType);
  public BbmdOrientationType getBbmdOrientationType();
  public void setBbmdOrientationType(BbmdOrientationType bbmdOrientationType);
  /**
   * Boxed Boolean and Float can hold null here, whereas the weighting below is a primitive float
   * and always has a value.
   */
  public Boolean getBbmdPartialCredit();
  public void setBbmdPartialCredit(Boolean bbmdPartialCredit);
  public Float getQmdAbsoluteScoreMax();
  public void setQmdAbsoluteScoreMax(Float qmdAbsoluteScoreMax);
  public float getQmdWeighting();
  public void setQmdWeighting(float qmdWeighting);
  public String getQmdInstructorNotes();
  public void setQmdInstructorNotes(String qmdInstructorNotes);

}
