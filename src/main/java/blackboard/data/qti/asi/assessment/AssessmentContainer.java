/*
 * Holds a course id and an assessment id as named Id attributes in the inherited _bbAttributes
 * store, and reports DATA_TYPE as its data type.
 */
package blackboard.data.qti.asi.assessment;

import blackboard.data.BbObject;
import blackboard.persist.DataType;
import blackboard.persist.Id;

/**
 * A container class used to capture the id of the course and assessment.
 * 
 * @deprecated
 */
@Deprecated
public class AssessmentContainer extends BbObject
{
  private static final long serialVersionUID = 5553259356963048300L;

  /**
   * DataType for this object.
   */
  public static final DataType DATA_TYPE = new DataType(AssessmentContainer.class);

  /**
   * Registers both attribute names with null ids, so each stays unset until its setter is called.
   */
  public AssessmentContainer()
  {
    _bbAttributes.setId("AssessmentId", null);
    _bbAttributes.setId("CourseId", null);
  }

  public DataType getDataType()
  {
    return DATA_TYPE;
  }

  public Id getAssessmentId()
  {
    // Every accessor uses the same literal attribute name as the constructor, so any renamed
    // string must be changed in all three places.
    return _bbAttributes.getId("AssessmentId");
  }

  public void setAssessmentId(Id assessmentId)
  {
    _bbAttributes.setId("AssessmentId", assessmentId);
  }

  public Id getCourseId()
  {
    return _bbAttributes.getId("CourseId");
  }

  public void setCourseId(Id courseId)
  {
    _bbAttributes.setId("CourseId", courseId);
  }
}
