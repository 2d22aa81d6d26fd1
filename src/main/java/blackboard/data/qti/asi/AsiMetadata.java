/*
 * AsiMetadata keeps all assessment, section and item metadata as named entries in one BbAttributes
 * store, and every accessor reads or writes a fixed key in it. The constructor seeds each key with
 * a starting value, so later getters find an entry. Most properties also have an AsString pair for
 * serialization: enums go to and from their field names, and booleans go through String.valueOf
 * and Boolean.valueOf. The nested enum classes define the allowed values for each enum key, each
 * with a DEFAULT that the constructor stores.
 */
package blackboard.data.qti.asi;

import blackboard.base.BbEnum;
import blackboard.data.BbAttribute;
import blackboard.data.BbAttributeException;
import blackboard.data.BbAttributes;
import blackboard.data.qti.asi.assessment.AssessmentMetadata;
import blackboard.data.qti.asi.item.ItemMetadata;
import blackboard.data.qti.asi.section.SectionMetadata;
import blackboard.util.AssessmentEnum;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Iterator;

/**
 * One class implements the assessment, section and item metadata interfaces, so a single instance
 * can serve any of those roles. Which keys matter then depends on the caller.
 */
public class AsiMetadata implements AssessmentMetadata, SectionMetadata, ItemMetadata, Serializable {
  private static final long serialVersionUID = -253793475654700085L;
  /**
   * This is the only state the class holds. The instance passed to the constructor is kept as
   * given, so the caller and this object share it, and writes through either one reach the same
   * store.
   */
  private final BbAttributes _bbAttributes;

  public AsiMetadata() {
    // Starts from an empty BbAttributes, which the other constructor then fills with the default
    // entries.
    this(new BbAttributes());
  }

  public AsiMetadata(BbAttributes bbAttributes) {
    _bbAttributes = bbAttributes;

    // The time is read once and used for both keys, so a new object starts with its added and
    // modified dates equal.
    Calendar now = Calendar.getInstance();
    _bbAttributes.setCalendar("bbmd_date_added", now);
    _bbAttributes.setCalendar("bbmd_date_modified", now);

    // These keys are registered with a null value: object id, partial credit, keywords, extra
    // credit points and instructor notes. Their getters must cope with null.
    _bbAttributes.setString("bbmd_asi_object_id", null);
    // Each enum key receives the DEFAULT of its nested class: ITEM, TEST, the number and
    // orientation defaults, SUB_SECTION, MULTIPLE_CHOICE and NO. The AsString getters that call
    // toFieldName with no null check depend on these entries.
    _bbAttributes.setBbEnum("bbmd_asi_type", BbmdAsiType.DEFAULT);
    _bbAttributes.setBbEnum("bbmd_assessmenttype", BbmdAssessmentType.DEFAULT);
    _bbAttributes.setBbEnum("bbmd_numbertype", BbmdNumberType.DEFAULT);
    _bbAttributes.setBbEnum("bbmd_orientationtype", BbmdOrientationType.DEFAULT);
    _bbAttributes.setBoolean("bbmd_partialcredit", null);
    _bbAttributes.setBbEnum("bbmd_sectiontype", BbmdSectionType.DEFAULT);
    _bbAttributes.setBbEnum("bbmd_questiontype", BbmdQuestionType.DEFAULT);
    // The boolean flags start as false rather than null, so the getters that unbox them directly
    // work on a fresh object.
    _bbAttributes.setBoolean("bbmd_is_from_cartridge", false);
    _bbAttributes.setBoolean("bbmd_is_extracredit", false);
    _bbAttributes.setBoolean("bbmd_is_disabled", false);
    _bbAttributes.setBbEnum("bbmd_negative_points_ind", BbmdNegativePoints.DEFAULT);
    _bbAttributes.setBoolean("bbmd_canvas_fullcrdt_ind", false);
    _bbAttributes.setBoolean("bbmd_all_fullcredit_ind", false);

    _bbAttributes.setString("bbmd_keywords", null);
    _bbAttributes.setFloat("bbmd_extra_credit_pts", null);

    // The maximum score and weighting start at zero rather than null.
    _bbAttributes.setFloat("qmd_absolutescore_max", 0f);
    _bbAttributes.setFloat("qmd_weighting", 0f);
    _bbAttributes.setString("qmd_instructornotes", null);
  }

  /**
   * Walks the entries of the backing list, including every key that the constructor seeded.
   */
  public Iterator<BbAttribute> attributes() {
    return _bbAttributes.getBbAttributeList().iterator();
  }

