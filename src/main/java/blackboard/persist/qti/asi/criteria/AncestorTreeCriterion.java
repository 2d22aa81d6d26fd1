/*
 * Builds a SQL filter that keeps rows of the assessment or result table in the subtree under one
 * ancestor, optionally limited by depth and optionally leaving out the ancestor. Once
 * getWithClausesForMSSQL has set withTable, toSql reads a recursive WITH table keyed on distance;
 * otherwise it writes an Oracle-style START WITH / CONNECT BY query keyed on level. That call must
 * therefore come before toSql and both marshal methods, which all test withTable to pick the same
 * form. marshalWith binds the ancestor id for the WITH clause, and marshal binds the placeholders
 * toSql wrote, in text order.
 */
package blackboard.persist.qti.asi.criteria;

import blackboard.base.BbEnum;
import blackboard.persist.Container;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.qti.asi.impl.AsiObjectDbMap;
import blackboard.persist.qti.results.impl.ResultObjectDbMap;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class AncestorTreeCriterion extends StructureCriterion
{
  //Instance data
  private Id _ancestorId;
  /**
   * Integer.MAX_VALUE means no depth limit: toSql then writes no depth placeholder and marshal
   * binds none, so both checks must stay in step.
   */
  private int _depth;
  private boolean _ancestorIncluded;
  /**
   * Null until getWithClausesForMSSQL names the WITH table; whether it is null selects the SQL
   * form everywhere else.
   */
  private String withTable = null;
  private DepthOperator _depthOperator;
  /**
   * RESULT selects the result table under alias RESULT; any other value, including a null passed
   * to the constructor, falls to the assessment table under alias ASI.
   */
  private QtiType _qtiType;

  //Construction
  public AncestorTreeCriterion()
  {
    _ancestorId = Id.UNSET_ID;
    _depth = Integer.MAX_VALUE;
    _ancestorIncluded = true;
    _depthOperator = DepthOperator.DEFAULT;
    _qtiType = QtiType.DEFAULT;
  }

  public AncestorTreeCriterion(Id ancestorId)
  {
    _ancestorId = ancestorId;
    _depth = Integer.MAX_VALUE;
    _ancestorIncluded = true;
    _depthOperator = DepthOperator.DEFAULT;
    _qtiType = QtiType.DEFAULT;
  }

  public AncestorTreeCriterion(Id ancestorId, int depth)
  {
    _ancestorId = ancestorId;
    _depth = depth;
    _ancestorIncluded = true;
    _depthOperator = DepthOperator.DEFAULT;
    _qtiType = QtiType.DEFAULT;
  }

  public AncestorTreeCriterion(Id ancestorId, int depth, QtiType qtiType)
  {
    _ancestorId = ancestorId;
    _depth = depth;
    _ancestorIncluded = true;
    _depthOperator = DepthOperator.DEFAULT;
    _qtiType = qtiType;
  }
  
  public void getWithClausesForMSSQL(List<String> withClauses) 
  {
    // The suffix is the number of clauses already gathered, so each criterion in one query gets
    // its own name; a third clause, for example, becomes ancestortreecriterion2.
    withTable = "ancestortreecriterion" + withClauses.size();

    DbObjectMap asiObjMap = AsiObjectDbMap.getAsiObjectMapInstance();
    DbObjectMap resultObjMap = ResultObjectDbMap.getResultObjectMapInstance();

    String mainTableName = asiObjMap.getTableName();
    String tableAlias = "ASI";
    if (QtiType.RESULT == _qtiType)
    {
      tableAlias = "RESULT";
      mainTableName = resultObjMap.getTableName();
    }
    final StringBuilder with = new StringBuilder();
    with.append(withTable + " ( pk1, distance ) ");
    with.append(" AS ");
    // The anchor is the ancestor alone at distance 1, and each recursive step adds children one
    // past their parent, so children are 2 and grandchildren 3; marshalWith binds this
    // placeholder.
    with.append(" ( SELECT pk1, 1 distance ");
    with.append(" FROM " + mainTableName + " " + tableAlias + " ");
    with.append(" WHERE " + tableAlias + ".pk1 = ? ");
    with.append(" UNION ALL ");
    with.append(" SELECT " + tableAlias + ".pk1, distance + 1 distance ");
    with.append(" FROM " + mainTableName + " " + tableAlias + ", " + withTable + " x ");
    with.append(" WHERE " + tableAlias + ".parent_pk1=x.pk1 ");
    with.append(" ) ");

	  withClauses.add(with.toString());
  }
  
  /**
   * @see SelectionCriterion#toSql()
   */
  public String toSql()
  {
	DbObjectMap asiObjMap = AsiObjectDbMap.getAsiObjectMapInstance();
    DbObjectMap resultObjMap = ResultObjectDbMap.getResultObjectMapInstance();

    String mainTableName = asiObjMap.getTableName();
    String tableAlias = "ASI";
    // The fragment tests tableAlias.pk1 in the enclosing query, so that query must name the chosen
    // table with the same alias.
    if (QtiType.RESULT == _qtiType)
    {
      tableAlias = "RESULT";
      mainTableName = resultObjMap.getTableName();
    }

    StringBuilder sql = new StringBuilder();
	  if(withTable != null)
    {
      // the depth counts the levels below the ancestor; it filters the tree rather than stopping its recursion
      sql.append(" ( " + tableAlias + ".pk1 in ( select pk1 from " + withTable + " WHERE 1 = 1 ");
      // Only the anchor row has distance 1, so this drops just the ancestor.
      if(!_ancestorIncluded) {
        sql.append(" AND distance <> 1 ");
      }
      if(Integer.MAX_VALUE != _depth) {
        // With depth 2 and the default LTE this keeps distance 1 to 3, the ancestor, children and
        // grandchildren; with depth 0 and EQ only the ancestor remains.
        sql.append(" AND distance - 1 " + _depthOperator.toFieldName() + " ? ");
      }
      sql.append(") )");
    }
    else
    {
      sql.append(" ( " + tableAlias + ".pk1 in ( ");
      sql.append("  select pk1 FROM " + mainTableName + " " + tableAlias + " ");

    	// Here the ancestor has level 1 and depth is compared with level itself, so depth 2 with
    	// LTE keeps the ancestor and its children; the level <> 1 test below likewise drops only
    	// the START WITH row.
    	if (Integer.MAX_VALUE != _depth && _ancestorIncluded)
      {
    	  sql.append("  WHERE level " + _depthOperator.toFieldName() + " ? ");
      }
      else if (Integer.MAX_VALUE != _depth)
      {
        //!_ancestorIncluded && _depth != Integer.MAX_VALUE
        sql.append("  WHERE level " + _depthOperator.toFieldName() + " ? ");
        sql.append("    AND level <> 1 ");
      }
      else if (!_ancestorIncluded) 
      {
        //!_ancestorIncluded && _depth == Integer.MAX_VALUE
        sql.append("  WHERE level <> 1 ");
      }
      else //_ancestorIncluded && _depth == Integer.MAX_VALUE
      {
        // An always-true predicate: the WHERE stays but filters nothing and adds no placeholder.
        sql.append(" WHERE 1 = 1 ");
      }
    	  
      // The walk starts at the ancestor and moves downward to rows whose parent_pk1 is the prior
      // row's pk1; this placeholder follows the depth one, so marshal binds depth first.
      sql.append("  START WITH " + tableAlias + ".pk1 = ? ");
      sql.append(" CONNECT BY " + tableAlias + ".parent_pk1 = PRIOR pk1 ");
      sql.append(" ) ");
      sql.append(" ) ");
    }
    return sql.toString();
  }

  /**
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshalWith(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshalWith(Container container, PreparedStatement stmt,
      int columnPosition) throws SQLException, PersistenceException
  {
	  if(withTable != null) {
		  DbObjectMap asiObjMap = AsiObjectDbMap.getAsiObjectMapInstance();
	      DbObjectMap resultObjMap = ResultObjectDbMap.getResultObjectMapInstance();
		  DbMapping mapping = asiObjMap.getMapping("id");
		  if (QtiType.RESULT == _qtiType)
    	  {
    		  mapping = resultObjMap.getMapping("id");
    	  }
		  // The position passed in is the last index already used, so it is incremented before
		  // binding; called with 3, this binds 4 and returns 4.
		  mapping.marshall(container, stmt, ++columnPosition, _ancestorId);
	  }
	  return columnPosition;
  }
  
  /**
   * @see SelectionCriterion#marshal(Container, PreparedStatement, int)
   */
  public int marshal(Container container, PreparedStatement stmt, int columnPosition)
    throws SQLException, PersistenceException
  {
	  
	  // Without a WITH clause the depth placeholder precedes START WITH in toSql's text, so depth
	  // is bound before the ancestor id.
	  if(withTable == null) {
		if(Integer.MAX_VALUE != _depth) {
			stmt.setInt(++columnPosition, _depth);
		}

		DbObjectMap asiObjMap = AsiObjectDbMap.getAsiObjectMapInstance();
		DbObjectMap resultObjMap = ResultObjectDbMap.getResultObjectMapInstance();
        DbMapping mapping = asiObjMap.getMapping("id");
        if (QtiType.RESULT == _qtiType)
    	  {
    		  mapping = resultObjMap.getMapping("id");
    	  }
        mapping.marshall(container, stmt, ++columnPosition, _ancestorId);
	  }
	  else if(Integer.MAX_VALUE != _depth) {
		  // In the WITH form marshalWith already bound the ancestor id, leaving only toSql's depth
		  // placeholder.
		  stmt.setInt(++columnPosition, _depth);
	  }
	  return columnPosition;
  }

  //accessor methods
  public Id getAncestorId()
  {
    return _ancestorId;
  }

  public void setAncestorId(Id ancestorId)
  {
    this._ancestorId = ancestorId;
  }

  public int getDepth()
  {
    return _depth;
  }

  public void setDepth(int depth)
  {
    this._depth = depth;
  }

  public boolean isAncestorIncluded()
  {
    return _ancestorIncluded;
  }

  public void setAncestorIncluded(boolean ancestorIncluded)
  {
    this._ancestorIncluded = ancestorIncluded;
  }

  public DepthOperator getDepthOperator()
  {
    return _depthOperator;
  }

  public void setDepthOperator(DepthOperator depthOperator)
  {
    // toSql splices the operator's field name into the SQL, so null is refused here.
    if(null ==  depthOperator) {
      throw new IllegalArgumentException("The depthOperator attribute may not be null.");
    }
    _depthOperator = depthOperator;
  }

  //redefine BbEnum classes to limit scope to AncestorTreeCriterion
  public static final class DepthOperator extends BbEnum
  {
    private static final long serialVersionUID = -6296420775222388779L;

    private DepthOperator(String fieldName)
    {
      super(fieldName);
    }

    public static DepthOperator[] getValues()
    {
      return (DepthOperator[])BbEnum.getValues(DepthOperator.class);
    }

    public static DepthOperator fromFieldName(String fieldName) throws IllegalArgumentException
    {
      return (DepthOperator)BbEnum.fromFieldName(fieldName, DepthOperator.class);
    }

    /**
     * Each field name is the SQL comparison operator written verbatim into toSql's depth
     * condition.
     */
    public final static DepthOperator EQ = new DepthOperator("=");
    public final static DepthOperator NEQ = new DepthOperator("<>");
    public final static DepthOperator LT = new DepthOperator("<");
    public final static DepthOperator LTE = new DepthOperator("<=");
    public final static DepthOperator GT = new DepthOperator(">");
    public final static DepthOperator GTE = new DepthOperator(">=");

    public final static DepthOperator DEFAULT = 
      (DepthOperator)defineDefault(LTE);
  }
  
  //redefine BbEnum classes to define which Qti table is getting queried
  public static final class QtiType extends BbEnum
  {
    private static final long serialVersionUID = -8615776340641035500L;

    private QtiType(String fieldName)
    {
      super(fieldName);
    }

    public static QtiType[] getValues()
    {
      return (QtiType[])BbEnum.getValues(QtiType.class);
    }

    public static QtiType fromFieldName(String fieldName) throws IllegalArgumentException
    {
      return (QtiType)BbEnum.fromFieldName(fieldName, QtiType.class);
    }

    /**
     * These field names never reach the SQL; the code only compares instances against RESULT.
     */
    public final static QtiType ASI = new QtiType("Asi");
    public final static QtiType RESULT = new QtiType("Result");

    public final static QtiType DEFAULT = 
      (QtiType)defineDefault(ASI);
  }
}
