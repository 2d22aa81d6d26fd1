package blackboard.data.qti.asi.item;

/**
 * A container for the Map, presentation, grading and processing hints related
 * to a lid Response interaction.
 * 
 */
public class ResponseLid extends Response
{
  /**
   * A unique identifier for this class used by serialization.
   */
  private static final long serialVersionUID = 8878421700543668370L;
  
  /**
   * The response by enumerated type.
   */
  private static final Response.Type _responseType = Response.Type.LID;

  /**
   * Builds an instance of ResponseLid with the default values.
   */
  public ResponseLid()
  {
    super();
  }

  /**
   * @see blackboard.data.qti.asi.item.Response#getResponseType()
   */
  @Override
  public Type getResponseType()
  {
    // The type is fixed for the class, so every instance reports LID whatever its other state.
    return _responseType;
  }

  /**
   * @see blackboard.data.qti.asi.item.Response#getResponseTypeAsString()
   */
  @Override
  public String getResponseTypeAsString()
  {
    // The string form is the field name of the fixed LID type.
    return _responseType.toFieldName();
  }
}
