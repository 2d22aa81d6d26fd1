package blackboard.data.qti.asi.outcomes;

import java.io.Serializable;

/**
 * Maps an incoming variable name to an outgoing one. The incoming name starts null and the
 * outgoing name at Variables.DEFAULT_NAME. Neither setter checks for null.
 */
public class MapOutput
	implements Serializable
{
	private static final long serialVersionUID = -4216282986165836034L;

	private String _incomingName = null;
	private String _outgoingName = Variables.DEFAULT_NAME;

	/**
	 * Constructs a MapOutput.
	 */
	public MapOutput ()
	{
	}

	/**
	 * Gets the incoming variable name.
	 * 
	 * @return The incoming variable name.
	 */
	public String getIncomingVariableName ()
	{
		return _incomingName;
	}

	/**
	 * Sets the incoming variable name.
	 * 
	 * @param incomingName The incoming variable name.
	 */
	public void setIncomingVariableName (String incomingName)
	{
		_incomingName = incomingName;
	}

	/**
	 * Gets the outgoing variable name.
	 * 
	 * @return The outgoing variable name.
	 */
	public String getOutgoingVariableName ()
	{
		return _outgoingName;
	}

	/**
	 * Sets the outgoing variable name.
	 * 
	 * @param outgoingName The outgoing variable name.
	 */
	public void setOutgoingVariableName (String outgoingName)
	{
		_outgoingName = outgoingName;
	}
}
