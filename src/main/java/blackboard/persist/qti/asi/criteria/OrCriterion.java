package blackboard.persist.qti.asi.criteria;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is based on the LogicalCriterion; therefore, criteria here and subordinate classes derived
 * from this base refer to a composite of Boolean SQL 'or' operators and operands.
 * 
 * This is represented internally by a holder class containing a collection of comparisons, which themselves
 * may refer to additional collection-based objects.
 */
public class OrCriterion extends LogicalCriterion
{
  //
  // Member variables
  //
  private List<SelectionCriterion> _metadataCriteria = null;

  //
  // Constants
  //
  private static final String OR = " or ";
  
  //
  // Constructors
  //
  public OrCriterion()
  {
    // Starts empty; toSql() must not be called until at least one operand is added.
    _metadataCriteria = new ArrayList<SelectionCriterion>();
  }
  
  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.LogicalCriterion#hasOperands()
   */
  public boolean hasOperands()
  {
    // Check this before toSql(), which reads the first operand unconditionally.
    return !_metadataCriteria.isEmpty();
  }
  
  /**
   * Adds any table aliases the nested criteria need to the WITH clause used by the MSSQL query driver.
   * 
   * @param withClauses The list of strings in the WITH clause to update for this class.
   */
  public void getWithClausesForMSSQL( List<String> withClauses)
  {
    for (SelectionCriterion crit : _metadataCriteria)
    {
      crit.getWithClausesForMSSQL( withClauses);
    }
  }
  
  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#toSql()
   */
  public String toSql()
  {
    StringBuilder sql = new StringBuilder();
    sql.append(OPEN_PAREN);
    // Throws IndexOutOfBoundsException on an empty list.
    sql.append( _metadataCriteria.get(0).toSql());

    // The first operand was written above, so iteration starts at index 1. For example, operands
    // A, B, C give " ( A or B or C ) ".
    for (Iterator<SelectionCriterion> i=_metadataCriteria.subList( 1, _metadataCriteria.size()).iterator(); i.hasNext(); )
    {
      sql.append(OR);
      sql.append(i.next().toSql());
    }
    
    sql.append(CLOSE_PAREN);
    return sql.toString();
  }//toSql()

  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshalWith(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshalWith(Container container, PreparedStatement stmt, int columnPosition) throws SQLException, PersistenceException
  {
    // Same order as toSql(), so each child's with-clause values land in its own placeholders.
    for (SelectionCriterion crit : _metadataCriteria)
    {
      columnPosition = crit.marshalWith( container, stmt, columnPosition);
    }
    return columnPosition;
  }//marshalWith()

  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshal(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshal(Container container, PreparedStatement stmt, int columnPosition) throws SQLException, PersistenceException
  {
    for (Iterator<SelectionCriterion> i=_metadataCriteria.iterator(); i.hasNext(); )
    {
      // Each child returns the last index it used, and that becomes the next child's start.
      columnPosition = i.next().marshal( container, stmt, columnPosition);
    }
    return columnPosition;
  }//marshal()
  
  /**
   * Adds metadata criteria directly, or inside one or more LogicalCriteria for evaluation.
   * 
   * @param metadataCriterion The metadata criterion to add
   */
  public void addMetadataCriterion( MetadataCriterion metadataCriterion)
  {
    // Insertion order is both the SQL order and the bind order.
    _metadataCriteria.add( metadataCriterion);
  }
  
  public void addLogicalCriterion( LogicalCriterion logicalCriterion)
  {
    _metadataCriteria.add( logicalCriterion);
  }

}
