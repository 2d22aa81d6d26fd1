package blackboard.persist.qti.asi.criteria;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.qti.asi.impl.AsiObjectDbMap;
import blackboard.util.ImsResourceIdentifier;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * This class is based on the ParameterCriterion abstract class; therefore, criteria here refer to an aspect (the
 * Plirid) of the objects being identified.
 */
public class PliridCriterion extends KeyCriterion
{
  //
  // Member variables
  //
  private String _plirid = null; 
  
  //
  // Constructors
  //
  public PliridCriterion()
  {
  }
  
  public PliridCriterion( String plirid)
  {
    _plirid = plirid;
  }
  
  public PliridCriterion( ImsResourceIdentifier plirid)
  {
    // Stores the text form. A null identifier throws NullPointerException here.
    _plirid = plirid.toString();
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
    // A single placeholder, matched by the single bind in marshal().
    return "ASI.plirid = ?";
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
    // "PlirId" is a mapping key, not the column text plirid.
    DbMapping mapping = objMap.getMapping( "PlirId");
    // Moves to the next 1-based index after the last one bound.
    columnPosition++;
    mapping.marshall( container, stmt, columnPosition, _plirid);

    return columnPosition;
  }//marshal()

  // Getters and Setters
  public String getPlirid()
  {
    return _plirid;
  }

  public void setPlirid(String plirid)
  {
    _plirid = plirid;
  }
}
