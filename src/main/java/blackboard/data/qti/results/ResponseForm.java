package blackboard.data.qti.results;

import blackboard.base.BbEnum;
import blackboard.data.qti.asi.item.Render;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Java class for ResponseForm complex type.
 */
public class ResponseForm implements Serializable
{
  private static final long serialVersionUID = 3340575375737116623L;
  
  /**
   * All four enum fields start at their DEFAULT and their setters reject null, so the AsString
   * getters can call toFieldName without a null check.
   */
  private blackboard.data.qti.asi.item.Response.Cardinality _cardinality = blackboard.data.qti.asi.item.Response.Cardinality.DEFAULT;
  private blackboard.data.qti.asi.item.Response.Timing _timing = blackboard.data.qti.asi.item.Response.Timing.DEFAULT;
  private blackboard.data.qti.asi.item.Response.Type _responseType = blackboard.data.qti.asi.item.Response.Type.DEFAULT;
  private Render.Type _renderType = Render.Type.DEFAULT;
  private List<CorrectResponse> _correctResponses = null;
  private ExtensionResponseForm _extension = null;

  public ResponseForm()
  {
      // Created eagerly so the correct-response accessors never see a null list; a new form starts
      // with none.
      _correctResponses = new ArrayList<CorrectResponse>();
  }

/**
 * Gets the value of the cardinality property.
 * @return Cardinality 
 * 
 */
  public blackboard.data.qti.asi.item.Response.Cardinality getCardinality()
  {
    return _cardinality;
  }

  /**
   * Returns the field name of the current value, which is never null while the setters keep the
   * non-null rule.
   */
  public String getCardinalityAsString()
  {
    return _cardinality.toFieldName();
  }

/**
 * Sets the value of the cardinality property.
 * @param cardinality Cardinality new value
 * 
 */
  public void setCardinality(blackboard.data.qti.asi.item.Response.Cardinality cardinality)
    throws IllegalArgumentException
  {
    // Rejecting null here keeps getCardinalityAsString from failing later.
    if (null == cardinality)
      throw new IllegalArgumentException("The cardinality attribute may not be null.");
    _cardinality = cardinality;
  }

  public void setCardinalityAsString(String cardinality)
  {
    // The name is trimmed before lookup, so surrounding whitespace is ignored; a null argument
    // fails on trim before any lookup.
    _cardinality = (blackboard.data.qti.asi.item.Response.Cardinality)BbEnum.fromFieldName(cardinality.trim(), 
      blackboard.data.qti.asi.item.Response.Cardinality.class);
  }

/**
 * Gets the value of the timing property.
 * @return Timing 
 * 
 */
  public blackboard.data.qti.asi.item.Response.Timing getTiming()
  {
    return _timing;
  }

  public String getTimingAsString()
  {
    return _timing.toFieldName();
  }

/**
 * Sets the value of the timing property.
 * @param timing Timing new value
 * 
 */
  public void setTiming(blackboard.data.qti.asi.item.Response.Timing timing)
    throws IllegalArgumentException
  {
    if (null == timing)
      throw new IllegalArgumentException("The timing attribute may not be null.");
    _timing = timing;
  }

  public void setTimingAsString(String timing)
  {
    // Same trimmed lookup as setCardinalityAsString; a null argument fails on trim.
    _timing = (blackboard.data.qti.asi.item.Response.Timing)BbEnum.fromFieldName(timing.trim(), 
      blackboard.data.qti.asi.item.Response.Timing.class);
  }

/**
 * Gets the value of the responseType property.
 * @return ResponseType 
 * 
 */
  public blackboard.data.qti.asi.item.Response.Type getResponseType()
  {
    return _responseType;
  }

  public String getResponseTypeAsString()
  {
    return _responseType.toFieldName();
  }

/**
 * Sets the value of the responseType property.
 * @param responseType ResponseType new value
 * 
 */
  public void setResponseType(blackboard.data.qti.asi.item.Response.Type responseType)
    throws IllegalArgumentException
  {
    if (null == responseType)
      throw new IllegalArgumentException("The responseType attribute may not be null.");
    _responseType = responseType;
  }

