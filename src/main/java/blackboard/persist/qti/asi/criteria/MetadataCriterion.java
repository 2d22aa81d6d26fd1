package blackboard.persist.qti.asi.criteria;

import blackboard.base.BbEnum;
import blackboard.persist.Container;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.qti.asi.impl.AsiObjectDbMap;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * This class is based on the SelectionCriterion abstract class; therefore, criteria here refer to a simple
 * metadata criterion consisting of a name, a comparison operator and, where the operator needs one, a value.
 * 
 */
public class MetadataCriterion extends SelectionCriterion
{
  //
  // Member variables
  //
  private String _mdName = null;
  /**
   * Only bound when the operator takes an operand; IS_NULL and IS_NOT_NULL leave it unused.
   */
  private Object _mdValue = null;
  
  /** 
   * Metadata match criterion operator to use (default EQ).
   */
  private MetadataOperator _mdOperator = MetadataOperator.DEFAULT;

  /**
   * Table alias value override, in the case that the usual "ASI" alias is not present in the query.
   */
  private String _alias = null;
  
  //
  // Constructors
  //
  public MetadataCriterion()
  {
  }
  
  public MetadataCriterion( MetadataOperator metadataOperator, String metadataName, Object metadataValue)
  {
    // Passes a null alias so the "ASI" default applies.
    this( metadataOperator, metadataName, metadataValue, null);
  }
  
  public MetadataCriterion( MetadataOperator metadataOperator, String metadataName, Object metadataValue, String alias)
  {
    _mdName = metadataName;
    _mdValue = metadataValue;
    _alias = alias;
    // Goes through the setter so a null operator is rejected here, not later in toSql().
    setMetadataOperator( metadataOperator);
  }
  
  /**
   * Adds any table aliases this criterion needs to the WITH clause used by the MSSQL query driver.
   */
  public void getWithClausesForMSSQL( List<String> withClauses)
  {
    // do nothing; no additional tables are used
  }
  
  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#toSql()
   */
  public String toSql()
  {
    // For example, name "title" with LTE and no alias gives "ASI.title <= ?". With IS_NULL it
    // gives "ASI.title is null " with no placeholder.
    String tableAlias = (_alias == null) ? new String( "ASI") : _alias;
    StringBuilder sql = new StringBuilder();
    // The name is written as the column after the alias. marshal() also uses it as the mapping
    // key, so it must be valid for both.
    sql.append( tableAlias + "." + _mdName);
    sql.append( " " + _mdOperator.toFieldName() + " ");
    // The placeholder is written under the same test marshal() uses to bind, which keeps "?" count
    // and bind count equal.
    if (operatorNeedsParameter())
    {
      sql.append( "?");
    }
    
    return sql.toString();
  }//toSql()
  
  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshalWith(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshalWith(Container container, PreparedStatement stmt, int columnPosition)
  {
    // No tables are joined for this result:
    return columnPosition;
  }//marshalWith()
  
  /* (non-Javadoc)
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshal(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshal(Container container, PreparedStatement stmt, int columnPosition) throws SQLException, PersistenceException
  {
    if (!operatorNeedsParameter())
    {
      // Returns the position unchanged because toSql() wrote no "?" for this operator. Later
      // criteria then keep their indexes.
      return columnPosition;
    }
    DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();
    DbMapping mapping = objMap.getMapping( _mdName);
    // Moves to the next 1-based index after the last one bound.
    columnPosition++;
    mapping.marshall( container, stmt, columnPosition, _mdValue);

    return columnPosition;
  }//marshal()
  
  // Getters and Setters
  public String getMetadataName()
  {
    return _mdName;
  }

  public void setMetadataName(String metadataName)
  {
    _mdName = metadataName;
  }

  public Object getMetadataValue()
  {
    return _mdValue;
  }

  public void setMetadataValue(Object metadataValue)
  {
    _mdValue = metadataValue;
  }

  public MetadataOperator getMetadataOperator()
  {
    return _mdOperator;
  }

  public void setMetadataOperator(MetadataOperator metadataOperator)
  {
    if (null == metadataOperator)
    {
      // Null is rejected so toSql() always has operator text to write.
      throw new IllegalArgumentException("The metadataOperator attribute may not be null.");
    }
    _mdOperator = metadataOperator;
  }

  /**
   * Indicates whether the currently set operator for this metadata criterion expects a parameter
   * value.  This consolidates the decision in one place so it can easily change should additional
   * comparison operators be added to the MetadataOperator enum.
   * 
   * @return Whether the parameter is an operand for the comparison operator.  True means the parameter
   *          is an operand for comparison operator; false means the parameter is not used for the 
   *          comparison operator.  
   */
  private boolean operatorNeedsParameter()
  {
    // Only IS_NULL and IS_NOT_NULL take no operand. If another such operator is added and not
    // listed here, toSql() writes a "?" after it and marshal() binds a value into it.
    return (MetadataOperator.IS_NULL != _mdOperator && MetadataOperator.IS_NOT_NULL != _mdOperator);
  }

  //
  // Internal classes
  //
  /**
   * The comparison operator enumerated list for string comparison operations.
   * When adding new values, be sure to modify the operatorNeedsParameter method.
   *
   */
  public static final class MetadataOperator extends BbEnum
  {
    private static final long serialVersionUID = -2743919828213186951L;

    ////
    // Constructor
    ////
    private MetadataOperator( String sqs)
    {
      // The string given here is the operator text that toSql() writes through toFieldName().
      super( sqs);
    }

    ////
    // Member methods
    ////
    /**
     * Returns a list of all MetadataOperator values.
     *
     * @return MetadataOperator[] The list of all values for the operator
     */
    public static MetadataOperator[] getValues()
    {
      return (MetadataOperator[]) BbEnum.getValues( MetadataOperator.class);
    }//getValues()

    /**
     * Returns the MetadataOperator for a given external storage string.
     *
     * @param sqs The external storage string for the requested type (non null)
     * @return MetadataOperator The requested type.
     */
    public static MetadataOperator fromFieldName(String sqs) throws IllegalArgumentException
    {
      // Looks up by the same string given to the constructor. For example, "<=" gives LTE.
      return (MetadataOperator) BbEnum.fromFieldName( sqs, MetadataOperator.class);
    }//fromFieldName()

    ////
    // Static members
    ////

    /** The equals operator */
    public static final MetadataOperator EQ = new MetadataOperator( "=");
    /** The not-equals operator */
    public static final MetadataOperator NEQ = new MetadataOperator( "<>");
    /** The less-than operator */ 
    public static final MetadataOperator LT = new MetadataOperator( "<");
    /** The less-than or equals operator */
    public static final MetadataOperator LTE = new MetadataOperator( "<=");
    /** The greater-than operator */
    public static final MetadataOperator GT = new MetadataOperator( ">");
    /** The greater-than or equals operator */
    public static final MetadataOperator GTE = new MetadataOperator( ">=");
    /** The like operator */
    public static final MetadataOperator LIKE = new MetadataOperator( "like");
    /** The is null operator */
    public static final MetadataOperator IS_NULL = new MetadataOperator( "is null");
    /** The is not null operator */
    public static final MetadataOperator IS_NOT_NULL = new MetadataOperator( "is not null");

    /** This is the default comparison operator */
    public static final MetadataOperator DEFAULT = (MetadataOperator) defineDefault( EQ);

  }//nested class: MetadataOperator

}
