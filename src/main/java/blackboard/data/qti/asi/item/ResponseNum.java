package blackboard.data.qti.asi.item;

/**
 * A Response structure to hold the ResponseLabel values of the acceptable
 * answers for a QTI num or numRange interaction.
 * 
 */
public class ResponseNum extends Response
{
  /**
   * A unique identifier for this class used by serialization.
   */
  private static final long serialVersionUID = 9123538149938369236L;
  
  /**
   * The response by enumerated type.
   */
  private static final Response.Type _responseType = Response.Type.NUM;

  /**
   * Builds an instance of ResponseNum with the default values.
   */
  public ResponseNum()
  {
    super();
  }

  /**
   * @see blackboard.data.qti.asi.item.Response#getResponseType()
   */
  @Override
  public Type getResponseType()
  {
    // The type is fixed for the class, so every instance reports NUM whatever its other state.
    return _responseType;
  }

  /**
   * @see blackboard.data.qti.asi.item.Response#getResponseTypeAsString()
   */
  @Override
  public String getResponseTypeAsString()
  {
    // The string form is the field name of the fixed NUM type.
    return _responseType.toFieldName();
  }
}
