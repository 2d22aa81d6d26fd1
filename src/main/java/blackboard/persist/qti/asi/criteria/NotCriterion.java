package blackboard.persist.qti.asi.criteria;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * This class is based on the LogicalCriterion; therefore, criteria here refer to a Boolean SQL 'not'
 * operator applied to a single 'and' group of operands.
 * 
 * This is represented internally by a holder class containing a collection of comparisons, which themselves
 * may refer to additional collection-based objects.
 */
public class NotCriterion extends LogicalCriterion
{
  //
  // Member variables
  //
  private AndCriterion _metadataCriteria = null;

  //
  // Constants
  //
  private static final String NOT = " not ";
  
  //
  // Constructors
  //
  public NotCriterion()
  {
    // Starts with an empty and group, so hasOperands() is false until something is added.
    _metadataCriteria = new AndCriterion();
  }
  
  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.LogicalCriterion#hasOperands()
   */
  public boolean hasOperands()
  {
    // An empty not reports no operands, so callers can skip it.
    return _metadataCriteria.hasOperands();
  }
  
  /**
   * Adds any table aliases the nested criteria need to the WITH clause used by the MSSQL query driver.
   * 
   * @param withClauses List of strings to update within the nested operator(s)
   */
  public void getWithClausesForMSSQL( List<String> withClauses)
  {
    _metadataCriteria.getWithClausesForMSSQL( withClauses);
  }

  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#toSql()
   */
  public String toSql()
  {
    StringBuilder sql = new StringBuilder();
    sql.append(OPEN_PAREN);
    // One operand X gives " (  not " + X's group + " ) ". The outer parens keep the not bound to
    // the whole group when it sits inside an or or and.
    sql.append(NOT);
    sql.append( _metadataCriteria.toSql());
    sql.append(CLOSE_PAREN);
    return sql.toString();
  }//toSql()

  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshalWith(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshalWith(Container container, PreparedStatement stmt, int columnPosition) throws SQLException, PersistenceException
  {
    // Nested with-clause parameters are bound before any where parameters, as
    // SelectionCriteria.marshal() expects.
    columnPosition = _metadataCriteria.marshalWith( container, stmt, columnPosition);
    return columnPosition;
  }//marshalWith()
  
  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshal(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshal(Container container, PreparedStatement stmt, int columnPosition) throws SQLException, PersistenceException
  {
    // The not itself adds no placeholders; only the nested group's values are bound, in its own
    // order.
    return _metadataCriteria.marshal( container, stmt, columnPosition);
  }//marshal()

  /**
   * Adds metadata criteria directly, or inside one or more LogicalCriteria for evaluation.
   * 
   * @param metadataCriterion The metadata criterion to add
   */
  public void addMetadataCriterion( MetadataCriterion metadataCriterion)
  {
    // Every operand goes into the one inner group, so all of them are negated together.
    _metadataCriteria.addMetadataCriterion( metadataCriterion);
  }
  
  public void addLogicalCriterion( LogicalCriterion logicalCriterion)
  {
    _metadataCriteria.addLogicalCriterion( logicalCriterion);
  }

}
