package blackboard.data.course;

import blackboard.persist.DataType;

/**
 * A course; the assessment data refers to courses by id only.
 */
public class Course
{
  /** The data type of course ids. */
  public static final DataType DATA_TYPE = new DataType(Course.class);
}
