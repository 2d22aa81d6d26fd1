package blackboard.data.qti.asi.outcomes;

import blackboard.base.BbEnum;

/**
 * <p>The OutcomesMetadata class identifies metadata to be searched 
 * for to determine delivery of feedback for the enclosing 
 * feedback element (such as DisplayFeedback or ConditionVariable).</p>
 * 
 */
public class OutcomesMetadata extends ObjectsCriterion
{    
  private static final long serialVersionUID = 8737758681111130361L;
                                              
  /**
   * Metadata name
   */
  private String _metadataName = null;

  /**
   * Metadata value
   */
  private String _metadataValue = null;

  /**
   * Metadata operator
   */
  private MetadataOperator _metadataOperator = MetadataOperator.DEFAULT;

  /**
   * Default constructor
   */
  public OutcomesMetadata()
  {
    super();
  }

  /**
   * Constructor with pertinent data
   * @param MetadataOperator metadataOperator
   * @param String metadataName
   * @param String metadataValue
   */
  public OutcomesMetadata(MetadataOperator metadataOperator, String metadataName, String metadataValue)
  {
    super();
    // Name and value are stored as given and may be null.
    _metadataName = metadataName;
    _metadataValue = metadataValue;
    // Goes through the setter so a null operator is rejected here as well.
    setMetadataOperator(metadataOperator);
  }

  /**
   * Get the name of the metadata to evaluate
   * @return metadata name
   */
  public String getMetadataName()
  {
    return _metadataName;
  }

  /**
   * Set the name of the metadata to evaluate
   * @param String metadataName
   */
  public void setMetadataName(String metadataName)
  {
    _metadataName = metadataName;
  }

  /**
   * Get the value of the metadata to evaluate
   * @return metadata value
   */
  public String getMetadataValue()
  {
    return _metadataValue;
  }

  /**
   * Set the value of the metadata to evaluate
   * @param String metadataValue
   */
  public void setMetadataValue(String metadataValue)
  {
    _metadataValue = metadataValue;
  }

  /**
   * Get the operator used on the metadata for evaluation
   * @return MetadataOperator  The metadata operator.
   */
  public MetadataOperator getMetadataOperator()
  {
    return _metadataOperator;
  }

  /**
   * Yields the field name, such as "EQ" or "GTE", which setMetadataOperatorAsString accepts back.
   */
  public String getMetadataOperatorAsString()
  {
    return _metadataOperator.toFieldName();
  }

  /**
   * Set the operator used on metadata for evaluation
   * @param MetadataOperator  The metadata operator.
   */
  public void setMetadataOperator(MetadataOperator metadataOperator)
  {
    // Keeps the non-null operator invariant that getMetadataOperatorAsString depends on.
    if (null == metadataOperator)
    {
      throw new IllegalArgumentException("The metadataOperator attribute may not be null.");
    }
    _metadataOperator = metadataOperator;
  }

  public void setMetadataOperatorAsString(String metadataOperator)
  {
    // Surrounding whitespace is trimmed before the lookup, so " LT " matches LT; a null string
    // throws NullPointerException from trim.
    _metadataOperator = (MetadataOperator) BbEnum.fromFieldName(metadataOperator.trim(), MetadataOperator.class);
  }

  /**
   * Enumeration for QTI metadata operator
   */
  public static final class MetadataOperator extends BbEnum
  {
    private static final long serialVersionUID = -1718081878685763072L;

    /**
     * @return clone of MetadataOperator values
     */
    public static MetadataOperator[] getValues()
    {
      return (MetadataOperator[]) BbEnum.getValues(MetadataOperator.class);
    }

    /**
     * Returns the object corresponding to the specified field name.
     *
     * @param fieldName The field name.
     * @return The object corresponding to the specified field name.
     * @throws IllegalArgumentException If the field name is not valid.
     */
    public static MetadataOperator fromFieldName(String fieldName) throws IllegalArgumentException
    {
      return (MetadataOperator) BbEnum.fromFieldName(fieldName, MetadataOperator.class);
    }

    private MetadataOperator(String fieldName)
    {
      super(fieldName);
    }

    /**
     * Field names are matched exactly as written here, in upper case.
     */
    public static final MetadataOperator EQ = new MetadataOperator("EQ");
    public static final MetadataOperator NEQ = new MetadataOperator("NEQ");
    public static final MetadataOperator LT = new MetadataOperator("LT");
    public static final MetadataOperator LTE = new MetadataOperator("LTE");
    public static final MetadataOperator GT = new MetadataOperator("GT");
    public static final MetadataOperator GTE = new MetadataOperator("GTE");
    /**
     * Must be declared after EQ, because static fields initialize in textual order and EQ would
     * otherwise still be null.
     */
    public static final MetadataOperator DEFAULT = (MetadataOperator) defineDefault(EQ);
  }
}
