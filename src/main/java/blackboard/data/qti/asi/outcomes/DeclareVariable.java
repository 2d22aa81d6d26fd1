package blackboard.data.qti.asi.outcomes;

import blackboard.base.BbEnum;
import blackboard.data.qti.asi.outcomes.Variables.VariableType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Declaration of one outcome variable. The numeric setters convert their argument through
 * toString() to the class matching the current type: INTEGER to Integer, DECIMAL to Float,
 * SCIENTIFIC to BigDecimal, and BOOLEAN to Boolean for the default and cut values only. The type
 * must be set before these values. Changing the type later does not convert values already stored.
 */
public class DeclareVariable
	implements Serializable
{
	private static final long serialVersionUID = -1089855971996598401L;

	private String _variableName = Variables.DEFAULT_NAME;
	private VariableType _variableType = Variables.VariableType.DEFAULT;
	private Object _defaultValue = Variables.DEFAULT_VALUE;
	private Object _cutValue;
	private Object _minimumValue;
	private Object _maximumValue;
	private List<String> _members = null;

	/**
	 * Constructs a DeclareVariable.
	 */
	public DeclareVariable ()
	{
		// Delegates so the members list is created in one place.
		this (Variables.DEFAULT_NAME);
	}

	/**
	 * Constructs a DeclareVariable with a variable name.
	 * 
	 * @param variableName The variable name.
	 */
	public DeclareVariable (String variableName)
	{
		// The name is stored without a null check.
		_variableName = variableName;
		_members = new ArrayList<String> ();
	}

	/**
	 * Gets the variable name.
	 * 
	 * @return The variable name.
	 */
	public String getVariableName ()
	{
		return _variableName;
	}

	/**
	 * Sets the variable name.
	 * 
	 * @param variableName The variable name.
	 */
	public void setVariableName (String variableName)
	{
		_variableName = variableName;
	}

	/**
	 * Gets the variable type.
	 * 
	 * @return The variable type.
	 */
	public VariableType getVariableType ()
	{
		return _variableType;
	}

	/**
	 * Gets the variable type as a string.
	 * 
	 * @return The variable type as a string.
	 */
	public String getVariableTypeAsString ()
	{
		return _variableType.toFieldName ();
	}

	/**
	 * Sets the variable type.
	 * 
	 * @param variableType The variable type.
	 * @throws IllegalArgumentException if the variableType is null.
	 */
	public void setVariableType (VariableType variableType)
		throws IllegalArgumentException
	{
		if (null == variableType)
		{
			throw new IllegalArgumentException ("The varType attribute may not be null.");
		}

		_variableType = variableType;
	}

	/**
	 * Sets the variable type as a string.
	 * 
	 * @param variableType The variable type.
	 * @throws IllegalArgumentException if the variableType is null.
	 */
	public void setVariableTypeAsString (String variableType)
		throws IllegalArgumentException
	{
		if (null == variableType)
		{
			throw new IllegalArgumentException ("The varType attribute may not be null.");
		}

		// Surrounding whitespace is trimmed before the lookup. Unlike setVariableType, this method
		// does not itself reject a lookup result that is null.
		_variableType = (VariableType) BbEnum.fromFieldName (variableType.trim (), VariableType.class);
	}

	/**
	 * Gets the minimum value.
	 * 
	 * @return The minimum value.
	 * @throws UnsupportedOperationException if the VariableType is not numeric.
	 */
	public Object getMinimumValue ()
	{
		// A non-numeric type throws even when no minimum was ever set.
		if (isNumericType ())
		{
			return _minimumValue;
		}
		else
		{
			// Minimum value is only allowed for numeric types.
			throw new UnsupportedOperationException (
				"Minimum and maximum values are not supported for non-numeric variable types.");
		}
	}

	/**
	 * Sets the minimum value.
	 * 
	 * @param minimumValue The minimum value.
	 */
	public void setMinimumValue (Object minimumValue)
	{
		// For numeric types a null argument throws NullPointerException from toString(); there is
		// no null branch here as there is in setMaximumValue. INTEGER with "2.5" throws
		// NumberFormatException, DECIMAL turns "2.5" into 2.5f, and SCIENTIFIC keeps "1.5E3"
		// exactly as a BigDecimal.
		if (VariableType.INTEGER == _variableType)
		{
			_minimumValue = Integer.valueOf (minimumValue.toString ());
		}
		else if (VariableType.DECIMAL == _variableType)
		{
			_minimumValue = new Float (minimumValue.toString ());
		}
		else if (VariableType.SCIENTIFIC == _variableType)
		{
			_minimumValue = new BigDecimal (minimumValue.toString ());
		}
		else
		{
			// Minimum value is only allowed for numeric types.
			throw new UnsupportedOperationException (
				"Minimum and maximum values are not supported for non-numeric variable types.");
		}
	}

	/**
	 * Gets the maximum value.
	 * 
	 * @return The maximum value.
	 * @throws UnsupportedOperationException if the VariableType is not numeric.
	 */
	public Object getMaximumValue ()
	{
		// A non-numeric type throws even when the maximum is null.
		if (isNumericType ())
		{
			return _maximumValue;
		}
		else
		{
			// Maximum value is only allowed for numeric types.
			throw new UnsupportedOperationException (
				"Minimum and maximum values are not supported for non-numeric variable types.");
		}
	}

	/**
	 * Sets the maximum value.
	 * 
	 * @param maximumValue The maximum value.
	 */
	public void setMaximumValue (Object maximumValue)
	{
		// Null is checked first, so clearing the maximum works even for non-numeric types.
		if (maximumValue == null)
		{
			// Allow setting the maximum value to null regardless of type.
			_maximumValue = null;
		}
		else if (VariableType.INTEGER == _variableType)
		{
			_maximumValue = Integer.valueOf (maximumValue.toString ());
		}
		else if (VariableType.DECIMAL == _variableType)
		{
			_maximumValue = new Float (maximumValue.toString ());
		}
		else if (VariableType.SCIENTIFIC == _variableType)
		{
			_maximumValue = new BigDecimal (maximumValue.toString ());
		}
		else
		{
			// Maximum value is only allowed for numeric types.
			throw new UnsupportedOperationException (
				"Minimum and maximum values are not supported for non-numeric variable types.");
		}
	}

	/**
	 * Gets the default value.
	 * 
	 * @return The default value.
	 */
	public Object getDefaultValue ()
	{
		return _defaultValue;
	}

	/**
	 * Sets the default value.
	 * 
	 * @param defaultValue The default value.
	 */
	public void setDefaultValue (Object defaultValue)
	{
		// For BOOLEAN, only text equal to "true", ignoring case, gives true; anything else gives
		// false. A null argument throws for numeric and BOOLEAN types. Other types keep the object
		// exactly as given.
		if (VariableType.INTEGER == _variableType)
		{
			_defaultValue = Integer.valueOf (defaultValue.toString ());
		}
		else if (VariableType.DECIMAL == _variableType)
		{
			_defaultValue = new Float (defaultValue.toString ());
		}
		else if (VariableType.SCIENTIFIC == _variableType)
		{
			_defaultValue = new BigDecimal (defaultValue.toString ());
		}
		else if (VariableType.BOOLEAN == _variableType)
		{
			_defaultValue = Boolean.valueOf (defaultValue.toString ());
		}
		else
		{
			// Default to leaving it as an Object.
			_defaultValue = defaultValue;
		}
	}

	/**
	 * Gets the cut value.
	 * 
	 * @return The cut value.
	 */
	public Object getCutValue ()
	{
		return _cutValue;
	}

	/**
	 * Sets the cut value.
	 * 
	 * @param cutValue The cut value.
	 */
	public void setCutValue (Object cutValue)
	{
		// Same conversions as setDefaultValue, with the same null and BOOLEAN behaviour.
		if (VariableType.INTEGER == _variableType)
		{
			_cutValue = Integer.valueOf (cutValue.toString ());
		}
		else if (VariableType.DECIMAL == _variableType)
		{
			_cutValue = new Float (cutValue.toString ());
		}
		else if (VariableType.SCIENTIFIC == _variableType)
		{
			_cutValue = new BigDecimal (cutValue.toString ());
		}
		else if (VariableType.BOOLEAN == _variableType)
		{
			_cutValue = Boolean.valueOf (cutValue.toString ());
		}
		else
		{
			// Default to leaving it as an Object.
			_cutValue = cutValue;
		}
	}

	/**
	 * Determines if the variable is a numeric type.
	 * 
	 * @return True if the variable is a numeric type.
	 */
	public boolean isNumericType ()
	{
		// BOOLEAN and every other type count as non-numeric, which makes the minimum and maximum
		// accessors throw.
		return _variableType == VariableType.INTEGER || _variableType == VariableType.DECIMAL
			|| _variableType == VariableType.SCIENTIFIC;
	}

	/**
	 * Adds a member.
	 * 
	 * @param index The position.
	 * @param member The member.
	 */
	public void addMember (int index, String member)
	{
		// Inserting shifts later members up. The index must be 0 to the count.
		_members.add (index, member);
	}

	/**
	 * Adds a member.
	 * 
	 * @param member The member.
	 */
	public void addMember (String member)
	{
		_members.add (member);
	}

	/**
	 * Gets a member.
	 * 
	 * @param index The position.
	 * @return A member.
	 */
	public String getMember (int index)
	{
		return _members.get (index);
	}

	/**
	 * Sets a member.
	 * 
	 * @param index The position.
	 * @param member The member.
	 * @return The member.
	 */
	public String setMember (int index, String member)
	{
		return _members.set (index, member);
	}

	/**
	 * Removes a member.
	 * 
	 * @param index The position.
	 * @return The member.
	 */
	public String removeMember (int index)
	{
		return _members.remove (index);
	}

	/**
	 * Gets the number of members.
	 * 
	 * @return The number of members.
	 */
	public int getMemberCount ()
	{
		return _members.size ();
	}

	/**
	 * Gets an array of members.
	 * 
	 * @return An array of members.
	 */
	public String [] getMembers ()
	{
		// Returns a new array, so changes to it do not reach the members.
		String [] members = new String [getMemberCount ()];
		return _members.toArray (members);
	}

	/**
	 * Gets a comma separated string of the members.
	 * 
	 * @return A comma separated string of the members.
	 */
	public String getMembersAsString ()
	{
		final StringBuilder members = new StringBuilder ();

		for (String member : _members)
		{
			// The comma depends on what has been built so far, not on the position. ["a","b"]
			// gives "a,b", but ["","b"] gives "b" because the empty first member adds no text.
			members.append (members.length () == 0 ? "" : ",").append (member);
		}

		return members.toString ();
	}

	/**
	 * Sets an array of members.
	 * 
	 * @param members An array of members.
	 */
	public void setMembers (String [] members)
	{
		// Replaces the members. A null array throws after the clear and leaves the list empty.
		_members.clear ();
		_members.addAll (Arrays.asList (members));
	}

	/**
	 * Sets the members as a comma separated string.
	 * 
	 * @param members A comma separated string of members.
	 */
	public void setMembersAsString (String members)
	{
		_members.clear ();
		// Only the whole string is trimmed. StringTokenizer skips empty tokens but keeps spaces
		// inside them, so "a,,b" gives a and b, while "a, b" gives "a" and " b". A null string
		// throws after the clear and leaves the list empty.
		StringTokenizer tokenizer = new StringTokenizer (members.trim (), ",");

		while (tokenizer.hasMoreTokens ())
		{
			addMember (tokenizer.nextToken ());
		}
	}

}
