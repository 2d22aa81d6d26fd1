package blackboard.data.qti.asi.sao;

import blackboard.base.BbEnum;

import java.io.Serializable;

/**
 * This class represents a selection or test on a single constraint/aspect of an assessment,
 * given in terms of metadata values and a relationship.
 * 
 */
public class SelectionMetadata
implements SelectionCriterion, Serializable
{
  /**
   * Constant which performs the work of defining the serialization ID for this class (which will
   * change only when the persistent form of the object changes) and the serialization format of the
   * class (which will change when the format of the XML is changed/modified).
   */
  private static final long serialVersionUID = -5500257997326240428L;
  
  /**
   * Name and value start null and are never checked. The operator starts as
   * MetadataOperator.DEFAULT, which is EQ.
   */
  private String _metadataName = null;
  private String _metadataValue = null;
  private MetadataOperator _metadataOperator = MetadataOperator.DEFAULT;

  /**
   * Constructs a SelectionMetadata object.
   */
  public SelectionMetadata()
  {
  }

  /**
   * Constructs and initializes a SelectionMetadata object.
   * 
   * @param metadataOperator The MetadataOperator used for evaluation of the selection.
   * @param metadataName The name of the metadata.
   * @param metadataValue The value of the metadata.
   */
  public SelectionMetadata(MetadataOperator metadataOperator,
                           String metadataName,
                           String metadataValue)
  {
    _metadataName = metadataName;
    _metadataValue = metadataValue;
    // Goes through the setter so that a null operator is rejected. Name and value are stored as
    // given.
    setMetadataOperator(metadataOperator);
  }

  /**
   * Get the metadata name.
   * 
   * @return The metadata name
   */
  public String getMetadataName()
  {
    return _metadataName;
  }

  /**
   * Set the name of the metadata used during evaluation.
   * 
   * @param metadataName The name
   */
  public void setMetadataName(String metadataName)
  {
    _metadataName = metadataName;
  }

  /**
   * Get the value of the metadata to be used in evaluation.
   * 
   * @return The value for evaluation
   */
  public String getMetadataValue()
  {
    return _metadataValue;
  }

  /**
   * Set the value to be used as the comparison item for evaluation
   * 
   * @param metadataValue The value that is used
   */
  public void setMetadataValue(String metadataValue)
  {
    _metadataValue = metadataValue;
  }

  /**
   * Get the MetadataOperator used in evaluation
   * 
   * @return The MetadataOperator used
   */
  public MetadataOperator getMetadataOperator()
  {
    return _metadataOperator;
  }

  /**
   * Get the String representation of the MetadataOperator
   * 
   * @return The String representation of the MetadataOperator
   */  
  public String getMetadataOperatorAsString()
  {
    // Returns the operator's field name, for example "NEQ" for MetadataOperator.NEQ.
    return _metadataOperator.toFieldName();
  }
 
  /**
   * Set the MetadataOperator used for evaluation
   * 
   * @param metadataOperator (Cannot be null)
   */
  public void setMetadataOperator(MetadataOperator metadataOperator)
  {
    // This guard keeps the field non-null, which getMetadataOperatorAsString relies on.
    if (null == metadataOperator)
      throw new IllegalArgumentException("The metadataOperator attribute may not be null.");
    
    _metadataOperator = metadataOperator;
  }
  
  /**
   * Sets the MetadataOperator which is used for evaluation.
   * 
   * @param metadataOperator (Should not be null or be empty)
   */
  public void setMetadataOperatorAsString(String metadataOperator)
  {
    // Trimmed before lookup, so " GTE " resolves to GTE. A null string throws NullPointerException
    // from trim() and leaves the field unchanged.
    _metadataOperator = (MetadataOperator)BbEnum.fromFieldName(metadataOperator.trim(), MetadataOperator.class);
  }
  
  /**
   * The MetadataOperator enum.
   */
  public static final class MetadataOperator
    extends BbEnum
  {
    /**
     * Constant which performs the work of defining the serialization ID for this class (which will
     * change only when the persistent form of the object changes) and the serialization format of the
     * class (which will change when the format is changed/modified).
     */
    private static final long serialVersionUID = 4525694621365143441L;

    /**
     * Constructs MetadataOperator object, with name.
     * 
     * @param fieldName The field name of the operator
     */
    private MetadataOperator(String fieldName)
    {
      super(fieldName);
    }
  
    /**
     * Get an array of MetadataOperators
     * 
     * @return The array of MetadataOperators
     */
    public static MetadataOperator[] getValues()
    {
      return (MetadataOperator[])BbEnum.getValues(MetadataOperator.class);
    }
  
    /**
     * Looks up the exact string with no trimming, unlike setMetadataOperatorAsString.
     */
    public static MetadataOperator fromFieldName(String fieldName)
      throws IllegalArgumentException
    {
      return (MetadataOperator)BbEnum.fromFieldName(fieldName, MetadataOperator.class);
    }
  
    /**
     * These are the same six codes as VariableTest.TestOperator, but in a separate type, so values
     * of one cannot stand in for the other.
     */
    public static final MetadataOperator EQ = new MetadataOperator("EQ");
    public static final MetadataOperator NEQ = new MetadataOperator("NEQ");
    public static final MetadataOperator LT = new MetadataOperator("LT");
    public static final MetadataOperator LTE = new MetadataOperator("LTE");
    public static final MetadataOperator GT = new MetadataOperator("GT");
    public static final MetadataOperator GTE = new MetadataOperator("GTE");

    /**
     * This must come after EQ, because static fields initialize in textual order.
     */
    public static final MetadataOperator DEFAULT = (MetadataOperator)defineDefault(EQ);
  
  }

}
