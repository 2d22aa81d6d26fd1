package blackboard.data.qti.results;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Java class for Response complex type.
 */
public class Response implements Serializable
{
  private static final long serialVersionUID = 1995470671258284485L;

  private String _pliridReference = null;
  private ResponseForm _responseForm = null;
  private NumberOfAttempts _numberOfAttempts = null;
  private List<ResponseValue> _responseValues = null;

  public Response()
  {
      // The list is created here so every list accessor can rely on it being non-null; a new
      // Response starts with no values.
      _responseValues = new ArrayList<ResponseValue>();
  }

/**
 * Gets the value of the pliridReference property.
 * @return String
 * 
 */
  public String getPliridReference()
  {
    return _pliridReference;
  }

/**
 * Sets the value of the pliridReference property.
 * @param pliridReference String new value
 * 
 */
  public void setPliridReference(String pliridReference)
  {
    _pliridReference = pliridReference;
  }

/**
 * Gets the value of the responseForm property.
 * @return ResponseForm
 * 
 */
  public ResponseForm getResponseForm()
  {
    return _responseForm;
  }

/**
 * Sets the value of the responseForm property.
 * @param responseForm ResponseForm new value
 * 
 */
  public void setResponseForm(ResponseForm responseForm)
  {
    _responseForm = responseForm;
  }

/**
 * Gets the value of the numberOfAttempts property.
 * @return NumberOfAttempts
 * 
 */
  public NumberOfAttempts getNumberOfAttempts()
  {
    return _numberOfAttempts;
  }

/**
 * Sets the value of the numberOfAttempts property.
 * @param numberOfAttempts NumberOfAttempts new value
 * 
 */
  public void setNumberOfAttempts(NumberOfAttempts numberOfAttempts)
  {
    _numberOfAttempts = numberOfAttempts;
  }

 /**
* Java class for anonymous complex type.
* @see NumberOfAttempts
* 
* The following schema fragment specifies the expected content contained within this class.
*  <pre>
* &lt;complexType>
*   &lt;simpleContent>
*     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>int">
*       &lt;attribute ref="{}base_type_def uses="optional" />
*       &lt;attribute ref="{}enum_identifier" use="optional" />
*       &lt;attribute ref="{}ext_base_type_def" use="optional" />
*     &lt;/extension>
*   &lt;/simpleContent>
* &lt;/complexType>
* </pre>
* 
*/
  public static class NumberOfAttempts implements Serializable
  {
    private static final long serialVersionUID = 3052202429162483772L;

    /**
     * Holds 0 until setValue is called.
     */
    private int _value = 0;

    /**
 * Gets the value of the value property.
 * @return int
 * 
 */
    public int getValue()
    {
      return _value;
    }

  /**
 * Sets the value of the value property.
 * @param value int new value
 * 
 */
    public void setValue(int value)
    {
      _value = value;
    }
  }

  /**
* Adds a ResponseValue to the list represented by
* this object.
* @param index the list position
* @param responseValue ResponseValue
*/
  public void addResponseValue(int index, ResponseValue responseValue)
  {
  // Inserts at index and shifts later values up; index must lie from 0 to the current count, or
  // ArrayList throws IndexOutOfBoundsException.
  _responseValues.add(index, responseValue);
  }

/**
 * Adds a ResponseValue to the list represented by
* this object.
* @param responseValue ResponseValue
*/
  public void addResponseValue(ResponseValue responseValue)
  {
  _responseValues.add(responseValue);
  }
/**
* Indexed accessor for the response_value list.
* @param index int
* @return ResponseValue the data for the specified index in the list
*/
  public ResponseValue getResponseValue(int index)
  {
  return (_responseValues.get(index));
  }
/**
* Replaces the ResponseValue at the given position in the list.
* @param index int
* @param responseValue ResponseValue
* @return the ResponseValue previously at that position
*/
  public ResponseValue setResponseValue(int index, ResponseValue responseValue)
  {
	  return (_responseValues.set(index, responseValue));
  }
/**
* Removes a ResponseValue from the list represented by
* this object.
* @param index the list position
*/
  public ResponseValue removeResponseValue(int index)
  {
   return (_responseValues.remove(index));
  }
/**
* Gets the number of ResponseValue elements in the list.
* @return the count of ResponseValue elements
*/
  public int getResponseValueCount()
  {
  return _responseValues.size();
  }
/**
* Gets the response_value list as a {@code ResponseValue[]}.
* @return the list
*/
  public ResponseValue[] getResponseValues()
  {
     // Sized to the count so toArray fills and returns this new array; reordering it does not
     // change the list, though the elements themselves are shared.
     ResponseValue[] responseValues = new ResponseValue[getResponseValueCount()];
     return (_responseValues.toArray(responseValues));
  }
/**
* Sets the response_value list for this property to the passed in {@code ResponseValue[]}.
* @param responseValues the list
*/
  public void setResponseValues(ResponseValue[] responseValues)
  {
     // The list is cleared first, so a null array fails in Arrays.asList after the old values are
     // already gone and leaves the list empty.
     _responseValues.clear();
     _responseValues.addAll(Arrays.asList(responseValues));
  }
}
