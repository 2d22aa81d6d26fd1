package blackboard.data.qti.asi.outcomes;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * <p>The feedback portion of Outcomes</p>
 * 
 * @deprecated
 */
@Deprecated
public class OutcomesFeedback
{
  /**
   * Condition
   */
  private ConditionVariable _conditionVariable = null;
  /**
   * Display Feedback
   */
  private ArrayList<DisplayFeedback> _displayFeedback = null;
	
  /**
   * Default constructor
   */
  public OutcomesFeedback()
  {
    // Unlike its siblings, this class does not implement Serializable.
    super();
    _displayFeedback = new ArrayList<DisplayFeedback>();
  }
	
  /**
   * Constructor
   * @param conditionVariable The condition for this outcomes feedback
   */
  public OutcomesFeedback(ConditionVariable conditionVariable)
  {
    // Must run first so the feedback list exists before any display feedback is added.
    this(); // Initialize the internal structures
    setConditionVariable(conditionVariable);
  }

  /**
   * Get the condition variable for this outcomes feedback
   * @return The condition variable
   */
  public ConditionVariable getConditionVariable()
  {
    return _conditionVariable;
  }
	
  /**
   * Set the condition variable for this outcomes feedback
   * @param conditionVariable The condition
   */
  public void setConditionVariable(ConditionVariable conditionVariable)
  {
    // Null is accepted and leaves the feedback without a condition.
    _conditionVariable = conditionVariable;
  }

  /**
   * Add a {@link DisplayFeedback} object at the given index
   * @param index The index to add the display feedback at
   * @param displayFeedback The display feedback object
   */
  public void addDisplayFeedback(int index, DisplayFeedback displayFeedback)
  {
    // The index may range from 0 to the current size inclusive; anything else throws
    // IndexOutOfBoundsException.
    _displayFeedback.add(index, displayFeedback);
  }
	
  /**
   * Append a {@link DisplayFeedback} object
   * @param displayFeedback The display feedback object
   * @return true if adding the object was successful
   */
  public boolean addDisplayFeedback(DisplayFeedback displayFeedback)
  {
    // ArrayList.add always returns true, so the result carries no information.
    return _displayFeedback.add(displayFeedback);
  }
	
  /**
   * Get a {@link DisplayFeedback} object at the given index
   * @param index The index
   * @return The display feedback object at the given index
   */
  public DisplayFeedback getDisplayFeedback(int index)
  {
    return _displayFeedback.get(index);
  }
	
  /**
   * Set the display feedback object at the given index
   * @param index The index of the display feedback
   * @param displayFeedback The display feedback to set at the index
   * @return The relevant display feedback object
   */
  public DisplayFeedback setDisplayFeedback(int index, DisplayFeedback displayFeedback)
  {
    return _displayFeedback.set(index, displayFeedback);
  }
	
  /**
   * Remove a display feedback object at the given index
   * @param index The index of the display feedback object to remove
   * @return The removed display feedback object
   */
  public DisplayFeedback removeDisplayFeedback(int index)
  {
    return _displayFeedback.remove(index);
  }
	
  /**
   * Get the number of display feedback objects
   * @return The number of objects
   */
  public int sizeDisplayFeedback()
  {
    return _displayFeedback.size();
  }
	
  /**
   * Get all of the display feedback objects as an array
   * @return The array
   */
  public DisplayFeedback[] getDisplayFeedback()
  {
    // Returns a fresh array; replacing its slots leaves the list unchanged.
    return _displayFeedback.toArray(new DisplayFeedback[_displayFeedback.size()]);
  }
	
  /**
   * Set all of the display feedback objects from an array
   * @param displayFeedback The array of display feedback
   * @return <code>true</code> if the set completed successfully
   */
  public boolean setDisplayFeedback(DisplayFeedback displayFeedback[])
  {
    _displayFeedback.clear();
    // addAll returns false for an empty array, even though the old feedback has been cleared.
    return _displayFeedback.addAll(Arrays.asList(displayFeedback));
  }
}
