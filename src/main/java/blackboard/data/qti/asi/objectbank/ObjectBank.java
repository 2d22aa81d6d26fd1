package blackboard.data.qti.asi.objectbank;

import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.QtiElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the bank's elements as an ordered list. The wrapper, plir id and title stay null until
 * set.
 */
public class ObjectBank implements QtiElement
{
	private AsiObject              _asiWrapper          = null;
	private String                 _plirid              = null;
	private String                 _title               = null;
	private List<ObjectBankElement> _objectBankElements = null;

	/**
	 * Constructs an ObjectBank.
	 */
	public ObjectBank ()
	{
		// The list is created here, so the element methods never see null.
		_objectBankElements = new ArrayList<ObjectBankElement> ();
	}

	/**
	 * Gets the ASI wrapper for this ObjectBank.
	 * 
	 * @return The ASI wrapper for this ObjectBank.
	 */
	public AsiObject getAsiWrapper ()
	{
		return _asiWrapper;
	}

	/**
	 * Sets the ASI wrapper for this ObjectBank.
	 * 
	 * @param asiWrapper The ASI wrapper for this ObjectBank.
	 */
	public void setAsiWrapper (AsiObject asiWrapper)
	{
		_asiWrapper = asiWrapper;
	}

	/**
	 * Gets the PlirId for this ObjectBank.
	 * 
	 * @return The PlirId for this ObjectBank.
	 */
	public String getPlirId ()
	{
		return _plirid;
	}

	/**
	 * Sets the PlirId for this ObjectBank.
	 * 
	 * @param plirid The PlirId for this ObjectBank.
	 */
	public void setPlirId (String plirid)
	{
		_plirid = plirid;
	}

	/**
	 * Gets the title for this ObjectBank.
	 * 
	 * @return The title for this ObjectBank.
	 */
	public String getTitle ()
	{
		return _title;
	}

	/**
	 * Sets the title for this ObjectBank.
	 * 
	 * @param title The title for this ObjectBank.
	 */
	public void setTitle (String title)
	{
		_title = title;
	}

	/**
	 * Adds an object bank element.
	 * 
	 * @param index The position to add.
	 * @param objectBankElement The ObjectBankElement object.
	 */
	public void addObjectBankElement (int index, ObjectBankElement objectBankElement)
	{
		// Inserting shifts later elements up by one. The index must be 0 to the element count, or
		// IndexOutOfBoundsException is thrown.
		_objectBankElements.add (index, objectBankElement);
	}

	/**
	 * Add an object bank element.
	 * 
	 * @param objectBankElement The ObjectBankElement object.
	 */
	public void addObjectBankElement (ObjectBankElement objectBankElement)
	{
		_objectBankElements.add (objectBankElement);
	}

	/**
	 * Gets an object bank element.
	 * 
	 * @param index The position of the object bank element.
	 * @return The object bank element.
	 */
	public ObjectBankElement getObjectBankElement (int index)
	{
		// Valid indexes run from 0 to the count minus one, here and in the set and remove methods.
		return _objectBankElements.get (index);
	}

	/**
	 * Sets an object bank element.
	 * 
	 * @param index The position of the object bank element.
	 * @param objectBankElement The object bank element.
	 * @return The object bank element.
	 */
	public ObjectBankElement setObjectBankElement (int index, ObjectBankElement objectBankElement)
	{
		return _objectBankElements.set (index, objectBankElement);
	}

	/**
	 * Removes an object bank element.
	 * 
	 * @param index The position of the object bank element.
	 * @return The object bank element.
	 */
	public ObjectBankElement removeObjectBankElement (int index)
	{
		return _objectBankElements.remove (index);
	}

	/**
	 * Gets the number of object bank elements.
	 * 
	 * @return The number of object bank elements.
	 */
	public int getObjectBankElementCount ()
	{
		return _objectBankElements.size ();
	}

	/**
	 * Gets an array of the object bank elements.
	 * 
	 * @return An array of the object bank elements.
	 */
	public ObjectBankElement [] getObjectBankElements ()
	{
		// The array is sized to the count, so toArray fills and returns this new array. Changing
		// it does not change the bank.
		ObjectBankElement [] objectBankElements = new ObjectBankElement [getObjectBankElementCount ()];
		return _objectBankElements.toArray (objectBankElements);
	}

	/**
	 * Sets an array of the object bank elements.
	 * 
	 * @param objectBankElements An array of the object bank elements.
	 */
	public void setObjectBankElements (ObjectBankElement [] objectBankElements)
	{
		// Clearing first makes this a replacement. A null array throws after the clear and leaves
		// the bank empty.
		_objectBankElements.clear ();
		_objectBankElements.addAll (Arrays.asList (objectBankElements));
	}
}
