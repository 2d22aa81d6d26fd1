package blackboard.data.qti.asi.sao;

import java.io.Serializable;

/**
 * This class represents a selection or test using explicit parameters. These parameters
 * must appear as an off-line-supplied parameter list at the time that the selection is instantiated.
 * 
 */
public class SelectionParameter
implements SelectionCriterion, Serializable
{
  /**
   * Constant which performs the work of defining the serialization ID for this class (which will
   * change only when the persistent form of the object changes) and the serialization format of the
   * class (which will change when the format of the XML is changed/modified).
   */
  private static final long serialVersionUID = 8507773752268355610L;
  
  /**
   * Both start null. Nothing here validates them, so null and empty strings are kept as given.
   */
  private String _parameterName = null;
  private String _parameterValue = null;

  /**
   * Constructs a SelectionParameter object.
   */
  public SelectionParameter()
  {
  }

  /**
   * Constructs a SelectionParameter object, initialized with the name and value of the parameter.
   * 
   * @param paramName The name of the parameter.
   * @param paramValue The value of the parameter.
   */
  public SelectionParameter(String paramName, String paramValue)
  {
    // Stored without trimming or checks, exactly as passed.
    _parameterName = paramName;
    _parameterValue = paramValue;
  }

  /**
   * Get the parameter name.
   * 
   * @return The parameter name
   */
  public String getParameterName()
  {
    return _parameterName;
  }

  /**
   * Set the name of the parameter used during evaluation.
   * 
   * @param parameterName The name
   */
  public void setParameterName(String parameterName)
  {
    _parameterName = parameterName;
  }

  /**
   * Get the value of the parameter to be used in evaluation.
   * 
   * @return The value for evaluation
   */
  public String getParameterValue()
  {
    return _parameterValue;
  }

  /**
   * Set the value to be used as the comparison item for evaluation
   * 
   * @param parameterValue The value thats used
   */
  public void setParameterValue(String parameterValue)
  {
    _parameterValue = parameterValue;
  }
  
}
