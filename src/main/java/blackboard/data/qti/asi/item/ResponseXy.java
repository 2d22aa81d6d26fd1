package blackboard.data.qti.asi.item;

/**
 * A container for the Map, presentation, grading and processing hints related
 * to an xy Response interaction.
 * 
 */
public class ResponseXy extends Response
{

  /**
   * A unique identifier for this class used by serialization.
   */
  private static final long serialVersionUID = -1024051100493727199L;
  
  /**
   * The response by enumerated type.
   */
  private static final Response.Type _responseType = Response.Type.XY;

  /**
   * Builds an instance of ResponseXy with the default values.
   */
  public ResponseXy()
  {
    super();
  }

  /**
   * @see blackboard.data.qti.asi.item.Response#getResponseType()
   */
  @Override
  public Type getResponseType()
  {
    // The type is fixed for the class, so every instance reports XY whatever its other state.
    return _responseType;
  }

  /**
   * @see blackboard.data.qti.asi.item.Response#getResponseTypeAsString()
   */
  @Override
  public String getResponseTypeAsString()
  {
    // The string form is the field name of the fixed XY type.
    return _responseType.toFieldName();
  }
}
