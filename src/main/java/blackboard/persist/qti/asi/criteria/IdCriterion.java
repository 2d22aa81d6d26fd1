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
 * This class is based on the ParameterCriterion abstract class; therefore, criteria here refer to an aspect (the
 * Id) of the objects being identified.
 */
public class IdCriterion extends KeyCriterion
{
  //
  // Member variables
  //
  private Id _id = Id.UNSET_ID; 
  /**
   * Used by the no-argument and one-argument constructors; only the two-argument constructor
   * overrides it.
   */
  private String _alias = "ASI";
  
  //
  // Constructors
  //
  public IdCriterion()
  {
  }
  
  public IdCriterion( Id id)
  {
    _id = id; 
    _alias = "ASI";
  }
  
  public IdCriterion( Id id, String tableAlias)
  {
    _id = id; 
    _alias = tableAlias;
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
    // Writes exactly one placeholder, so marshal() must bind exactly one value. Change the two
    // together.
    return _alias + ".pk1 = ?";
  }//toSql()
  
  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshalWith(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshalWith(Container container, PreparedStatement stmt, int columnPosition)
  {
    // Nothing to do here, because no tables other than the base are joined:
    return columnPosition;
  }//marshalWith()
  
  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshal(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshal(Container container, PreparedStatement stmt, int columnPosition) throws SQLException, PersistenceException
  {
    DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();
    // "id" is a key into the ASI object map, not the column text; the column here is pk1 under the
    // alias.
    DbMapping mapping = objMap.getMapping( "id");
    // columnPosition is the last index already bound and JDBC indexes start at 1, so step first.
    // For example, 0 in binds index 1 and returns 1.
    columnPosition++;
    // If the default constructor was used and setId never called, this binds Id.UNSET_ID.
    mapping.marshall( container, stmt, columnPosition, _id);

    return columnPosition;
  }//marshal()

  // Getters and Setters
  public Id getId()
  {
    return _id;
  }

  public void setId(Id id)
  {
    _id = id;
  }

}