  public String getBbmdKeywords() {
    return _bbAttributes.getString("bbmd_keywords");
  }

  public void setBbmdKeywords(String bbmd_keywords) {
    _bbAttributes.setString("bbmd_keywords", bbmd_keywords);
  }

  public String getBbmdAsiObjectId() {
    return _bbAttributes.getString("bbmd_asi_object_id");
  }

  public void setBbmdAsiObjectId(String bbmd_asi_object_id) {
    _bbAttributes.setString("bbmd_asi_object_id", bbmd_asi_object_id);
  }

  public BbmdAsiType getBbmdAsiType() {
    return (BbmdAsiType) _bbAttributes.getBbEnum("bbmd_asi_type");
  }

  /** Returns a serializable value. **/
  public String getBbmdAsiTypeAsString() {
    // Turns the stored enum into its field name; for example, ITEM gives "Item". No fallback to
    // DEFAULT is applied here, so this call relies on an entry having been stored.
    return _bbAttributes.getBbEnum("bbmd_asi_type").toFieldName();

  }

  public String getBbmdAsiTypeDisplayName() {
    // Display text comes from AssessmentEnum.getDisplayName for the stored value, whose display
    // key is, for example, "bbmd_asi_type.item".
    return getBbmdAsiType().getDisplayName();
  }

  public void setBbmdAsiType(BbmdAsiType bbmd_asitype) {
    _bbAttributes.setBbEnum("bbmd_asi_type", bbmd_asitype);
  }

  /** Sets a serializable value. **/
  public void setBbmdAsiTypeAsString(String bbmd_asitype) {
    // The input is trimmed before lookup, so " Item " resolves to ITEM. A null argument fails at
    // trim(), and an unknown name is handled by BbEnum.fromFieldName, which the nested lookups
    // declare may throw IllegalArgumentException.
    _bbAttributes.setBbEnum("bbmd_asi_type", BbEnum.fromFieldName(bbmd_asitype.trim(), BbmdAsiType.class));
  }

  public boolean getBbmdIsExtraCredit() {
    // Reads through getSafeBoolean, unlike the cartridge getter below, which unboxes the result of
    // getBoolean directly.
    return _bbAttributes.getSafeBoolean("bbmd_is_extracredit");
  }

  /** Returns a serializable value. **/
  public String getBbmdIsExtraCreditAsString() {
    return String.valueOf(getBbmdIsExtraCredit());
  }

  public void setBbmdIsExtraCredit(boolean bbmd_is_extra_credit) {
    _bbAttributes.setBoolean("bbmd_is_extracredit", bbmd_is_extra_credit);
  }

  /** Sets a serializable value. **/
  public void setBbmdIsExtraCreditAsString(String bbmd_is_extra_credit) {
    // Boolean.valueOf(String) returns true only for "true", ignoring case. So "TRUE" sets the
    // flag, while "yes", "1" or null clear it.
    setBbmdIsExtraCredit(Boolean.valueOf(bbmd_is_extra_credit).booleanValue());
  }

  public boolean getBbmdIsFromCartridge() {
    // The Boolean from getBoolean is unboxed into the boolean return type, so a null entry would
    // throw NullPointerException here. The constructor stores false to avoid that on a fresh
    // object.
    return _bbAttributes.getBoolean("bbmd_is_from_cartridge");
  }

  /** Returns a serializable value. **/
  public String getBbmdIsFromCartridgeAsString() {
    return String.valueOf(getBbmdIsFromCartridge());
  }

  public void setBbmdIsFromCartridge(boolean bbmd_is_from_cartridge) {
    _bbAttributes.setBoolean("bbmd_is_from_cartridge", bbmd_is_from_cartridge);
  }

  /** Sets a serializable value. **/
  public void setBbmdIsFromCartridgeAsString(String bbmd_is_from_cartridge) {
    setBbmdIsFromCartridge(Boolean.valueOf(bbmd_is_from_cartridge).booleanValue());
  }

  public boolean getBbmdIsDisabled() {
    try {
      // The null branch covers a key that exists with no value; the catch below covers a key that
      // is absent.
      Boolean isDisabled = _bbAttributes.getBoolean("bbmd_is_disabled");
      if (isDisabled == null) {
        return false;
      } else {
        return isDisabled.booleanValue();
      }
    } catch (BbAttributeException bae) {
      // Default to false
      // when bbmd_is_disabled is not present.
      return false;
    }
  }

