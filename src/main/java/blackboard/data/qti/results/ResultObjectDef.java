/*
 * Names the string keys ResultObject uses to store and read its values in the BbAttributes map, on
 * top of the base BbObjectDef keys; changing a constant's text changes which map entry writers and
 * readers meet.
 */
package blackboard.data.qti.results;

import blackboard.data.BbObjectDef;

/**
 * 
 * blackboard.data.qti.results.ResultObjectDef
 * 
 */
public interface ResultObjectDef extends BbObjectDef
{
  public static final String CONTAINER_ID = "ContainerId";

  public static final String POSITION = "Position";

  public static final String ASI_OBJECT_ID = "AsiObjectId";

  public static final String CANVAS_ELEMENT_ID = "CanvasElementId";

  public static final String ASI_PLIRID = "AsiPlirId";
  
  public static final String IDENT = "Ident";

  public static final String ASI_TITLE = "AsiTitle";
  
  public static final String ASI_OBJECT = "AsiObject";
  
  public static final String PLIRID = "PlirId";

  public static final String DATA = "Data";
  
  public static final String COURSE_ID = "CourseId";

  public static final String ITEM_ID = "ItemId";

  public static final String SECTION_ID = "SectionId";

  public static final String ASSESSMENT_ID = "AssessmentId";

  public static final String PARENT_ID = "ParentId";

  public static final String STRUCTURE = "Structure";

  public static final String COURSE = "Course";

  /**
   * Key for the ResultMetadata object itself; that metadata's own bbmd_ entries are kept in the
   * same map under their own names.
   */
  public static final String METADATA = "Metadata";
  
  public static final String GRADE = "Grade";
}