  public void setResponseTypeAsString(String responseType)
  {
    // Same trimmed lookup as setCardinalityAsString; a null argument fails on trim.
    _responseType = (blackboard.data.qti.asi.item.Response.Type)BbEnum.fromFieldName(responseType.trim(), 
      blackboard.data.qti.asi.item.Response.Type.class);
  }

/**
 * Gets the value of the renderType property.
 * @return RenderType
 * 
 */
  public Render.Type getRenderType()
  {
    return _renderType;
  }

  public String getRenderTypeAsString()
  {
    return _renderType.toFieldName();
  }

/**
 * Sets the value of the renderType property.
 * @param renderType RenderType new value
 * 
 */
  public void setRenderType(Render.Type renderType)
    throws IllegalArgumentException
  {
    if (null == renderType)
      throw new IllegalArgumentException("The type attribute may not be null.");
    _renderType = renderType;
  }

  public void setRenderTypeAsString(String renderType)
  {
    // Same trimmed lookup as setCardinalityAsString; a null argument fails on trim.
    _renderType = (Render.Type)BbEnum.fromFieldName(renderType.trim(), Render.Type.class);
  }
/**
* Adds a CorrectResponse to the list represented by
* this object.
* @param index the list position
* @param correctResponse CorrectResponse
*/
  public void addCorrectResponse(int index, CorrectResponse correctResponse)
  {
  // Inserts and shifts later entries; index must lie from 0 to the current count.
  _correctResponses.add(index, correctResponse);
  }

/**
 * Adds a CorrectResponse to the list represented by
* this object.
* @param correctResponse CorrectResponse
*/
  public void addCorrectResponse(CorrectResponse correctResponse)
  {
  _correctResponses.add(correctResponse);
  }
/**
* Indexed accessor for the correctResponse list.
* @param index int
* @return CorrectResponse the data for the specified index in the list
*/
  public CorrectResponse getCorrectResponse(int index)
  {
  return (_correctResponses.get(index));
  }
/**
* Replaces the CorrectResponse at the given position in the list.
* @param index int
* @param correctResponse CorrectResponse
* @return the CorrectResponse previously at that position
*/
  public CorrectResponse setCorrectResponse(int index, CorrectResponse correctResponse)
  {
    return _correctResponses.set(index, correctResponse);
  }
/**
* Removes a CorrectResponse from the list represented by
* this object.
* @param index the list position
*/
  public CorrectResponse removeCorrectResponse(int index)
  {
   return (_correctResponses.remove(index));
  }
/**
* Gets the number of CorrectResponse elements in the list.
* @return the count of CorrectResponse elements
*/
  public int getCorrectResponseCount()
  {
  return _correctResponses.size();
  }
/**
* Gets the correct_response list as a {@code CorrectResponse[]}.
* @return the list
*/
  public CorrectResponse[] getCorrectResponses()
  {
     // Returns a fresh array of the current entries; changing it leaves the list as it is.
     CorrectResponse[] correctResponses = new CorrectResponse[getCorrectResponseCount()];
     return (_correctResponses.toArray(correctResponses));
  }
/**
* Sets the correct_response list for this property to the passed in {@code CorrectResponse[]}.
* @param correctResponses the list
*/
  public void setCorrectResponses(CorrectResponse[] correctResponses)
  {
     // Clears before adding, so a null array leaves the list empty and then throws from
     // Arrays.asList.
     _correctResponses.clear();
     _correctResponses.addAll(Arrays.asList(correctResponses));
  }

  public void setExtension(ExtensionResponseForm extension) 
  {
    // Accepts null; the extension is optional and starts null.
    _extension = extension;
  }

  public ExtensionResponseForm getExtension() 
  {
    return _extension;
  }
}
