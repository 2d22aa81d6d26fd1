/*
 * Builds a SQL filter keeping assessment rows, alias ASI, of one course, and when unusedOnly is
 * set only those not listed in course_assessment for that same course. No WITH clause is needed,
 * so marshalWith binds nothing and marshal binds the course id once for each placeholder toSql
 * wrote.
 */
package blackboard.persist.qti.asi.criteria;

import blackboard.persist.Container;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.qti.asi.impl.AsiObjectDbMap;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Selects only those assessment data records tied to the given course. 
 */
public class CourseIdCriterion extends KeyCriterion
{
  
  //Instance data
  private Id _courseId;
  /**
   * When true, toSql adds a second placeholder and marshal binds the course id a second time.
   */
  private boolean _unusedOnly;

  //Construction
  public CourseIdCriterion()
  {
    _courseId = Id.UNSET_ID;
    _unusedOnly = false;
  }

  public CourseIdCriterion(Id courseId)
  {
    _courseId = courseId;
    _unusedOnly = false;
  }
  
  public CourseIdCriterion(Id courseId, boolean unusedOnly)
  {
	  _unusedOnly = unusedOnly;
	  _courseId = courseId;
  }
  
  public void getWithClausesForMSSQL(List<String> withClauses) 
  {
	  
  }

  /**
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#toSql()
   */
  public String toSql()
  {
	String sql = "ASI.crsmain_pk1 = ?";
	if(_unusedOnly) {
		sql = sql + " and ASI.pk1 not in (select qti_asi_data_pk1 from course_assessment where crsmain_pk1 = ?) ";
	}
	return sql;
  }

  /**
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshalWith(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshalWith(Container container, PreparedStatement stmt,
      int columnPosition)
  {
	  return columnPosition;
  }

  /**
   * @see SelectionCriterion#marshal(Container, PreparedStatement, int)
   */
  public int marshal(Container container, PreparedStatement stmt, int columnPosition)
    throws SQLException, PersistenceException
  {
    DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();
    DbMapping mapping = objMap.getMapping("CourseId");
    mapping.marshall(container, stmt, ++columnPosition, _courseId);
    // Both placeholders take the same course id through the CourseId mapping; called with position
    // 2 and unusedOnly set, this binds 3 and 4 and returns 4.
    if(_unusedOnly) {
      mapping.marshall(container, stmt, ++columnPosition, _courseId);
    }
    return columnPosition;
  }

  //Accessor methods
  public Id getCourseId()
  {
    return _courseId;
  }

  public void setCourseId(Id courseId)
  {
    this._courseId = courseId;
  }
}
