package blackboard.persist.qti.asi.criteria;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.qti.asi.impl.AsiObjectDbMap;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * This class represents a criterion that matches the keywords metadata against a SQL LIKE clause.
 */
public class LikeCriterion extends StructureCriterion
{
  //
  // Member variables
  //
  private String _likeClause = null; 
  
  //
  // Constructors
  //
  public LikeCriterion()
  {
  }
  
  public LikeCriterion( String likeClause)
  {
    _likeClause = likeClause;
  }
  
  /**
   * Adds any table aliases this criterion needs to the WITH clause used by the MSSQL query driver.
   */
  public void getWithClausesForMSSQL( List<String> withClauses)
  {
    // do nothing; no additional tables are used
  }
  
  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#toSql()
   */
  public String toSql()
  {
    StringBuilder sql = new StringBuilder();

    // Wildcards must already be in the like clause; none are added here. The single placeholder
    // matches the single bind in marshal().
    sql.append( " ( ASI.bbmd_keywords LIKE ? ) ");
    return sql.toString();
  }//toSql()
  
  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshalWith(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshalWith(Container container, PreparedStatement stmt, int columnPosition)
  {
    // No tables are joined for this result:
    return columnPosition;
  }//marshalWith()
  
  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshal(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshal(Container container, PreparedStatement stmt, int columnPosition) throws SQLException, PersistenceException
  {
    DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();
    // The mapping key matches the column name used in toSql().
    DbMapping mapping = objMap.getMapping( "bbmd_keywords");
    // Moves to the next 1-based index after the last one bound. For example, 3 in binds index 4
    // and returns 4.
    columnPosition++;
    // With the default constructor and no setter call, the value bound here is null.
    mapping.marshall( container, stmt, columnPosition, _likeClause);

    return columnPosition;
  }//marshal()
  
  // Getters and Setters
  public String getLikeClause()
  {
    return _likeClause;
  }

  public void setLikeClause(String likeClause)
  {
    _likeClause = likeClause;
  }
}