  /** Returns a serializable value. **/
  public String getBbmdIsDisabledAsString() {
    return String.valueOf(getBbmdIsDisabled());
  }

  public void setBbmdIsDisabled(boolean bbmd_is_disabled) {
    _bbAttributes.setBoolean("bbmd_is_disabled", bbmd_is_disabled);
  }

  /** Sets a serializable value. **/
  public void setBbmdIsDisabledAsString(String bbmd_is_disabled) {
    setBbmdIsDisabled(Boolean.valueOf(bbmd_is_disabled).booleanValue());
  }

  public BbmdNegativePoints getBbmdNegativePoints() {
    // Unlike the other enum getters, this one replaces a null entry with DEFAULT (NO), so
    // getBbmdNegativePointsAsString always has a value to convert.
    BbmdNegativePoints result = (BbmdNegativePoints) _bbAttributes.getBbEnum("bbmd_negative_points_ind");
    if (result == null)
      result = BbmdNegativePoints.DEFAULT;
    return result;
  }

  /** Returns a serializable value. **/
  public String getBbmdNegativePointsAsString() {
    return getBbmdNegativePoints().toFieldName();
  }

  public void setBbmdNegativePoints(BbmdNegativePoints bbmd_negative_points) {
    _bbAttributes.setBbEnum("bbmd_negative_points_ind", bbmd_negative_points);
  }

  /** Sets a serializable value. **/
  public void setBbmdNegativePointsAsString(String bbmd_negative_points) {
    // Accepts the one-letter field names "N", "Y" or "Q" after trimming; " Y" resolves to YES.
    _bbAttributes.setBbEnum("bbmd_negative_points_ind", (BbmdNegativePoints) BbEnum.fromFieldName(bbmd_negative_points.trim(),
        BbmdNegativePoints.class));
  }

  public boolean getBbmdCanvasFullCredit() {
    try {
      // Follows the same pattern as getBbmdIsDisabled: a null value gives false, and a missing
      // key, reported as BbAttributeException, also gives false.
      Boolean canvasFullCredit = _bbAttributes.getBoolean("bbmd_canvas_fullcrdt_ind");
      if (canvasFullCredit == null) {
        return false;
      } else {
        return canvasFullCredit.booleanValue();
      }
    } catch (BbAttributeException bae) {
      return false;
    }
  }

  /** Returns a serializable value. **/
  public String getBbmdCanvasFullCreditAsString() {
    return String.valueOf(getBbmdCanvasFullCredit());
  }

  public void setBbmdCanvasFullCredit(boolean bbmd_canvas_fullcrdt) {
    _bbAttributes.setBoolean("bbmd_canvas_fullcrdt_ind", bbmd_canvas_fullcrdt);
  }

  /** Sets a serializable value. **/
  public void setBbmdCanvasFullCreditAsString(String bbmd_canvas_fullcrdt) {
    setBbmdCanvasFullCredit(Boolean.valueOf(bbmd_canvas_fullcrdt).booleanValue());
  }

  public boolean getBbmdAllFullCredit() {
    try {
      // Same null-or-missing handling as getBbmdCanvasFullCredit, so callers get a plain false in
      // either case.
      Boolean allFullCredit = _bbAttributes.getBoolean("bbmd_all_fullcredit_ind");
      if (allFullCredit == null) {
        return false;
      } else {
        return allFullCredit.booleanValue();
      }
    } catch (BbAttributeException bae) {
      return false;
    }
  }

  /** Returns a serializable value. **/
  public String getBbmdAllFullCreditAsString() {
    return String.valueOf(getBbmdAllFullCredit());
  }

  public void setBbmdAllFullCredit(boolean bbmd_all_fullcredit) {
    _bbAttributes.setBoolean("bbmd_all_fullcredit_ind", bbmd_all_fullcredit);
  }

  /** Sets a serializable value. **/
  public void setBbmdAllFullCreditAsString(String bbmd_all_fullcredit) {
    setBbmdAllFullCredit(Boolean.valueOf(bbmd_all_fullcredit).booleanValue());
  }

  public BbmdAssessmentType getBbmdAssessmentType() {
    return (BbmdAssessmentType) _bbAttributes.getBbEnum("bbmd_assessmenttype");
  }

  /** Returns a serializable value. **/
  public String getBbmdAssessmentTypeAsString() {
    // Reads the stored enum directly, with no DEFAULT fallback, in the same way as
    // getBbmdAsiTypeAsString.
    return _bbAttributes.getBbEnum("bbmd_assessmenttype").toFieldName();
  }

