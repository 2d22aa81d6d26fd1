package blackboard.persist.qti.results.criteria;

import blackboard.persist.Container;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.qti.asi.criteria.KeyCriterion;
import blackboard.persist.qti.asi.impl.AsiObjectDbMap;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Matches results whose asi object lies below the given asi object. On MS SQL a recursive
 * "with clause" is used, otherwise a connect by subquery.
 */
@SuppressWarnings("restriction")
public class AsiObjectAncestorIdCriterion extends KeyCriterion
{

	/**
	 * define the default constructor
	 */
	public AsiObjectAncestorIdCriterion()
	{
	}

	/**
	 * define constructor with an asi object id
	 * @param asiObjectId - the asi object id
	 */
	public AsiObjectAncestorIdCriterion(Id asiObjectId)
	{
		_asiObjectId = asiObjectId;
	}

	/**
	 * Microsoft SQL
	 */
	public void getWithClausesForMSSQL(List<String> withClauses){
		// The suffix is the number of with clauses already in the list, so two such criteria in
		// one query get distinct table names, e.g. asiobjectancestorid0 and asiobjectancestorid1.
		withTable = "asiobjectancestorid"+withClauses.size();
		// Recursive clause: the anchor rows are the direct children of the bound id, and each pass
		// adds the children of the rows found so far. The given asi object itself is not in the
		// set. lvl starts at 1 for direct children.
		String with = withTable + " (pk1, parent_pk1, lvl) as (select pk1, parent_pk1, 1 lvl from qti_asi_data " +
				" where parent_pk1=? " +
				" union all " +
				" select q.pk1, q.parent_pk1, x.lvl+1 lvl " +
				" from " + withTable + " x, qti_asi_data q" +
				" where x.pk1=q.parent_pk1)";

		withClauses.add(with);
	}

	/**
	 * define toSql method
	 */
	@Override
	public String toSql()
	{
		String sql = null;
		// withTable is set only once getWithClausesForMSSQL has run. Otherwise the connect by
		// subquery is used, and it carries its own placeholder.
		if (withTable!=null){
			sql = "( RESULT.qti_asi_data_pk1 in (select pk1 from " + withTable + ") )";
		}
		else {
			sql =
				"( RESULT.qti_asi_data_pk1 in (select pk1 from qti_asi_data start with parent_pk1=? connect by parent_pk1=prior pk1) )";
		}
		return sql;
	}
	
	/**
	 * @see blackboard.persist.qti.asi.criteria.KeyCriterion#marshalWith(blackboard.persist.Container, java.sql.PreparedStatement, int)
	 */
	public int marshalWith(Container container, PreparedStatement stmt, int columnPosition)
	  throws SQLException, PersistenceException
	{
		// Exactly one of marshalWith and marshal binds the id, chosen by withTable, so the single
		// placeholder is bound once. Which one binds depends on where the placeholder sits in the
		// SQL.
		if (withTable!=null){
			columnPosition = marshalNow(container, stmt, columnPosition);
			
		}
		return columnPosition;
	}
	
	
	/**
	 * define marshall method
	 */
	public int marshal(Container container, PreparedStatement stmt, int columnPosition)
	  throws SQLException, PersistenceException
	{
		if (withTable==null){
			columnPosition = marshalNow(container, stmt, columnPosition);
		}
		return columnPosition;
	}
	
	
	private int marshalNow(Container container, PreparedStatement stmt, int columnPosition)
	  throws SQLException, PersistenceException{
		DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();
		DbMapping mapping = objMap.getMapping("id");
		// JDBC parameters are 1-based. The caller passes the last index used and gets back the
		// index just filled.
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
	private String withTable = null ;
}
