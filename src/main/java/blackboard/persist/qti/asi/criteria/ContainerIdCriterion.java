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
 * Selects only those assessment data records tied to the given request container. 
 * In order for this criterion to be evaluated correctly, an alias to ASI
 * must be provided. The default constructor and the single arg constructor with only 
 * the container id both just use the alias ASI.
 */
public class ContainerIdCriterion extends KeyCriterion
{
  
  //Instance data
  private Id _containerId;
  /**
   * The alias is inserted verbatim before ".parent_pk1", so it must name a table alias present in
   * the outer query.
   */
  private String _alias;

  //Construction
  public ContainerIdCriterion()
  {
    _containerId = Id.UNSET_ID;
    _alias = "ASI";
  }

  public ContainerIdCriterion(Id containerId)
  {
    _containerId = containerId;
    _alias = "ASI";
  }
  
  public ContainerIdCriterion(Id containerId, String tableAlias)
  {
    _containerId = containerId;
    _alias = tableAlias;
  }
  
  public void getWithClausesForMSSQL(List<String> withClauses) 
  {
	  
  }

  /**
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#toSql()
   */
  public String toSql()
  {
    // Matches only direct children of the container, not deeper descendants.
    return _alias + ".parent_pk1 = ?";
  }

  /**
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshalWith(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshalWith(Container container, PreparedStatement stmt,
      int columnPosition)
  {
	  // There is no WITH clause, so nothing is bound here.
	  return columnPosition;
  }

  /**
   * @see SelectionCriterion#marshal(Container, PreparedStatement, int)
   */
  public int marshal(Container container, PreparedStatement stmt, int columnPosition)
    throws SQLException, PersistenceException
  {
    DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();
    // The ASI map's ContainerId mapping is used even when a different alias is given.
    DbMapping mapping = objMap.getMapping("ContainerId");
    mapping.marshall(container, stmt, ++columnPosition, _containerId);
    return columnPosition;
  }

  //Accessor methods
  public Id getContainerId()
  {
    return _containerId;
  }

  public void setContainerId(Id containerId)
  {
    this._containerId = containerId;
  }
}
