package blackboard.data.qti.asi.item;

/**
* Allows the candidate to make multiple choices from one or more sets of possible choices.
*/
public class ResponseGrp extends Response
{

  private static final long  serialVersionUID = -7880846025358212968L;
  /**
   * Always GRP. Ident, cardinality, timing, rendering and materials all come from Response.
   */
  private static final Type  _responseType      = Type.GRP;

  public Type getResponseType()
  {
    return _responseType;
  }

  public String getResponseTypeAsString()
  {
    return _responseType.toFieldName();
  }

}