  public String getBbmdAssessmentTypeDisplayName() {
    return getBbmdAssessmentType().getDisplayName();
  }

  public void setBbmdAssessmentType(BbmdAssessmentType bbmd_assessmenttype) {
    _bbAttributes.setBbEnum("bbmd_assessmenttype", bbmd_assessmenttype);
  }

  /** Sets a serializable value. **/
  public void setBbmdAssessmentTypeAsString(String bbmd_assessmenttype) {
    _bbAttributes.setBbEnum("bbmd_assessmenttype", (BbmdAssessmentType) BbEnum.fromFieldName(bbmd_assessmenttype.trim(),
        BbmdAssessmentType.class));
  }

  public BbmdSectionType getBbmdSectionType() {
    return (BbmdSectionType) _bbAttributes.getBbEnum("bbmd_sectiontype");
  }

  /** Returns a serializable value. **/
  public String getBbmdSectionTypeAsString() {
    // Goes through the typed getter, so the stored value must be a BbmdSectionType for the cast to
    // succeed.
    return getBbmdSectionType().toFieldName();
  }

  public String getBbmdSectionTypeDisplayName() {
    return getBbmdSectionType().getDisplayName();
  }

  public void setBbmdSectionType(BbmdSectionType bbmd_sectiontype) {
    _bbAttributes.setBbEnum("bbmd_sectiontype", bbmd_sectiontype);
  }

  /** Sets a serializable value. **/
  public void setBbmdSectionTypeAsString(String bbmd_sectiontype) {
    // Section field names contain inner spaces, such as "Main Section". trim() removes only outer
    // whitespace, so "  Random Block " still matches RANDOM_BLOCK.
    setBbmdSectionType(BbmdSectionType.fromFieldName(bbmd_sectiontype.trim()));
  }

  public BbmdQuestionType getBbmdQuestionType() {
    return (BbmdQuestionType) _bbAttributes.getBbEnum("bbmd_questiontype");
  }

  /** Returns a serializable value. **/
  public String getBbmdQuestionTypeAsString() {
    // Converts the stored question type to its field name; for example, FILL_IN_THE_BLANK gives
    // "Fill in the Blank".
    return _bbAttributes.getBbEnum("bbmd_questiontype").toFieldName();
  }

  public String getBbmdQuestionTypeDisplayName() {
    return getBbmdQuestionType().getDisplayName();
  }

  public void setBbmdQuestionType(BbmdQuestionType bbmd_questiontype) {
    _bbAttributes.setBbEnum("bbmd_questiontype", bbmd_questiontype);
  }

  /** Sets a serializable value. **/
  public void setBbmdQuestionTypeAsString(String bbmd_questiontype) {
    // Same trimmed field-name lookup as the other enum setters. The text must match a field name
    // such as "Multiple Choice", not a constant name.
    _bbAttributes
        .setBbEnum("bbmd_questiontype", (BbmdQuestionType) BbEnum.fromFieldName(bbmd_questiontype.trim(),
            BbmdQuestionType.class));
  }

  @Override
	public BbmdNumberType getBbmdNumberType() {
    return (BbmdNumberType) _bbAttributes.getBbEnum("bbmd_numbertype");
  }

  /** Returns a serializable value. **/
  public String getBbmdNumberTypeAsString() {
    // Converts the stored number type to its field name, with no null fallback.
    return _bbAttributes.getBbEnum("bbmd_numbertype").toFieldName();
  }

  public String getBbmdNumberTypeDisplayName() {
    return getBbmdNumberType().getDisplayName();
  }

  @Override
	public void setBbmdNumberType(BbmdNumberType type) {
    _bbAttributes.setBbEnum("bbmd_numbertype", type);
  }

  /** Sets a serializable value. **/
  public void setBbmdNumberTypeAsString(String type) {
    // Trims the input and looks up its BbmdNumberType field name. A null argument fails at trim().
    _bbAttributes.setBbEnum("bbmd_numbertype", (BbmdNumberType) BbEnum.fromFieldName(type.trim(), BbmdNumberType.class));
  }

  @Override
	public Boolean getBbmdPartialCredit() {
    // Returns the Boolean itself, so there are three states: TRUE, FALSE, or null when partial
    // credit was never specified, which is how the constructor leaves it.
    return _bbAttributes.getBoolean("bbmd_partialcredit");
  }

