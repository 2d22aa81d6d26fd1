package blackboard.data.qti.asi.outcomes;

import blackboard.data.qti.asi.outcomes.conditions.AndCondition;
import blackboard.data.qti.asi.outcomes.conditions.Condition;

import java.io.Serializable;

/**
 * Holds its conditions in one AndCondition and forwards every call to it. Index rules, exceptions
 * and returned arrays are therefore those of AndCondition.
 */
public class ConditionVariable
	implements Serializable
{
	private static final long serialVersionUID = -2629743359236725043L;

	private AndCondition _conditions = null;

	/**
	 * Constructs a ConditionVariable.
	 */
	public ConditionVariable ()
	{
		// Created eagerly, so the forwarding methods never reach a null holder.
		_conditions = new AndCondition ();
	}

	/**
	 * Adds a Condition.
	 * 
	 * @param index The position.
	 * @param condition A Condition.
	 */
	public void addCondition (int index, Condition condition)
	{
		_conditions.addCondition (index, condition);
	}

	/**
	 * Adds a Condition.
	 * 
	 * @param condition A Condition.
	 */
	public void addCondition (Condition condition)
	{
		_conditions.addCondition (condition);
	}

	/**
	 * Gets a Condition.
	 * 
	 * @param index The position.
	 * @return A Condition.
	 */
	public Condition getCondition (int index)
	{
		return _conditions.getCondition (index);
	}

	/**
	 * Sets a Condition.
	 * 
	 * @param index The position.
	 * @param condition A Condition.
	 * @return The condition.
	 */
	public Condition setCondition (int index, Condition condition)
	{
		return _conditions.setCondition (index, condition);
	}

	/**
	 * Removes a Condition.
	 * 
	 * @param index The position.
	 * @return The condition.
	 */
	public Condition removeCondition (int index)
	{
		return _conditions.removeCondition (index);
	}

	/**
	 * Gets the number of conditions.
	 * 
	 * @return The number of conditions.
	 */
	public int getConditionCount ()
	{
		return _conditions.getConditionCount ();
	}

	/**
	 * Gets an array of conditions.
	 * 
	 * @return An array of conditions.
	 */
	public Condition [] getConditions ()
	{
		return _conditions.getConditions ();
	}

	/**
	 * Sets an array of conditions.
	 * 
	 * @param conditions An array of conditions.
	 */
	public void setConditions (Condition [] conditions)
	{
		_conditions.setConditions (conditions);
	}
}
