package blackboard.data.qti.asi.sao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This is a class representing a "complex" selection criterion which aggregates one or more SelectionCriterion
 * objects into a collection using an implicit "AND" logical operator. That is, the use of this as a selection criterion
 * will result in the use of all of the nested selection criteria as if they were joined by the a logical "AND".
 * 
 */
public class AndSelection
implements SelectionCriterion, Serializable
{
  /**
   * Constant which performs the work of defining the serialization ID for this class (which will
   * change only when the persistent form of the object changes) and the serialization format of the
   * class (which will change when the format of the XML is changed/modified).
   */
  private static final long serialVersionUID = 1088208553449287427L;
  
  /**
   * Created in the constructor and never reassigned. Entries keep insertion order. Because
   * AndSelection is itself a SelectionCriterion, it can hold nested And, Or or Not selections.
   */
  private List<SelectionCriterion> _selectionCriteria = null;

  /**
   * Constructs an AndSelection object.
   */
  public AndSelection()
  {
    _selectionCriteria = new ArrayList<SelectionCriterion>();
  }

  /**
   * Add a SelectionCriterion object at a specific position within the logical "AND".
   * 
   * @param index The index where the SelectionCriterion object is placed.
   * @param criterion The SelectionCriterion object added to the logical AND.
   */
  public void addSelectionCriterion(int index, SelectionCriterion criterion)
  {
    // The index must be from 0 to getSelectionCriterionCount() inclusive, or
    // IndexOutOfBoundsException is thrown. Later criteria shift up by one. Null and duplicate
    // criteria are accepted.
    _selectionCriteria.add(index, criterion);
  }

  /**
   * Add a SelectionCriterion to the logical "AND".
   * 
   * @param criterion The SelectionCriterion object added to the logical AND.
   */
  public void addSelectionCriterion(SelectionCriterion criterion)
  {
    // Appends after the last criterion, so repeated calls keep the order of the calls.
    _selectionCriteria.add(criterion);
  }

  /**
   * Get the SelectionCriterion at a specific position in the logical "AND".
   * 
   * @param index The index of the test to be returned.
   * @return The SelectionCriterion in the specified position.
   */
  public SelectionCriterion getSelectionCriterion(int index)
  {
    return _selectionCriteria.get(index);
  }

  /**
   * Replace a SelectionCriterion at a specific position in the logical "AND".
   * 
   * @param index The index of the SelectionCriterion which is replaced.
   * @param criterion The SelectionCriterion object which is to be put in the list to replace the existing SelectionCriterion.
   * @return The SelectionCriterion which was replaced.
   */
  public SelectionCriterion setSelectionCriterion(int index, SelectionCriterion criterion)
  {
    return _selectionCriteria.set(index, criterion);
  }

  /**
   * Remove a specified SelectionCriterion from the list.
   * 
   * @param index The index of the SelectionCriterion which is to be removed from the list.
   * @return The SelectionCriterion which is removed from the list.
   */
  public SelectionCriterion removeSelectionCriterion(int index)
  {
    // Removing shifts later criteria down one place, so indexes held from before the call may now
    // point at a different criterion.
    return _selectionCriteria.remove(index);
  }

  /**
   * Get the count of SelectionCriterion objects in this logical "AND".
   * 
   * @return The number of SelectionCriterion objects present.
   */
  public int getSelectionCriterionCount()
  {
    return _selectionCriteria.size();
  }

  /**
   * Get the array of SelectionCriterion objects in this logical "AND".
   * 
   * @return The array of SelectionCriterion objects.
   */
  public SelectionCriterion[] getSelectionCriteria()
  {
    // The array is sized to the count, so toArray fills and returns it. With no criteria the
    // result has length zero. The array is new, so editing it does not change this selection.
    SelectionCriterion[] criteria = new SelectionCriterion[getSelectionCriterionCount()];
    return _selectionCriteria.toArray(criteria);
  }

  /**
   * Set the array of SelectionCriterion objects in this logical "AND".
   * The previous SelectionCriterion objects are cleared from the array.
   * 
   * @param criteria The criteria which are added to the logical "AND".
   */
  public void setSelectionCriteria(SelectionCriterion[] criteria)
  {
    // Clearing first makes the criteria exactly the given array. A null array empties the list,
    // then throws NullPointerException.
    _selectionCriteria.clear();
    _selectionCriteria.addAll(Arrays.asList(criteria));
  }
}
