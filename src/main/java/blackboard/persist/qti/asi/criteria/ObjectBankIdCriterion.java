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
public class ObjectBankIdCriterion extends KeyCriterion
{
  //
  // Member variables
  //
  private Id _objectBankId = Id.UNSET_ID;
  
  //
  // Constructors
  //
  public ObjectBankIdCriterion()
  {
  }
  
  public ObjectBankIdCriterion( Id objectBankId)
  {
    _objectBankId = objectBankId;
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
    // Note: if adding a join clause to this class, then also update marshalWith();
    String sql = new String( "ASI.objectbank_pk1 = ?");
    // A single placeholder, matched by the single bind in marshal().
    return sql;
  }//toSql()
  
  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshalWith(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshalWith(Container container, PreparedStatement stmt, int columnPosition)
  {
    // There are no joins for the objectbank_pk1 value.
    
    return columnPosition;
  }//marshalWith()

  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshal(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshal(Container container, PreparedStatement stmt, int columnPosition) throws SQLException, PersistenceException
  {
    // This statement marshals a single query parameter for the ObjectBankPk field:
    DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();
    // "ObjectBankPk" is a mapping key, not the column text objectbank_pk1.
    DbMapping mapping = objMap.getMapping( "ObjectBankPk");
    // Moves to the next 1-based index after the last one bound. For example, 2 in binds index 3
    // and returns 3.
    columnPosition++;
    // With the default constructor, this binds Id.UNSET_ID.
    mapping.marshall( container, stmt, columnPosition, _objectBankId);

    return columnPosition;
  }//marshal()
  
}
