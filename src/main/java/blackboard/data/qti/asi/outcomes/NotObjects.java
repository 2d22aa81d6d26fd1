package blackboard.data.qti.asi.outcomes;

/**
 * Keeps its children in an internal AndObjects and forwards every list operation to it. Index
 * limits, array copies and replacement all behave as in AndObjects.
 */
public class NotObjects extends ObjectsCriterion
{
	private static final long serialVersionUID = -8715620110447125701L;

	private AndObjects _objectsCriteria = null;

	/**
	 * Constructs a NotObjects.
	 */
	public NotObjects ()
	{
		// Created here, so the forwarding methods never see null.
		_objectsCriteria = new AndObjects ();
	}

	/**
	 * Adds an ObjectsCriterion.
	 * 
	 * @param index The position.
	 * @param objectsCriterion An ObjectsCriterion.
	 */
	public void addObjectsCriterion (int index, ObjectsCriterion objectsCriterion)
	{
		_objectsCriteria.addObjectsCriterion (index, objectsCriterion);
	}

	/**
	 * Adds an ObjectsCriterion.
	 * 
	 * @param objectsCriterion An ObjectsCriterion.
	 */
	public void addObjectsCriterion (ObjectsCriterion objectsCriterion)
	{
		_objectsCriteria.addObjectsCriterion (objectsCriterion);
	}

	/**
	 * Gets an ObjectsCriterion.
	 * 
	 * @param index The position.
	 * @return An ObjectsCriterion.
	 */
	public ObjectsCriterion getObjectsCriterion (int index)
	{
		return _objectsCriteria.getObjectsCriterion (index);
	}

	/**
	 * Sets an ObjectsCriterion.
	 * 
	 * @param index The position.
	 * @param objectsCriterion An ObjectsCriterion.
	 * @return The ObjectsCriterion.
	 */
	public ObjectsCriterion setObjectsCriterion (int index, ObjectsCriterion objectsCriterion)
	{
		return _objectsCriteria.setObjectsCriterion (index, objectsCriterion);
	}

	/**
	 * Removes an ObjectsCriterion.
	 * 
	 * @param index The position.
	 * @return The ObjectsCriterion.
	 */
	public ObjectsCriterion removeObjectsCriterion (int index)
	{
		return _objectsCriteria.removeObjectsCriterion (index);
	}

	/**
	 * Gets the number of ObjectsCriteria.
	 * 
	 * @return The number of ObjectsCriteria.
	 */
	public int getObjectsCriterionCount ()
	{
		return _objectsCriteria.getObjectsCriterionCount ();
	}

	/**
	 * Gets an array of ObjectsCriteria.
	 * 
	 * @return An array of ObjectsCriteria.
	 */
	public ObjectsCriterion [] getObjectsCriteria ()
	{
		// Each call returns a new array from AndObjects. Changing it does not alter the children.
		return _objectsCriteria.getObjectsCriteria ();
	}

	/**
	 * Sets an array of ObjectsCriteria.
	 * 
	 * @param objectsCriteria An array of ObjectsCriteria.
	 */
	public void setObjectsCriteria (ObjectsCriterion [] objectsCriteria)
	{
		// Replaces all children. A null array leaves none and throws.
		_objectsCriteria.setObjectsCriteria (objectsCriteria);
	}

}
