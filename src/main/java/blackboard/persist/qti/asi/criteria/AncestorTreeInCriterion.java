/*
 * Builds a SQL filter keeping assessment rows that descend from any of a list of ancestor ids,
 * starting from rows whose parent_pk1 is in the list, so the ancestors themselves are not matched.
 * Once getWithClausesForMSSQL has set withTable, the id list lives in a recursive WITH clause and
 * marshalWith binds it; otherwise toSql writes an Oracle-style CONNECT BY query and marshal binds
 * it. Either way marshalNow binds the ids once, in list order.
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
import java.util.ArrayList;
import java.util.List;

public class AncestorTreeInCriterion extends StructureCriterion
{
  //Instance data
  private List<Id> _ancestorIds;
  private String withTable = null;

  //Constructor
  public AncestorTreeInCriterion()
  {
    _ancestorIds = new ArrayList<Id>();
  }

  public AncestorTreeInCriterion(List<Id> ancestorIds)
  {
    // The list is stored as given, not copied, so it must not change between toSql and
    // marshalling, or the placeholder count and the bound ids disagree.
    _ancestorIds = ancestorIds;
  }

  public void getWithClausesForMSSQL(List<String> withClauses) 
  {
    withTable = "ancestortreeincriterion" + withClauses.size();

    final StringBuilder with = new StringBuilder();
    with.append(withTable + " ( pk1, distance ) ");
    with.append(" AS ");
    // The anchor rows are the direct children of the listed ancestors at distance 1, and each step
    // adds the next generation; toSql never reads distance.
    with.append(" ( SELECT pk1, 1 distance ");
    with.append(" FROM qti_asi_data ");
    with.append(" WHERE parent_pk1 in (  ");
    int ancestorCount = _ancestorIds.size();
    boolean first = true;
    // Writes one placeholder per id, comma separated: three ids give " ? , ? , ? "; an empty list
    // leaves the parentheses empty and nothing is bound.
    while(ancestorCount > 0)
    {
      if(first)
      {
        first = false;
      }
      else
      {
        with.append(",");
      }
      with.append(" ? ");      
      ancestorCount--;
    }
    with.append(" ) UNION ALL ");
    with.append(" SELECT q.pk1, distance + 1 distance ");
    with.append(" FROM qti_asi_data q, " + withTable + " x ");
    with.append(" WHERE x.pk1=q.parent_pk1 ");
    with.append(" ) ");

	  withClauses.add(with.toString());
  }
  
  /**
   * @see SelectionCriterion#toSql()
   */
  public String toSql()
  {
	if(withTable != null) {
	    // In the WITH form this fragment holds no placeholders; they are all in the WITH clause.
	    return " ( ASI.pk1 in (select pk1 from " + withTable + " ) ) ";
	}
	  
    StringBuilder sql = new StringBuilder();
    sql.append(" ( ASI.pk1 in (select /*+ index (QTI_ASI_DATA) */ pk1 from qti_asi_data start with parent_pk1 in (");
    int ancestorCount = _ancestorIds.size();
    boolean first = true;
    while(ancestorCount > 0)
    {
      if(first)
      {
        first = false;
      }
      else
      {
        sql.append(",");
      }
      sql.append(" ? ");      
      ancestorCount--;
    }
    sql.append(") connect by parent_pk1=prior pk1) )");

    return sql.toString();
  }

  
  private int marshalNow(Container container, PreparedStatement stmt,
      int columnPosition) throws SQLException, PersistenceException
  {
    DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();
    DbMapping mapping = objMap.getMapping("id");
    for (Id ancestorId : _ancestorIds)
    {
    	  mapping.marshall(container, stmt, ++columnPosition, ancestorId);
    }
    return columnPosition;	  
  }
  
  /**
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshalWith(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshalWith(Container container, PreparedStatement stmt,
      int columnPosition) throws SQLException, PersistenceException
  {
	  if(withTable != null) {
		  columnPosition = marshalNow(container, stmt, columnPosition);
	  }
	  return columnPosition;
  }

  /**
   * @see SelectionCriterion#marshal(Container, PreparedStatement, int)
   */
  public int marshal(Container container, PreparedStatement stmt, int columnPosition)
    throws SQLException, PersistenceException
  {
	  if(withTable == null) {
		  columnPosition = marshalNow(container, stmt, columnPosition);
	  }
	  return columnPosition;
  }

  //Accessor methods
  public List<Id> getAncestorIds()
  {
    return _ancestorIds;
  }

  public void setAncestorIds(List<Id> ancestorIds)
  {
    _ancestorIds = ancestorIds;
  }
}
