package blackboard.persist.qti.results.criteria;

import blackboard.persist.Container;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.qti.asi.criteria.KeyCriterion;
import blackboard.persist.qti.results.impl.ResultObjectDbMap;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Matches results whose asi object is exactly the given id. It needs no with clause, so only
 * marshal binds a value.
 */
public class AsiObjectIdCriterion extends KeyCriterion
{

  /**
   * define the default constructor
   */
  public AsiObjectIdCriterion()
  {
  }

  /**
   * define constructor with an asi object id
   * @param asiObjectId - the asi object id
   */
  public AsiObjectIdCriterion(Id asiObjectId)
  {
    _asiObjectId = asiObjectId;
    // "RESULT" matches the field default and the alias the loaders use for qti_result_data.
    _alias = "RESULT";
  }

  /**
   * define constructor with an asi object id
   * @param asiObjectId - the asi object id
   * @param tableAlias - the alias to precede the column name
   */
  public AsiObjectIdCriterion(Id asiObjectId, String tableAlias)
  {
    _asiObjectId = asiObjectId;
    _alias = tableAlias;
  }

  /**
   * We don't really need to do anything here.
   */
  public void getWithClausesForMSSQL(List<String> withClauses){
  }

  /**
   * define toSql method
   */
  @Override
  public String toSql()
  {
    // The alias is prefixed as given. Passing a null alias yields the text
    // "null.qti_asi_data_pk1".
    String sql = _alias + ".qti_asi_data_pk1 = ?";
    return sql;
  }
  
  /**
   * @see blackboard.persist.qti.asi.criteria.KeyCriterion#marshalWith(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshalWith(Container container, PreparedStatement stmt, int columnPosition)
  {
    // Nothing to bind here, because this criterion adds no with clause.
    return columnPosition;
  }
  
  
  /**
   * define marshall method
   */
  public int marshal(Container container, PreparedStatement stmt, int columnPosition)
    throws SQLException, PersistenceException
  {
    DbObjectMap objMap = ResultObjectDbMap.getResultObjectMapInstance();
    // This goes through the result map's AsiObjectId mapping, which is column qti_asi_data_pk1,
    // the same column toSql compares.
    DbMapping mapping = objMap.getMapping("AsiObjectId");
    columnPosition++;
    mapping.marshall(container, stmt, columnPosition, _asiObjectId);
    return columnPosition;
  }

  /**
   * set the asi object id
   * @param asiObjectId The asiObjectId to set.
   */
  public void setAsiObjectId(Id asiObjectId)
  {
    _asiObjectId = asiObjectId;
  }

  /**
   * retrieve the asi object id
   * @return Returns the asiObjectId.
   */
  public Id getAsiObjectId()
  {
    return _asiObjectId;
  }

  /**
   * define the class member variables
   */
  private Id _asiObjectId = Id.UNSET_ID;
  private String _alias = "RESULT";
}
