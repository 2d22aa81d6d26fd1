package blackboard.persist.qti.asi.criteria;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Joins child criteria with AND inside one parenthesized group, so the result can be nested in
 * other logical criteria.
 */
public class AndCriterion extends LogicalCriterion
{
  //Instance Data
  private List<SelectionCriterion> _metadataCriteria = null;

  //Constants
  private final static String AND = " and ";

  //Construction
  public AndCriterion()
  {
    _metadataCriteria = new ArrayList<SelectionCriterion>();
  }

  /**
   * @see LogicalCriterion#hasOperands()
   */
  public boolean hasOperands()
  {
    return !_metadataCriteria.isEmpty();
  }
  
  public void getWithClausesForMSSQL(List<String> withClauses) 
  {
	// Every method visits the children in the same list order, so each child's placeholders get
	// consecutive positions matching toSql.
	for (SelectionCriterion crit : _metadataCriteria)
    {
        crit.getWithClausesForMSSQL(withClauses);
    }
  }

  /**
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#toSql()
   */
  public String toSql()
  {
    StringBuilder sql = new StringBuilder();
    // With no operands this returns an empty string. Callers check hasOperands before embedding
    // it.
    if(hasOperands())
    {
      //There are criteria to append, so open a logical grouping for AND processing
      sql.append(" ( ");
      //Append the first criterion without an AND
      sql.append(_metadataCriteria.get(0).toSql());
      //Append the rest of the criteria, removing the first element (processed above)
      //to avoid processing it again.
      Iterator<SelectionCriterion> i =
        _metadataCriteria.subList(1, _metadataCriteria.size()).iterator();
      while(i.hasNext())
      {
        sql.append(AND);
        sql.append(i.next().toSql());
      }
      //Close the logical grouping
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
	  // Binds only the children's WITH-clause values. marshal binds the rest.
	  for (SelectionCriterion crit : _metadataCriteria)
	  {
	      columnPosition = crit.marshalWith(container, stmt, columnPosition);
	  }
	  return columnPosition;
  }

  /**
   * @see SelectionCriterion#marshal(Container, PreparedStatement, int)
   */
  public int marshal(Container container, PreparedStatement stmt, int columnPosition)
    throws SQLException, PersistenceException
  {
    Iterator<SelectionCriterion> i =
      _metadataCriteria.iterator();
    while(i.hasNext())
    {
      columnPosition = i.next().marshal(container, stmt, columnPosition);
    }
    return columnPosition;
  }

  //Accessor methods
  public void addMetadataCriterion(MetadataCriterion metadataCriterion)
  {
    // All three add methods append to one list, so operand order is call order.
    _metadataCriteria.add(metadataCriterion);
  }

  public void addLogicalCriterion(LogicalCriterion logicalCriterion)
  {
    _metadataCriteria.add(logicalCriterion);
  }
  
  public void addStructureCriterion(StructureCriterion structureCriterion)
  {
    _metadataCriteria.add(structureCriterion);
  }
}
