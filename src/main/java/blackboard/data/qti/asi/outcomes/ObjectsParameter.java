package blackboard.data.qti.asi.outcomes;

import java.io.Serializable;

/**
 * A name and value pair of strings. The no-argument constructor leaves both null.
 */
public class ObjectsParameter
	implements Serializable
{
	private static final long serialVersionUID = 8591595700721781276L;

	private String _parameterName = null;
	private String _parameterValue = null;

	/**
	 * Constructs an ObjectsParameter.
	 */
	public ObjectsParameter ()
	{
	}

	/**
	 * Constructs an ObjectsParameter.
	 * 
	 * @param parameterName A parameter name.
	 * @param parameterValue A parameter value.
	 */
	public ObjectsParameter (String parameterName, String parameterValue)
	{
		// Both values are stored as given, with no null or empty check.
		this._parameterName = parameterName;
		this._parameterValue = parameterValue;
	}

	/**
	 * Gets the parameter name.
	 * 
	 * @return The parameter name.
	 */
	public String getParameterName ()
	{
		return _parameterName;
	}

	/**
	 * Sets the parameter name.
	 * 
	 * @param parameterName The parameter name.
	 */
	public void setParameterName (String parameterName)
	{
		_parameterName = parameterName;
	}

	/**
	 * Gets the parameter value.
	 * 
	 * @return The parameter value.
	 */
	public String getParameterValue ()
	{
		return _parameterValue;
	}

	/**
	 * Sets the parameter value.
	 * 
	 * @param parameterValue The parameter value.
	 */
	public void setParameterValue (String parameterValue)
	{
		_parameterValue = parameterValue;
	}
}
