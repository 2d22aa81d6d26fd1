package blackboard.data.qti.asi.outcomes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Criterion holding an ordered list of child criteria. Because it is itself an ObjectsCriterion,
 * it can nest inside another AndObjects or a NotObjects.
 */
public class AndObjects extends ObjectsCriterion
{
	private static final long serialVersionUID = -7261031024046941391L;

	private List<ObjectsCriterion> _objectsCriteria = null;

	/**
	 * Constructs an AndObjects.
	 */
	public AndObjects ()
	{
		// Created here, so every list method can rely on the list being present.
		_objectsCriteria = new ArrayList<ObjectsCriterion> ();
	}

	/**
	 * Adds an ObjectsCriterion.
	 * 
	 * @param index The position.
	 * @param objectsCriterion An ObjectsCriterion.
	 */
	public void addObjectsCriterion (int index, ObjectsCriterion objectsCriterion)
	{
		// Inserting shifts later children up. The index must be 0 to the count, or
		// IndexOutOfBoundsException is thrown.
		_objectsCriteria.add (index, objectsCriterion);
	}

	/**
	 * Adds an ObjectsCriterion.
	 * 
	 * @param objectsCriterion An ObjectsCriterion.
	 */
	public void addObjectsCriterion (ObjectsCriterion objectsCriterion)
	{
		_objectsCriteria.add (objectsCriterion);
	}

	/**
	 * Gets an ObjectsCriterion.
	 * 
	 * @param index The position.
	 * @return An ObjectsCriterion.
	 */
	public ObjectsCriterion getObjectsCriterion (int index)
	{
		return _objectsCriteria.get (index);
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
		return _objectsCriteria.set (index, objectsCriterion);
	}

	/**
	 * Removes an ObjectsCriterion.
	 * 
	 * @param index The position.
	 * @return The ObjectsCriterion.
	 */
	public ObjectsCriterion removeObjectsCriterion (int index)
	{
		return _objectsCriteria.remove (index);
	}

	/**
	 * Gets the number of ObjectsCriteria.
	 * 
	 * @return The number of ObjectsCriteria.
	 */
	public int getObjectsCriterionCount ()
	{
		return _objectsCriteria.size ();
	}

	/**
	 * Gets an array of ObjectsCriteria.
	 * 
	 * @return An array of ObjectsCriteria.
	 */
	public ObjectsCriterion [] getObjectsCriteria ()
	{
		// Returns a new array. Changing it leaves the children unchanged.
		ObjectsCriterion [] objectsCriteria = new ObjectsCriterion [getObjectsCriterionCount ()];
		return _objectsCriteria.toArray (objectsCriteria);
	}

	/**
	 * Sets an array of ObjectsCriteria.
	 * 
	 * @param objectsCriteria An array of ObjectsCriteria.
	 */
	public void setObjectsCriteria (ObjectsCriterion [] objectsCriteria)
	{
		// Clearing first makes this a replacement. A null array throws after the clear and leaves
		// no children.
		_objectsCriteria.clear ();
		_objectsCriteria.addAll (Arrays.asList (objectsCriteria));
	}

}
