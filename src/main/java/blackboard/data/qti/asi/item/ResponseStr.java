package blackboard.data.qti.asi.item;

/**
 * A Response structure to hold the ResponseLabel values of the acceptable
 * answers for a QTI str interaction.
 * 
 */
public class ResponseStr extends Response
{
  /**
   * A unique identifier for this class used by serialization.
   */
  private static final long serialVersionUID = -4273048188921969298L;
  
  /**
   * The response by enumerated type.
   */
  private static final Response.Type _responseType = Response.Type.STR;

  /**
   * Builds an instance of ResponseStr with the default values.
   */
  public ResponseStr()
  {
    super();
  }

  /**
   * @see blackboard.data.qti.asi.item.Response#getResponseType()
   */
  @Override
  public Type getResponseType()
  {
    // The type is fixed for the class, so every instance reports STR whatever its other state.
    return _responseType;
  }

  /**
   * @see blackboard.data.qti.asi.item.Response#getResponseTypeAsString()
   */
  @Override
  public String getResponseTypeAsString()
  {
    // The string form is the field name of the fixed STR type.
    return _responseType.toFieldName();
  }
}