  /** Returns a serializable value. </br>
   * If the partial credit attribute is not specified,
   * this method will return an empty String. **/
  public String getBbmdPartialCreditAsString() {
    Boolean partialCredit = getBbmdPartialCredit();
    // For example, null gives "", Boolean.TRUE gives "true" and Boolean.FALSE gives "false".
    return partialCredit == null ? "" : String.valueOf(partialCredit.booleanValue());
  }

  @Override
	public void setBbmdPartialCredit(Boolean partialCredit) {
    _bbAttributes.setBoolean("bbmd_partialcredit", partialCredit);
  }

  /** Sets a serializable value. **/
  public void setBbmdPartialCredit(boolean partialCredit) {
    // Boolean.valueOf(boolean) produces a Boolean, so this call resolves to the Boolean overload
    // rather than calling itself again.
    setBbmdPartialCredit(Boolean.valueOf(partialCredit));
  }

  /** Sets a serializable value. </br>
   * If the parameter is null or blank, the partial credit attribute
   * will be set to null. Otherwise, the return result of a call to {@link Boolean#valueOf(String) Boolean.valueOf(String)} will be passed to
   * {@link #setBbmdPartialCredit(Boolean)}.
   * 
   * @param partialCredit
   *          - String to specify the partial credit setting. If the parameter is null or blank, the partial credit attribute is set to null.
   *          Any other value is passed to Boolean.valueOf(). **/
  public void setBbmdPartialCreditAsString(String partialCredit) {
    // The blank test trims the input, but Boolean.valueOf receives the untrimmed string. So "  "
    // gives null, "TRUE" gives true, and " true " gives false, because the padded text is not
    // equal to "true".
    setBbmdPartialCredit((partialCredit == null || partialCredit.trim().length() == 0) ? null : Boolean
        .valueOf(partialCredit));
  }

  @Override
	public BbmdOrientationType getBbmdOrientationType() {
    return (BbmdOrientationType) _bbAttributes.getBbEnum("bbmd_orientationtype");
  }

  /** Returns a serializable value. **/
  public String getBbmdOrientationTypeAsString() {
    // Reads the stored orientation enum and returns its field name, with no DEFAULT fallback.
    return _bbAttributes.getBbEnum("bbmd_orientationtype").toFieldName();
  }

  public String getBbmdOrientationTypeDisplayName() {
    return getBbmdOrientationType().getDisplayName();
  }

  @Override
	public void setBbmdOrientationType(BbmdOrientationType type) {
    _bbAttributes.setBbEnum("bbmd_orientationtype", type);
  }

  /** Sets a serializable value. **/
  public void setBbmdOrientationTypeAsString(String type) {
    // Trims the input and resolves it to a BbmdOrientationType by field name before storing it.
    _bbAttributes
        .setBbEnum("bbmd_orientationtype", (BbmdOrientationType) BbEnum.fromFieldName(type.trim(),
            BbmdOrientationType.class));
  }

  public Calendar getDateAdded() {
    return _bbAttributes.getCalendar("bbmd_date_added");
  }

  public void setDateAdded(Calendar dateAdded) {
    // Replaces the creation time that the constructor set. The modified date is not touched here.
    _bbAttributes.setCalendar("bbmd_date_added", dateAdded);
  }

  public Calendar getDateModified() {
    return _bbAttributes.getCalendar("bbmd_date_modified");
  }

  public void setDateModified(Calendar dateModified) {
    _bbAttributes.setCalendar("bbmd_date_modified", dateModified);
  }

  @Override
	public Float getQmdAbsoluteScoreMax() {
    // Read through getSafeFloat into a Float, so callers should allow for a null result.
    return _bbAttributes.getSafeFloat("qmd_absolutescore_max");
  }

  @Override
	public void setQmdAbsoluteScoreMax(Float qmd_absolutescore_max) {
    _bbAttributes.setFloat("qmd_absolutescore_max", qmd_absolutescore_max);
  }

  public Float getBbmdExtraCreditPts() {
    // The constructor stores null for this key, so a fresh object has no extra credit amount
    // stored.
    return _bbAttributes.getSafeFloat("bbmd_extra_credit_pts");
  }

  public void setBbmdExtraCreditPts(Float bbmd_extracredit_pts) {
    _bbAttributes.setFloat("bbmd_extra_credit_pts", bbmd_extracredit_pts);
  }

  @Override
	public float getQmdWeighting() {
    // Returned as a primitive float, unlike the Float getters above; the constructor seeds this
    // key with 0.
    return _bbAttributes.getFloat("qmd_weighting");
  }

