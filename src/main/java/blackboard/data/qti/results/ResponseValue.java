package blackboard.data.qti.results;

import blackboard.base.BbEnum;
import blackboard.base.FormattedText;
import blackboard.data.qti.asi.common.MatFormattedText;

import java.io.Serializable;

/**
 * Java class for ResponseValue complex type.
 */
public class ResponseValue implements Serializable
{
  private static final long serialVersionUID = 164420947115887914L;
  
  /**
   * Stays -1 until setResponseTime is called.
   */
  private int _responseTime = -1;
  private String _entityReference = null;
  private String _uri= null;
  private ResponseStatus _responseStatus = ResponseStatus.DEFAULT;
  private String _value = null;
  private MatFormattedText _formattedText = null;

  public ResponseValue()
  {
  }

  public ResponseValue(String value)
  {
  	// Stored as given, without the trim that setValue applies; getValue trims on read, so callers
  	// see the same result either way.
  	_value = value;
  }

  public ResponseValue(FormattedText formattedText)
  {
  	// Wraps the text in a new MatFormattedText; the plain value stays null with this constructor.
  	_formattedText = new MatFormattedText();
  	_formattedText.setFormattedText(formattedText);
  }

  /**
 * Gets the value of the responseTime property.
 * @return int
 * 
 */
  public int getResponseTime()
  {
    return _responseTime;
  }

/**
 * Sets the value of the responseTime property.
 * @param responseTime int new value
 * 
 */
  public void setResponseTime(int responseTime)
  {
    _responseTime = responseTime;
  }

/**
 * Gets the value of the uri property.
 * @return String
 * 
 */
  public String getUri()
  {
    return _uri;
  }

/**
 * Sets the value of the uri property.
 * @param uri String new value
 * 
 */
  public void setUri(String uri)
  {
    _uri = uri;
  }

/**
 * Gets the value of the entityReference property.
 * @return String
 * 
 */
  public String getEntityReference()
  {
    return _entityReference;
  }

/**
 * Sets the value of the entityReference property.
 * @param entityReference String new value
 * 
 */
  public void setEntityReference(String entityReference)
  {
    _entityReference = entityReference;
  }

/**
 * Gets the value of the responseStatus property.
 * @return ResponseStatus
 * 
 */
  public ResponseStatus getResponseStatus()
  {
    return _responseStatus;
  }

  public String getResponseStatusAsString()
  {
    return _responseStatus.toFieldName();
  }

/**
 * Sets the value of the responseStatus property.
 * @param responseStatus ResponseStatus new value
 * 
 */
  public void setResponseStatus(ResponseStatus responseStatus)
  {
    // Keeps the status non-null so getResponseStatusAsString can call toFieldName safely.
    if (null == responseStatus)
      throw new IllegalArgumentException("The response_status attribute may not be null.");
    _responseStatus = responseStatus;
  }

  public void setResponseStatusAsString(String responseStatus)
  {
    // Trimmed before lookup; a null argument fails on trim.
    _responseStatus = (ResponseStatus)BbEnum.fromFieldName(responseStatus.trim(), ResponseStatus.class);
  }

/**
 * Gets the value of the value property.
 * @return String
 * 
 */
  public String getValue()
  {
    // Trimmed on every read because the String constructor stores the value untrimmed.
    if (_value != null)
     return _value.trim();
    else 
     return null;
  }

/**
 * Sets the value of the value property.
 * @param value String new value
 * 
 */
  public void setValue(String value)
  {
     // Null passes through unchanged; anything else is stored trimmed.
     _value = (value == null) ? value : value.trim();
  }

	/**
	 * Gets the value of the formattedText property.
	 * 
	 * @return MatFormattedText
	 */
	public MatFormattedText getFormattedText()
	{
		return _formattedText;
	}

	/**
	 * Sets the value of the formattedText property.
	 * 
	 * @param formattedText MatFormattedText new value
	 */
	public void setFormattedText(MatFormattedText formattedText)
	{
		_formattedText = formattedText;
	}
    public static final class ResponseStatus extends BbEnum
    {
      private static final long serialVersionUID = 2025801719185839090L;

       /**
        * Private, so the constants below are the only ResponseStatus instances.
        */
       private ResponseStatus(String fieldName)
        {
          super(fieldName);
        }

        public static ResponseStatus[] getValues()
        {
          return (ResponseStatus[]) BbEnum.getValues(ResponseStatus.class);
        }

        public static ResponseStatus fromFieldName(String fieldName)
          throws IllegalArgumentException
        {
          return (ResponseStatus)BbEnum.fromFieldName(fieldName, ResponseStatus.class);
        }

    public static final ResponseStatus NULL = new ResponseStatus("Null");
    public static final ResponseStatus VALID = new ResponseStatus("Valid");
    public static final ResponseStatus NA = new ResponseStatus("NA");
    public static final ResponseStatus INVALID = new ResponseStatus("Invalid");
    /**
     * VALID is the default, and a new ResponseValue starts with it.
     */
    public static final ResponseStatus DEFAULT = (ResponseStatus)defineDefault(VALID);
   }
}
