/*
 * Builds a SQL filter matching the assessment row at the root of the tree that holds a given
 * descendant, climbing parent links from the descendant to a row whose parent_pk1 is null. Once
 * getWithClausesForMSSQL has set withTable, the climb is a recursive WITH clause and marshalWith
 * binds the id; otherwise toSql uses an Oracle-style CONNECT BY and marshal binds it. marshalNow
 * does the single bind on both paths.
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

public class DescendantIdCriterion extends StructureCriterion
{
  //Instance data
  private Id _descendantId;
  private String withTable = null;

  //Construction
  public DescendantIdCriterion()
  {
    _descendantId = Id.UNSET_ID;
  }

  public DescendantIdCriterion(Id descendantId)
  {
    _descendantId = descendantId;
  }
  
  public void getWithClausesForMSSQL(List<String> withClauses) 
  {
    // Shares AncestorTreeCriterion's prefix; the clause-count suffix still keeps names apart
    // within one list.
    withTable = "ancestortreecriterion" + withClauses.size();

    final StringBuilder sql = new StringBuilder();
    sql.append(withTable + " (pk1, parent_pk1, lvl) as ");
    // Starts at the descendant with lvl 1 and keeps adding the parent of the last row found; if
    // the descendant is itself a root, that first row already has a null parent. toSql never reads
    // lvl.
    sql.append("(select pk1, parent_pk1, 1 lvl from ");
    sql.append("qti_asi_data where pk1=? union all ");
    sql.append("select q.pk1, q.parent_pk1, x.lvl+1 lvl from ");
    sql.append(withTable + " x, qti_asi_data q where x.parent_pk1=q.pk1)");

	  withClauses.add(sql.toString());
  }
    
  /**
   * @see SelectionCriterion#toSql()
   */
  public String toSql()
  {
    String sql;
	if(withTable != null) {
		sql = "( ASI.pk1 = (select pk1 from " + withTable + " where parent_pk1 is null) )";
	}
	else {
	    // CONNECT BY pk1 = PRIOR parent_pk1 walks upward from the descendant, and the null-parent
	    // filter leaves only the root for the = comparison.
	    sql = "( ASI.pk1 = (select pk1 from qti_asi_data where parent_pk1 is null start with pk1=? connect by pk1=prior parent_pk1) )";
	}
	return sql;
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

  public int marshalNow(Container container, PreparedStatement stmt,
      int columnPosition) throws SQLException, PersistenceException
  {
    DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();
    DbMapping mapping = objMap.getMapping("id");
    mapping.marshall(container, stmt, ++columnPosition, _descendantId);
    return columnPosition;
  }

  public Id getDescendantId()
  {
    return _descendantId;
  }

  public void setDescendantId(Id descendantId)
  {
    this._descendantId = descendantId;
  }
}
