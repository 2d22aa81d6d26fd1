package blackboard.persist.qti.asi.criteria;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class models a full where clause: it takes one 'primary' clause and adds one or more 'secondary' clauses
 * by 'anding' them to the primary.
 * 
 * This class regroups the order of marshalling for parameters by type: all primary clauses, then all secondary clauses.
 */
public class SelectionCriteria
{
  //
  // Member variables
  //
  private ParameterCriterion _parameterCriterion = null;
  /**
   * Created in the constructor and never replaced, so it is never null.
   */
  private AndCriterion _metadataCriteria = null;
  
  //
  // Constructors
  //
  public SelectionCriteria()
  {
    _metadataCriteria = new AndCriterion();
  }
  
  //
  // Methods
  //
  /**
   * Implements the full WITH clause under which multiple SelectionCriterion instances are added together by 'and',
   * and each sub-criterion's WITH clauses are grouped and displayed first.
   * 
   * @return The SQL WITH clause under which the SQL expression is constrained, if necessary; if none, then empty string.
   */
  public String getWithClausesForMSSQL()
  {
    StringBuilder sql = new StringBuilder();
    List<String> withClauses = new ArrayList<String>();

    // The parameter criterion is optional; null contributes nothing.
    if (null != _parameterCriterion)
    {
      _parameterCriterion.getWithClausesForMSSQL( withClauses);
    }
    // An empty metadata group contributes nothing.
    if (_metadataCriteria.hasOperands())
    {
      _metadataCriteria.getWithClausesForMSSQL( withClauses);
    }
    // For example, clauses "a" and "b" give "WITH a, b ". With no clauses the result is the empty
    // string.
    if (withClauses.size() > 0)
    {
      sql.append("WITH ");
      boolean first = true;
      for (String with : withClauses)
      {
        if (!first)
        {
          sql.append( ", ");
        }
        first = false;
        sql.append( with);
      }
      // The trailing space lets the text be placed directly before the rest of the query.
      sql.append( " ");
    }
    
    return sql.toString();
  }//getWithClausesForMSSQL()
  
  /**
   * Implements the full expression under which multiple SelectionCriterion instances are added together by 'and'.
   * Each SelectionCriterion implements its own class-specific toSql() implementation.
   * 
   * @return The SQL expression for one or more SelectionCriterion, if multiple clauses are specified.
   */
  public String toSql()
  {
    StringBuilder sql = new StringBuilder();
    boolean firstPhrase = true;

    // For example, an id criterion plus metadata gives "ASI.pk1 = ? and " followed by the group's
    // SQL. With neither, the result is empty.
    if (null != _parameterCriterion) 
    {
      sql.append( _parameterCriterion.toSql());
      firstPhrase = false;
    }
    if (_metadataCriteria.hasOperands())
    {
      if (!firstPhrase)
      {
        // " and " is added only between two present parts, never at the start.
        sql.append( " and ");
      }
      sql.append( _metadataCriteria.toSql());
    }
    
    return sql.toString();
  }//toSql()
  
  /**
   * Marshalls the query parameter values for each sub-criterion, in group by criterion type
   * in order: first all 'with' clause parameters (parameter criterion, then metadata),
   * then all 'where' clause parameters in the same order.
   * 
   * @param container The currently open container instance
   * @param stmt The currently open statement instance
   * @param columnPosition The current position value into which to marshall the next parameter value
   * @return The updated value for the current parameter position
   * @throws SQLException
   * @throws PersistenceException
   */
  public int marshal(Container container, PreparedStatement stmt, int columnPosition) throws SQLException, PersistenceException
  {
    // Every with-clause value is bound before any where-clause value, because the WITH text comes
    // first in the statement and binds must follow placeholder order. Within each phase the
    // parameter criterion comes before the metadata group.
    if (null != _parameterCriterion)
    {
      columnPosition = _parameterCriterion.marshalWith( container, stmt, columnPosition);
    }
    columnPosition = _metadataCriteria.marshalWith( container, stmt, columnPosition);
    if (null != _parameterCriterion)
    {
      columnPosition = _parameterCriterion.marshal( container, stmt, columnPosition);
    }
    columnPosition = _metadataCriteria.marshal( container, stmt, columnPosition);
    
    return columnPosition;
  }//marshal()

  /**
   * Getter
   */
  public ParameterCriterion getParameterCriterion()
  {
    return _parameterCriterion;
  }
  
  /**
   * Setter
   */
  public void setParameterCriterion(ParameterCriterion parameterCriterion)
  {
    _parameterCriterion = parameterCriterion;
  }
  
  /**
   * Adds metadata criteria directly, or inside one or more LogicalCriteria for evaluation.
   * 
   * @param metadataCriterion The metadata criterion to add
   */
  public void addMetadataCriterion( MetadataCriterion metadataCriterion)
  {
    _metadataCriteria.addMetadataCriterion( metadataCriterion);
  }
  
  /**
   * Adds one or more logical SQL operator criteria for evaluation.
   * @param logicalCriterion The logical criterion (base class) to add
   */
  public void addLogicalCriterion( LogicalCriterion logicalCriterion)
  {
    _metadataCriteria.addLogicalCriterion( logicalCriterion);
  }
  
  /**
   * Adds one or more structure criteria (such as LIKE) for evaluation.
   * @param structureCriterion The structure criterion (base class) to add
   */
  public void addStructureCriterion( StructureCriterion structureCriterion)
  {
    _metadataCriteria.addStructureCriterion( structureCriterion);
  }
  
  /**
   * Getter
   * 
   * @return AndCriteria The list of sibling metadata criteria
   */
  public AndCriterion getMetadataCriteria()
  {
    // Returns the live group, so criteria added through it change this object's SQL and binds.
    return _metadataCriteria;
  }

}