  @Override
	public void setQmdWeighting(float qmd_weighting) {
    _bbAttributes.setFloat("qmd_weighting", qmd_weighting);
  }

  @Override
	public String getQmdInstructorNotes() {
    // Read through getSafeString; the constructor seeds this key with null.
    return _bbAttributes.getSafeString("qmd_instructornotes");
  }

  @Override
	public void setQmdInstructorNotes(String instructorNotes) {
    _bbAttributes.setString("qmd_instructornotes", instructorNotes);
  }

  /**
   * Sets a String property of unknown usage. No operation is performed.
   * 
   * @param oldQmdProperty
   */
  public void setOldQmdStringProperty(String oldQmdProperty) {
    // No operation
  }

  /**
   * Sets an Integer property of unknown usage. No operation is performed.
   * 
   * @param oldQmdProperty
   */
  public void setOldQmdIntegerProperty(Integer oldQmdProperty) {
    // No operation
  }

  /**
   * Sets a float property of unknown usage. No operation is performed.
   * 
   * @param oldQmdProperty
   */
  public void setOldQmdFloatProperty(Float oldQmdProperty) {
    // No operation
  }

  /**
   * Returns a String property of unknown usage. Always returns a constant.
   * 
   * @return empty String.
   */
  public String getOldQmdStringProperty() {
    return "";
  }

  /**
   * Returns an int property of unknown usage. Always returns a constant.
   * 
   * @return 0
   */
  public int getOldQmdIntegerProperty() {
    return 0;
  }

  /**
   * Returns a float property of unknown usage. Always returns a constant.
   * 
   * @return 0.0f
   */
  public float getOldQmdFloatProperty() {
    return 0.0f;
  }

  /**
   * A type-safe enum built from private constructors and static final instances. Each instance
   * pairs a field name, used for serialization, with a display key.
   */
  public static final class BbmdAsiType extends AssessmentEnum {
    private static final long serialVersionUID = 8416589103486633175L;

    private BbmdAsiType(String fieldName, String displayKey) {
      super(fieldName, displayKey);
    }

    public static BbmdAsiType[] getValues() {
      return (BbmdAsiType[]) BbEnum.getValues(BbmdAsiType.class);
    }

    public static BbmdAsiType fromFieldName(String fieldName) throws IllegalArgumentException {
      return (BbmdAsiType) BbEnum.fromFieldName(fieldName, BbmdAsiType.class);
    }

    /**
     * Static fields are initialized in textual order, so the constants must be declared before
     * DEFAULT. Otherwise defineDefault would receive null.
     */
    public static final BbmdAsiType ASSESSMENT = new BbmdAsiType("Assessment",
        "bbmd_asi_type.assessment");
    public static final BbmdAsiType SECTION = new BbmdAsiType("Section",
        "bbmd_asi_type.section");
    public static final BbmdAsiType SECTION_REFERENCE = new BbmdAsiType("SectionReference",
        "bbmd_asi_type.section_reference");
    public static final BbmdAsiType ITEM = new BbmdAsiType("Item",
        "bbmd_asi_type.item");
    public static final BbmdAsiType ITEM_REFERENCE = new BbmdAsiType("ItemReference",
        "bbmd_asi_type.item_reference");
    /**
     * DEFAULT is the instance that defineDefault returns for ITEM, and it is what the outer
     * constructor stores for the asi type key.
     */
    public static final BbmdAsiType DEFAULT = (BbmdAsiType) BbmdAsiType.defineDefault(ITEM);
  }

  /**
   * Defines Yes and No values with field names "Yes" and "No" and NO as the default.
   */
  public static final class BbmdIsFromCartridge extends AssessmentEnum {
    private static final long serialVersionUID = -4758953715603919198L;

    private BbmdIsFromCartridge(String fieldName, String displayKey) {
      super(fieldName, displayKey);
    }

    public static BbmdIsFromCartridge[] getValues() {
      return (BbmdIsFromCartridge[]) BbEnum.getValues(BbmdIsFromCartridge.class);
    }

    public static BbmdIsFromCartridge fromFieldName(String fieldName) throws IllegalArgumentException {
      return (BbmdIsFromCartridge) BbEnum.fromFieldName(fieldName, BbmdIsFromCartridge.class);
    }

