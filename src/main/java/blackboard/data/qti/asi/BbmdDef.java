/*
 * Declares the string keys under which Blackboard-specific QTI metadata is stored on each
 * assessment element. Every key starts with the bbmd_ prefix, which keeps these names distinct
 * from the qmd_ keys in QmdDef. Types that implement or extend this interface get these keys along
 * with those of BbObjectDef.
 */
package blackboard.data.qti.asi;

import blackboard.data.BbObjectDef;

/**
 * BbObjectDef constants that define the Blackboard specific QTI metadata (BBMD)
 * attributes stored with each element in an assessment.
 * 
 */
public interface BbmdDef extends BbObjectDef
{
  public static final String DATE_ADDED = "bbmd_date_added";

  public static final String DATE_MODIFIED = "bbmd_date_modified";

  public static final String ASI_OBJECT_ID = "bbmd_asi_object_id";

  public static final String CANVAS_ELEMENT_ID = "bbmd_canvas_element_id";

  public static final String ASI_TYPE = "bbmd_asi_type";

  /**
   * Unlike bbmd_asi_type, the type-style keys here run their words together with no underscore, so
   * a key cannot be derived from its constant's name.
   */
  public static final String ASSESSMENT_TYPE = "bbmd_assessmenttype";

  public static final String NUMBER_TYPE = "bbmd_numbertype";

  public static final String ORIENTATION_TYPE = "bbmd_orientationtype";

  public static final String EXTRA_CREDIT = "bbmd_is_extracredit";

  public static final String EXTRA_CREDIT_PTS = "bbmd_extra_credit_pts";

  public static final String PARTIAL_CREDIT = "bbmd_partialcredit";

  public static final String SECTION_TYPE = "bbmd_sectiontype";

  public static final String QUESTION_TYPE = "bbmd_questiontype";

  public static final String QUESTION_ID = "bbmd_questionid";

  public static final String RESULT_OBJECT_ID = "bbmd_result_object_id";

  public static final String RESULT_TYPE = "bbmd_resulttype";

  public static final String IS_FROM_CARTRIDGE = "bbmd_is_from_cartridge";

  public static final String IS_DISABLED = "bbmd_is_disabled";

  public static final String KEYWORDS = "bbmd_keywords";

  public static final String OBJECTBANK_ID = "bbmd_objectbank_id";

  public static final String NEGATIVE_POINTS_IND = "bbmd_negative_points_ind";

  public static final String CANVAS_FULLCRDT_IND = "bbmd_canvas_fullcrdt_ind";

  public static final String ALL_FULLCREDIT_IND = "bbmd_all_fullcredit_ind";

  /**
   * The stored key is bbmd_fullcredit, without the _ind suffix that the two neighbouring
   * full-credit keys carry.
   */
  public static final String FULLCREDIT_IND = "bbmd_fullcredit";
}
