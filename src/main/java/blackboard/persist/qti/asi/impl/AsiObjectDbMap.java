/*
 * Builds, once at class load, the single DbObjectMap that ties AsiObject properties to columns of
 * the qti_asi_data table, and hands it out through a static accessor. The map holds the primary
 * key, parent, course and object bank ids, plain scalar columns, and the Data column, whose
 * AsiDataMapping stores the whole object as XML. It also holds enum columns, each of which binds
 * its constants to fixed stored codes and names a default. All callers receive the same map
 * instance.
 */
package blackboard.persist.qti.asi.impl;

import blackboard.data.course.Course;
import blackboard.data.qti.asi.AsiMetadata;
import blackboard.data.qti.asi.AsiMetadata.BbmdNegativePoints;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.item.ItemMetadata;
import blackboard.persist.impl.mapping.DbBbEnumMapping;
import blackboard.persist.impl.mapping.DbBbObjectMap;
import blackboard.persist.impl.mapping.DbBooleanMapping;
import blackboard.persist.impl.mapping.DbCalendarMapping;
import blackboard.persist.impl.mapping.DbFloatMapping;
import blackboard.persist.impl.mapping.DbIdMapping;
import blackboard.persist.impl.mapping.DbIntegerMapping;
import blackboard.persist.impl.mapping.DbMapping.Use;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.impl.mapping.DbStringMapping;

/**
 * Database map for all subclasses of AsiObject
 * 
 */
public class AsiObjectDbMap
{

