package blackboard.data.qti.asi.item;

/**
* Response to be processed externally.
*/
public class ResponseExtension implements ResponseFlowStructure
{

  /**
   * Null until setExtension is called, so getExtension may return null.
   */
  private ResponseExtensionElement     _extension     = null;
  /**
   * Always EXTENSION. This class does not extend Response, so it carries no ident, cardinality,
   * timing or materials of its own.
   */
  private static final Response.Type   _responseType = Response.Type.EXTENSION;

  /**
   * Gets the associated response type.
   * @return the response type
   */
  public Response.Type getResponseType()
  {
    return _responseType;
  }

  /**
   * Gets the associated response type in its String form.
   * @return the String version of the response type
   */
  public String getResponseTypeAsString()
  {
    return _responseType.toFieldName();
  }

  /**
   * Gets the extension.
   * @return the extension
   */
  public ResponseExtensionElement getExtension()
  {
    return _extension;
  }

  /**
   * Sets the extension. 
   * @param extension the extension
   */
  public void setExtension(ResponseExtensionElement extension)
  {
    this._extension = extension;
  }
}