    public static final BbmdIsFromCartridge YES = new BbmdIsFromCartridge("Yes",
        "bbmd_is_from_cartridge.yes");
    public static final BbmdIsFromCartridge NO = new BbmdIsFromCartridge("No",
        "bbmd_is_from_cartridge.no");
    public static final BbmdIsFromCartridge DEFAULT = (BbmdIsFromCartridge) BbmdIsFromCartridge.defineDefault(NO);

  }

  public static final class BbmdAssessmentType extends AssessmentEnum {
    private static final long serialVersionUID = -1405995577191605119L;

    private BbmdAssessmentType(String fieldName, String displayKey) {
      super(fieldName, displayKey);
    }

    public static BbmdAssessmentType[] getValues() {
      return (BbmdAssessmentType[]) BbEnum.getValues(BbmdAssessmentType.class);
    }

    /**
     * Offers lookup by BbEnum's external string form as well as by field name.
     */
    public static BbmdAssessmentType fromExternalString(String externalString) throws IllegalArgumentException {
      return (BbmdAssessmentType) BbEnum.fromExternalString(externalString, BbmdAssessmentType.class);
    }

    public static BbmdAssessmentType fromFieldName(String fieldName) throws IllegalArgumentException {
      return (BbmdAssessmentType) BbEnum.fromFieldName(fieldName, BbmdAssessmentType.class);
    }

    public static final BbmdAssessmentType TEST = new BbmdAssessmentType("Test", "bbmd_assessment_type.test");
    public static final BbmdAssessmentType QUIZ = new BbmdAssessmentType("Quiz", "bbmd_assessment_type.quiz");
    public static final BbmdAssessmentType SURVEY = new BbmdAssessmentType("Survey", "bbmd_assessment_type.survey");
    public static final BbmdAssessmentType ASSIGNMENT = new BbmdAssessmentType("Assignment",
        "bbmd_assessment_type.assignment");
    public static final BbmdAssessmentType POOL = new BbmdAssessmentType("Pool", "bbmd_assessment_type.pool");
    /**
     * TEST is the default, so a new metadata object reports "Test" from
     * getBbmdAssessmentTypeAsString.
     */
    public static final BbmdAssessmentType DEFAULT = (BbmdAssessmentType) BbmdAssessmentType.defineDefault(TEST);

  }

  public static final class BbmdSectionType extends AssessmentEnum {
    private static final long serialVersionUID = 2698607487447627667L;

    private BbmdSectionType(String fieldName, String displayKey) {
      super(fieldName, displayKey);
    }

    public static BbmdSectionType[] getValues() {
      return (BbmdSectionType[]) BbEnum.getValues(BbmdSectionType.class);
    }

    public static BbmdSectionType fromFieldName(String fieldName) throws IllegalArgumentException {
      return (BbmdSectionType) BbEnum.fromFieldName(fieldName, BbmdSectionType.class);
    }

    public static final BbmdSectionType MAIN_SECTION = new BbmdSectionType("Main Section",
        "bbmd_section_type.main_section");
    public static final BbmdSectionType SUB_SECTION = new BbmdSectionType("Subsection",
        "bbmd_section_type.subsection");
    public static final BbmdSectionType RANDOM_BLOCK = new BbmdSectionType("Random Block",
        "bbmd_section_type.random_block");
    public static final BbmdSectionType QUESTION_BLOCK = new BbmdSectionType("Question Block",
        "bbmd_section_type.question_block");
    /**
     * SUB_SECTION is the default, not MAIN_SECTION, so a fresh object reports "Subsection".
     */
    public static final BbmdSectionType DEFAULT = (BbmdSectionType) BbmdSectionType.defineDefault(SUB_SECTION);

  }

  /**
   * Extends BbEnum directly, with a field name but no display key, so it has no display-name
   * accessor. Each value instead carries a flag saying whether negative points are allowed.
   */
  public static final class BbmdNegativePoints extends BbEnum {
    private static final long serialVersionUID = 2698607487447627667L;
    /**
     * Set once in the private constructor and only read through getAllowsNegativePoints.
     */
    private boolean _allowsNegativePoints;

    private BbmdNegativePoints(String fieldName, boolean allowsNegativePoints) {
      super(fieldName);
      _allowsNegativePoints = allowsNegativePoints;
    }

    public static BbmdNegativePoints[] getValues() {
      return (BbmdNegativePoints[]) BbEnum.getValues(BbmdNegativePoints.class);
    }

    public boolean getAllowsNegativePoints() {
      return _allowsNegativePoints;
    }