  /**
   * Assigned only in the static block below, and as a static final field it is set exactly once
   * per class loader.
   */
  private static final DbObjectMap MAP;
  
  
  /* 
   * 
   * Mapping MUST have an id for the base object and it MUST
   * be the first mapping that's added to the map
   */
  static
  {
    MAP = new DbBbObjectMap (AsiObject.class, "qti_asi_data");
    // The key is OUTPUT on insert and NONE on update, so an insert reads pk1 back instead of
    // supplying it, and an update never changes it.
    MAP.addMapping(new DbIdMapping ("id", AsiObject.DATA_TYPE, "pk1", Use.OUTPUT,
                   Use.NONE, true));
    // The parent id is typed with AsiObject's data type, so a parent is another ASI object.
    MAP.addMapping(new DbIdMapping ("ContainerId", AsiObject.DATA_TYPE, "parent_pk1",
    		Use.INPUT, Use.INPUT, false));
    MAP.addMapping(new DbStringMapping ("PlirId", "plirid",
    		Use.INPUT, Use.INPUT, false));
    MAP.addMapping(new DbIntegerMapping ("Position", "position",
    		Use.INPUT, Use.INPUT, false));
    // The full object goes into this blob as QTI XML, next to the separate columns mapped here.
    MAP.addMapping(new AsiDataMapping ("Data", "data",
    		Use.INPUT, Use.INPUT, false));
    MAP.addMapping(new DbIdMapping ("CourseId", Course.DATA_TYPE, "crsmain_pk1",
    		Use.INPUT, Use.INPUT, false));
    // The object bank id is also typed as an AsiObject id.
    MAP.addMapping(new DbIdMapping ("ObjectBankPk", AsiObject.DATA_TYPE, "objectbank_pk1",
    		Use.INPUT, Use.INPUT, false));

    // Each bind pairs an enum constant with the string stored in the column; for example, an ITEM
    // object is stored as "3". setDefault registers the enum's DEFAULT constant with the mapping.
    DbBbEnumMapping BBMD_ASI_TYPE = new DbBbEnumMapping ("bbmd_asi_type", "bbmd_asi_type",
    		Use.INPUT, Use.INPUT, false);
    BBMD_ASI_TYPE.bind (AsiMetadata.BbmdAsiType.ASSESSMENT, "1");
    BBMD_ASI_TYPE.bind (AsiMetadata.BbmdAsiType.SECTION, "2");
    BBMD_ASI_TYPE.bind (AsiMetadata.BbmdAsiType.ITEM, "3");
    BBMD_ASI_TYPE.setDefault (AsiMetadata.BbmdAsiType.DEFAULT);

    // Assessment kinds get codes 1 to 4, in the same pattern as the ASI type codes.
    DbBbEnumMapping BBMD_ASSESSMENT_TYPE = new DbBbEnumMapping ("bbmd_assessmenttype", "bbmd_assessmenttype",
    		Use.INPUT, Use.INPUT, false);
    BBMD_ASSESSMENT_TYPE.bind (AsiMetadata.BbmdAssessmentType.TEST, "1");
    BBMD_ASSESSMENT_TYPE.bind (AsiMetadata.BbmdAssessmentType.QUIZ, "2");
    BBMD_ASSESSMENT_TYPE.bind (AsiMetadata.BbmdAssessmentType.SURVEY, "3");
    BBMD_ASSESSMENT_TYPE.bind (AsiMetadata.BbmdAssessmentType.POOL, "4");
    BBMD_ASSESSMENT_TYPE.setDefault (AsiMetadata.BbmdAssessmentType.DEFAULT);

    DbBbEnumMapping BBMD_SECTION_TYPE = new DbBbEnumMapping ("bbmd_sectiontype", "bbmd_sectiontype",
    		Use.INPUT, Use.INPUT, false);
    BBMD_SECTION_TYPE.bind (AsiMetadata.BbmdSectionType.MAIN_SECTION, "1");
    BBMD_SECTION_TYPE.bind (AsiMetadata.BbmdSectionType.SUB_SECTION, "2");
    BBMD_SECTION_TYPE.bind (AsiMetadata.BbmdSectionType.RANDOM_BLOCK, "3");
    BBMD_SECTION_TYPE.bind (AsiMetadata.BbmdSectionType.QUESTION_BLOCK, "4");
    BBMD_SECTION_TYPE.setDefault (AsiMetadata.BbmdSectionType.DEFAULT);

    // Question types take codes "1" through "17". A new type needs its own unused code, and
    // existing codes must stay unchanged because stored rows already hold them.
    DbBbEnumMapping BBMD_QUESTION_TYPE = new DbBbEnumMapping ("bbmd_questiontype", "bbmd_questiontype",
    		Use.INPUT, Use.INPUT, false);
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.MULTIPLE_CHOICE, "1");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.TRUE_FALSE, "2");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.MULTIPLE_ANSWER, "3");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.ORDERING, "4");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.MATCHING, "5");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.FILL_IN_THE_BLANK, "6");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.ESSAY, "7");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.NUMERIC, "8");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.CALCULATED, "9");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.FILE_UPLOAD, "10");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.HOTSPOT, "11");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.FIB_PLUS, "12");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.JUMBLED_SENTENCE, "13");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.QUIZ_BOWL, "14");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.LIKERT_SCALE, "15");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.SHORT_ANSWER, "16");
    BBMD_QUESTION_TYPE.bind (AsiMetadata.BbmdQuestionType.BINARY_CHOICE, "17");
    BBMD_QUESTION_TYPE.setDefault (AsiMetadata.BbmdQuestionType.DEFAULT);

    // The number and orientation enums come from ItemMetadata, not AsiMetadata.
    DbBbEnumMapping BBMD_NUMBER_TYPE = new DbBbEnumMapping ("bbmd_numbertype", "bbmd_numbertype",
    		Use.INPUT, Use.INPUT, false);
    BBMD_NUMBER_TYPE.bind (ItemMetadata.BbmdNumberType.NONE, "1");
    BBMD_NUMBER_TYPE.bind (ItemMetadata.BbmdNumberType.ARABIC, "2");
    BBMD_NUMBER_TYPE.bind (ItemMetadata.BbmdNumberType.ROMAN, "3");
    BBMD_NUMBER_TYPE.bind (ItemMetadata.BbmdNumberType.LETTER_UPPER, "4");
    BBMD_NUMBER_TYPE.bind (ItemMetadata.BbmdNumberType.LETTER_LOWER, "5");
    BBMD_NUMBER_TYPE.setDefault (ItemMetadata.BbmdNumberType.DEFAULT);

    DbBbEnumMapping BBMD_ORIENTATION_TYPE = new DbBbEnumMapping ("bbmd_orientationtype", "bbmd_orientationtype",
    		Use.INPUT, Use.INPUT, false);
    BBMD_ORIENTATION_TYPE.bind (ItemMetadata.BbmdOrientationType.VERTICAL, "1");
    BBMD_ORIENTATION_TYPE.bind (ItemMetadata.BbmdOrientationType.HORIZONTAL, "2");
    BBMD_ORIENTATION_TYPE.setDefault (ItemMetadata.BbmdOrientationType.DEFAULT);

    // The enum mappings are added only after all their bindings and defaults are set.
    MAP.addMapping (BBMD_ASI_TYPE);
    MAP.addMapping (BBMD_ASSESSMENT_TYPE);
    MAP.addMapping (BBMD_SECTION_TYPE);
    MAP.addMapping (BBMD_QUESTION_TYPE);
    MAP.addMapping (BBMD_NUMBER_TYPE);
    MAP.addMapping (BBMD_ORIENTATION_TYPE);
    
    // Unlike the numeric codes above, negative points are stored as single letters: NO as "N", YES
    // as "Y" and QUESTION_ONLY as "Q".
    DbBbEnumMapping BBMD_NEGATIVE_POINTS = new DbBbEnumMapping("bbmd_negative_points_ind", "bbmd_negative_points_ind", 
    		Use.INPUT, Use.INPUT, false);
    BBMD_NEGATIVE_POINTS.bind(BbmdNegativePoints.NO, "N");
    BBMD_NEGATIVE_POINTS.bind(BbmdNegativePoints.YES, "Y");
    BBMD_NEGATIVE_POINTS.bind(BbmdNegativePoints.QUESTION_ONLY, "Q");
    BBMD_NEGATIVE_POINTS.setDefault(BbmdNegativePoints.DEFAULT);
    
    MAP.addMapping(BBMD_NEGATIVE_POINTS);
    
    // These bbmd flags and dates map directly through the boolean and calendar mappings, with no
    // binding table.
    MAP.addMapping (new DbBooleanMapping ("bbmd_partialcredit", "bbmd_partialcredit", 
    		Use.INPUT, Use.INPUT, false));
    MAP.addMapping (new DbCalendarMapping ("bbmd_date_added", "bbmd_date_added", 
    		Use.INPUT, Use.INPUT, false));
    MAP.addMapping (new DbCalendarMapping ("bbmd_date_modified", "bbmd_date_modified", 
    		Use.INPUT, Use.INPUT, false));
    MAP.addMapping (new DbBooleanMapping ("bbmd_is_from_cartridge", "bbmd_is_from_cartridge", 
    		Use.INPUT, Use.INPUT, false));
    MAP.addMapping (new DbBooleanMapping ("bbmd_is_disabled", "bbmd_is_disabled", 
    		Use.INPUT, Use.INPUT, false));
    MAP.addMapping (new DbBooleanMapping ("bbmd_canvas_fullcrdt_ind", "bbmd_canvas_fullcrdt_ind", 
    		Use.INPUT, Use.INPUT, false));
    MAP.addMapping (new DbBooleanMapping ("bbmd_all_fullcredit_ind", "bbmd_all_fullcredit_ind", 
    		Use.INPUT, Use.INPUT, false));
    // Keywords, Title and Description use the string mapping form with a trailing true argument,
    // which PlirId does not use.
    MAP.addMapping (new DbStringMapping ("bbmd_keywords", "bbmd_keywords",
    		Use.INPUT, Use.INPUT, false, true));
    MAP.addMapping (new DbBooleanMapping ("bbmd_is_extracredit", "bbmd_is_extracredit", 
    		Use.INPUT, Use.INPUT, false));
    // The extra credit points and the two qmd score values are stored as floats.
    MAP.addMapping (new DbFloatMapping ("bbmd_extra_credit_pts", "bbmd_extra_credit_pts", 
    		Use.INPUT, Use.INPUT, false));    
    MAP.addMapping (new DbFloatMapping ("qmd_absolutescore_max", "qmd_absolutescore_max", 
    		Use.INPUT, Use.INPUT, false));
    MAP.addMapping (new DbFloatMapping ("qmd_weighting", "qmd_weighting", 
    		Use.INPUT, Use.INPUT, false));
    MAP.addMapping (new DbStringMapping ("Title", "title",
    		Use.INPUT, Use.INPUT, false, true));
    MAP.addMapping (new DbStringMapping ("Description", "description",
    		Use.INPUT, Use.INPUT, false, true));

  }

  /**
   * Every call returns the same map built in the static block, so any change one caller makes to
   * it is seen by all others.
   */
  public static final DbObjectMap getAsiObjectMapInstance ()
  {
    return MAP;
  }

}
