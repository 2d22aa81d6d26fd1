package blackboard.data.qti.asi.outcomes;

import java.io.Serializable;

/**
 * The Processing Parameter represents tool-specific 
 * instructions for outcome processing. 
 * NOTE: this class not extend BbPersistent.
 * 
 */
public class ProcessingParameter implements Serializable
{    
  /**
   * Serialized form identifier for this name and value pair.
   */
  private static final long serialVersionUID = 5540128609077491311L;
                                              
  /**
   * Parameter name
   */
  private String _parameterName = null;

  /**
   * Parameter value
   */
  private String _parameterValue = null;

  /**
   * Default constructor
   */
  public ProcessingParameter()
  {
    super();
  }

  /**
   * Constructor
   * @param String parameterName
   * @param String parameterValue
   */
  public ProcessingParameter(String parameterName, String parameterValue)
  {
    super();
    // Both name and value are stored as given; no check is made for null or empty.
    _parameterName = parameterName;
    _parameterValue = parameterValue;
  }

  /**
   * Get the name of this parameter
   * @return String parameter name
   */
  public String getParameterName()
  {
    return _parameterName;
  }

  /**
   * Set the name of this parameter
   * @param String parameterName
   */
  public void setParameterName(String parameterName)
  {
    _parameterName = parameterName;
  }

  /**
   * Get the value of the parameter to evaluate
   * @return parameter value
   */
  public String getParameterValue()
  {
    return _parameterValue;
  }

  /**
   * Set the value of the parameter to evaluate
   * @param String parameterValue
   */
  public void setParameterValue(String parameterValue)
  {
    _parameterValue = parameterValue;
  }
}