    public static BbmdNegativePoints fromFieldName(String fieldName) throws IllegalArgumentException {
      return (BbmdNegativePoints) BbEnum.fromFieldName(fieldName, BbmdNegativePoints.class);
    }

    /**
     * Only NO disallows negative points; YES ("Y") and QUESTION_ONLY ("Q") both report true from
     * getAllowsNegativePoints.
     */
    public static final BbmdNegativePoints NO = new BbmdNegativePoints("N", false);
    public static final BbmdNegativePoints YES = new BbmdNegativePoints("Y", true);
    public static final BbmdNegativePoints QUESTION_ONLY = new BbmdNegativePoints("Q", true);
    /**
     * NO is the default, which is also what getBbmdNegativePoints falls back to when its entry is
     * null.
     */
    public static final BbmdNegativePoints DEFAULT = (BbmdNegativePoints) BbmdNegativePoints.defineDefault(NO);
  }

  public static final class BbmdQuestionType extends AssessmentEnum {
    private static final long serialVersionUID = 1833356367762840389L;

    private BbmdQuestionType(String fieldName, String displayKey) {
      super(fieldName, displayKey);
    }

    public static BbmdQuestionType[] getValues() {
      return (BbmdQuestionType[]) BbEnum.getValues(BbmdQuestionType.class);
    }

    public static BbmdQuestionType fromFieldName(String fieldName) throws IllegalArgumentException {
      return (BbmdQuestionType) BbEnum.fromFieldName(fieldName, BbmdQuestionType.class);
    }

    /**
     * Field names here are readable text, not codes, and some differ from the constant name. For
     * example, LIKERT_SCALE serializes as "Opinion Scale" and BINARY_CHOICE as "Either/Or".
     */
    public static final BbmdQuestionType MULTIPLE_CHOICE = new BbmdQuestionType("Multiple Choice",
        "bbmd_question.type.multiple_choice");
    public static final BbmdQuestionType TRUE_FALSE = new BbmdQuestionType("True/False",
        "bbmd_question.type.true_false");
    public static final BbmdQuestionType MULTIPLE_ANSWER = new BbmdQuestionType("Multiple Answer",
        "bbmd_question.type.multiple_answer");
    public static final BbmdQuestionType ORDERING = new BbmdQuestionType("Ordering", "bbmd_question.type.ordering");
    public static final BbmdQuestionType MATCHING = new BbmdQuestionType("Matching", "bbmd_question.type.matching");
    public static final BbmdQuestionType FILL_IN_THE_BLANK = new BbmdQuestionType("Fill in the Blank",
        "bbmd_question.type.fill_in_the_blank");
    public static final BbmdQuestionType ESSAY = new BbmdQuestionType("Essay", "bbmd_question.type.essay");
    public static final BbmdQuestionType NUMERIC = new BbmdQuestionType("Numeric", "bbmd_question.type.numeric");
    public static final BbmdQuestionType CALCULATED = new BbmdQuestionType("Calculated",
        "bbmd_question.type.calculated");
    public static final BbmdQuestionType FILE_UPLOAD = new BbmdQuestionType("File Upload",
        "bbmd_question.type.file_upload");
    public static final BbmdQuestionType HOTSPOT = new BbmdQuestionType("Hot Spot", "bbmd_question.type.hotspot");

    public static final BbmdQuestionType FIB_PLUS = new BbmdQuestionType("Fill in the Blank Plus",
        "bbmd_question.type.fill_in_the_blank_plus");
    public static final BbmdQuestionType JUMBLED_SENTENCE = new BbmdQuestionType("Jumbled Sentence",
        "bbmd_question.type.jumbled_sentence");
    public static final BbmdQuestionType LIKERT_SCALE = new BbmdQuestionType("Opinion Scale",
        "bbmd_question.type.likert_scale");
    public static final BbmdQuestionType SHORT_ANSWER = new BbmdQuestionType("Short Response",
        "bbmd_question.type.short_answer");
    public static final BbmdQuestionType BINARY_CHOICE = new BbmdQuestionType("Either/Or",
        "bbmd_question.type.binary_choice");
    public static final BbmdQuestionType QUIZ_BOWL = new BbmdQuestionType("Quiz Bowl",
        "bbmd_question.type.quiz_bowl");
    /**
     * Declared after all the question constants so MULTIPLE_CHOICE is already set when
     * defineDefault runs.
     */
    public static final BbmdQuestionType DEFAULT = (BbmdQuestionType) BbmdQuestionType.defineDefault(MULTIPLE_CHOICE);
  }

}
