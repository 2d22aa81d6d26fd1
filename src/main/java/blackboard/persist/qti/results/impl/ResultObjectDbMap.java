/*
 * Holds the single, shared description of how a ResultObject's properties map to columns of
 * qti_result_data. The static block fills it once, when the class loads. Callers then look up
 * entries by name through getMapping, as AsiObjectIdCriterion does with "AsiObjectId". The Use
 * values given per entry decide whether the column takes part in inserts and updates.
 */
package blackboard.persist.qti.results.impl;

import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.results.ResultMetadata.BbmdResultType;
import blackboard.data.qti.results.ResultObject;
import blackboard.persist.impl.mapping.DbBbEnumMapping;
import blackboard.persist.impl.mapping.DbBbObjectMap;
import blackboard.persist.impl.mapping.DbBooleanMapping;
import blackboard.persist.impl.mapping.DbCalendarMapping;
import blackboard.persist.impl.mapping.DbIdMapping;
import blackboard.persist.impl.mapping.DbIntegerMapping;
import blackboard.persist.impl.mapping.DbMapping.Use;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.impl.mapping.DbStringMapping;

public class ResultObjectDbMap
{
  private final static DbObjectMap MAP = new DbBbObjectMap(ResultObject.class, "qti_result_data");
  static
  {
    // pk1 is OUTPUT on insert and NONE on update, so the key is produced by the insert and never
    // written by an update.
    MAP.addMapping(new DbIdMapping("id", ResultObject.DATA_TYPE, "pk1", Use.OUTPUT, Use.NONE, true));
    MAP.addMapping(new DbIdMapping("ContainerId", ResultObject.DATA_TYPE, "parent_pk1", Use.INPUT, Use.INPUT, false));
    // The key name "AsiObjectId" is looked up by AsiObjectIdCriterion, so renaming it breaks that
    // criterion's marshal.
    MAP.addMapping(new DbIdMapping("AsiObjectId", AsiObject.DATA_TYPE, "qti_asi_data_pk1", Use.INPUT, Use.INPUT, false));
    // canvas_element_pk1 is written on insert only; an update leaves the stored value untouched.
    MAP.addMapping(new DbIdMapping("CanvasElementId", AsiObject.DATA_TYPE, "canvas_element_pk1", Use.INPUT, Use.NONE, false));
    MAP.addMapping(new DbStringMapping("AsiPlirId", "asi_plirid", Use.INPUT, Use.INPUT, false));
    MAP.addMapping(new DbStringMapping("AsiTitle", "asi_title", Use.INPUT, Use.INPUT, false, true));
    MAP.addMapping(new DbIntegerMapping("Position", "position", Use.INPUT, Use.INPUT, false));
    // The data column uses ResultDataMapping, which stores the object as XML in a blob rather than
    // as a plain value.
    MAP.addMapping(new ResultDataMapping("Data", "data", Use.INPUT, Use.INPUT, false));
    DbBbEnumMapping BBMD_RESULT_TYPE = new DbBbEnumMapping("bbmd_resulttype", "bbmd_resulttype", Use.INPUT, Use.INPUT, false);
    // Each result type is stored as a string code, so ASSESSMENT is written as "1" and SUMMARY as
    // "4"; changing a code changes what existing rows mean.
    BBMD_RESULT_TYPE.bind(BbmdResultType.ASSESSMENT, "1");
    BBMD_RESULT_TYPE.bind(BbmdResultType.SECTION, "2");
    BBMD_RESULT_TYPE.bind(BbmdResultType.ITEM, "3");
    BBMD_RESULT_TYPE.bind(BbmdResultType.SUMMARY, "4");
    // DEFAULT is set as this mapping's fallback and has no string code of its own.
    BBMD_RESULT_TYPE.setDefault(BbmdResultType.DEFAULT);
    MAP.addMapping(BBMD_RESULT_TYPE);
    MAP.addMapping(new DbCalendarMapping("bbmd_date_added", "bbmd_date_added", Use.INPUT, Use.INPUT, false));
    MAP.addMapping(new DbCalendarMapping("bbmd_date_modified", "bbmd_date_modified", Use.INPUT, Use.INPUT, false));
    MAP.addMapping(new DbStringMapping("Grade", "bbmd_grade", Use.INPUT, Use.INPUT, false, true));
    MAP.addMapping(new DbBooleanMapping("bbmd_fullcredit", "bbmd_fullcredit_ind", Use.INPUT, Use.INPUT, false));
  }

  /**
   * Accessor for the ResultObject objectmap
   */
  public final static DbObjectMap getResultObjectMapInstance()
  {
    // Every caller receives the same static map, so a mapping added by one caller is seen by all
    // others.
    return MAP;
  }

}
