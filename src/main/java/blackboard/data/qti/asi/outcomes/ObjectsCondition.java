package blackboard.data.qti.asi.outcomes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Groups ordered parameters, ordered map inputs and one criterion. Both lists exist from
 * construction; the criterion does not.
 */
public class ObjectsCondition
	implements Serializable
{
	private static final long serialVersionUID = -990724694935833444L;

	private List<ObjectsParameter> _objectsParameters = null;
	private List<MapInput> _mapInputs = null;
	/**
	 * Stays null until set, so getObjectsCriterion may return null.
	 */
	private ObjectsCriterion _objectsCriterion = null;

	/**
	 * Constructs an ObjectsCondition.
	 */
	public ObjectsCondition ()
	{
		_objectsParameters = new ArrayList<ObjectsParameter> ();
		_mapInputs = new ArrayList<MapInput> ();
	}

	/**
	 * Gets an ObjectsCriterion.
	 * 
	 * @return An ObjectsCriterion.
	 */
	public ObjectsCriterion getObjectsCriterion ()
	{
		return _objectsCriterion;
	}

	/**
	 * Sets an ObjectsCriterion.
	 * 
	 * @param objectsCriterion An ObjectsCriterion.
	 */
	public void setObjectsCriterion (ObjectsCriterion objectsCriterion)
	{
		// Accepts null and any ObjectsCriterion subclass, including a nested AndObjects or
		// NotObjects.
		_objectsCriterion = objectsCriterion;
	}

	/**
	 * Adds an ObjectsParameter.
	 * 
	 * @param index The position.
	 * @param objectsParameter An ObjectsParameter.
	 */
	public void addObjectsParameter (int index, ObjectsParameter objectsParameter)
	{
		// Inserting shifts later parameters up. The index must be 0 to the count, or
		// IndexOutOfBoundsException is thrown.
		_objectsParameters.add (index, objectsParameter);
	}

	/**
	 * Adds an ObjectsParameter.
	 * 
	 * @param objectsParameter An ObjectsParameter.
	 */
	public void addObjectsParameter (ObjectsParameter objectsParameter)
	{
		_objectsParameters.add (objectsParameter);
	}

	/**
	 * Gets an ObjectsParameter.
	 * 
	 * @param index The position.
	 * @return An ObjectsParameter.
	 */
	public ObjectsParameter getObjectsParameter (int index)
	{
		return _objectsParameters.get (index);
	}

	/**
	 * Sets an ObjectsParameter.
	 * 
	 * @param index The position.
	 * @param objectsParameter An ObjectsParameter.
	 * @return The ObjectsParameter.
	 */
	public ObjectsParameter setObjectsParameter (int index, ObjectsParameter objectsParameter)
	{
		return _objectsParameters.set (index, objectsParameter);
	}

	/**
	 * Removes an ObjectsParameter.
	 * 
	 * @param index The position.
	 * @return The ObjectsParameter.
	 */
	public ObjectsParameter removeObjectsParameter (int index)
	{
		return _objectsParameters.remove (index);
	}

	/**
	 * Gets the number of ObjectsParameters.
	 * 
	 * @return The number of ObjectsParameters.
	 */
	public int getObjectsParameterCount ()
	{
		return _objectsParameters.size ();
	}

	/**
	 * Gets an array of ObjectsParameters.
	 * 
	 * @return An array of ObjectsParameters.
	 */
	public ObjectsParameter [] getObjectsParameters ()
	{
		// Returns a new array. Changes to it do not reach the condition.
		ObjectsParameter [] objectsParameters = new ObjectsParameter [getObjectsParameterCount ()];
		return _objectsParameters.toArray (objectsParameters);
	}

	/**
	 * Sets an array of ObjectsParameters.
	 * 
	 * @param objectsParameters An array of ObjectsParameters.
	 */
	public void setObjectsParameters (ObjectsParameter [] objectsParameters)
	{
		// Clearing first makes this a replacement. A null array throws after the clear and leaves
		// no parameters.
		_objectsParameters.clear ();
		_objectsParameters.addAll (Arrays.asList (objectsParameters));
	}

	/**
	 * Adds a MapInput.
	 * 
	 * @param index The position.
	 * @param mapInput A MapInput.
	 */
	public void addMapInput (int index, MapInput mapInput)
	{
		// Inserting shifts later map inputs up. The index must be 0 to the count.
		_mapInputs.add (index, mapInput);
	}

	/**
	 * Adds a MapInput.
	 * 
	 * @param mapInput A MapInput.
	 */
	public void addMapInput (MapInput mapInput)
	{
		_mapInputs.add (mapInput);
	}

	/**
	 * Gets a MapInput.
	 * 
	 * @param index The position.
	 * @return A MapInput.
	 */
	public MapInput getMapInput (int index)
	{
		return _mapInputs.get (index);
	}

	/**
	 * Sets a MapInput.
	 * 
	 * @param index The position.
	 * @param mapInput A MapInput.
	 * @return The MapInput.
	 */
	public MapInput setMapInput (int index, MapInput mapInput)
	{
		return _mapInputs.set (index, mapInput);
	}

	/**
	 * Removes a MapInput.
	 * 
	 * @param index The position.
	 * @return The MapInput.
	 */
	public MapInput removeMapInput (int index)
	{
		return _mapInputs.remove (index);
	}

	/**
	 * Gets the number of MapInputs.
	 * 
	 * @return The number of MapInputs.
	 */
	public int getMapInputCount ()
	{
		return _mapInputs.size ();
	}

	/**
	 * Gets an array of MapInputs.
	 * 
	 * @return An array of MapInputs.
	 */
	public MapInput [] getMapInputs ()
	{
		// Returns a new array. Changes to it do not reach the condition.
		MapInput [] mapInputs = new MapInput [getMapInputCount ()];
		return _mapInputs.toArray (mapInputs);
	}

	/**
	 * Sets an array of MapInputs.
	 * 
	 * @param mapInputs An array of MapInputs.
	 */
	public void setMapInputs (MapInput [] mapInputs)
	{
		// Clearing first makes this a replacement. A null array throws after the clear and leaves
		// no map inputs.
		_mapInputs.clear ();
		_mapInputs.addAll (Arrays.asList (mapInputs));
	}
}
