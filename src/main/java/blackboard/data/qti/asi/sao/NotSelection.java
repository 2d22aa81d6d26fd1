package blackboard.data.qti.asi.sao;

import java.io.Serializable;

/**
 * This is a class representing a "complex" selection criterion which aggregates one or more SelectionCriterion
 * objects into a collection using an implicit "NOT" logical operator. That is, the use of this as a selection criterion
 * will result in the use of all of the nested selection criteria which are *not* selected.
 * Note: If only one nested selection criterion is included then the NOT results in a simple negation of the nested
 * value.
 *
 */
public class NotSelection
implements SelectionCriterion, Serializable
{
  /**
   * Constant which performs the work of defining the serialization ID for this class (which will
   * change only when the persistent form of the object changes) and the serialization format of the
   * class (which will change when the format of the XML is changed/modified).
   */
  private static final long serialVersionUID = 6048266946363251471L;
  
  /**
   * Storage is an AndSelection. The NOT meaning comes only from the type of this wrapper; the
   * stored list itself is identical to an AndSelection's. Created in the constructor and never
   * handed out.
   */
  private AndSelection _selectionCriteria = null;

  /**
   * Constructs a NotSelection object.
   */
  public NotSelection()
  {
    // Building the inner AndSelection here means no method below needs a null check.
    _selectionCriteria = new AndSelection();
  }

  /**
   * Add a SelectionCriterion object at a specific position within the logical "NOT".
   * If there is more than one criterion, the resulting NOT selection will cause items that meet
   * any the selection criteria to not be selected.
   * 
   * @param index The index where the SelectionCriterion object is placed.
   * @param criterion The SelectionCriterion object which is added to the logical NOT.
   */
  public void addSelectionCriterion(int index, SelectionCriterion criterion)
  {
    // Accepts indexes from 0 to getSelectionCriterionCount() inclusive. Other values throw
    // IndexOutOfBoundsException from the inner list.
    _selectionCriteria.addSelectionCriterion(index, criterion);
  }

  /**
   * Add a SelectionCriterion to the logical "NOT".
   * If there is more than one criterion, the resulting NOT selection will cause items that meet
   * any the selection criteria to not be selected.
   * 
   * @param criterion The SelectionCriterion object which is added to the logical NOT.
   */
  public void addSelectionCriterion(SelectionCriterion criterion)
  {
    // Appends at the end. Nested And, Or or Not selections are accepted like any other criterion.
    _selectionCriteria.addSelectionCriterion(criterion);
  }

  /**
   * Get the SelectionCriterion at a specific position in the logical "NOT".
   * 
   * @param index The index of the SelectionCriterion to be returned.
   * @return The SelectionCriterion in the specified position.
   */
  public SelectionCriterion getSelectionCriterion(int index)
  {
    return _selectionCriteria.getSelectionCriterion(index);
  }

  /**
   * Replace a SelectionCriterion at a specific position in the logical "NOT".
   * 
   * @param index The index of the SelectionCriterion which is replaced.
   * @param criterion The SelectionCriterion which is to be put in the list to replace the criterion.
   * @return The SelectionCriterion which was replaced.
   */
  public SelectionCriterion setSelectionCriterion(int index, SelectionCriterion criterion)
  {
    return _selectionCriteria.setSelectionCriterion(index, criterion);
  }

  /**
   * Remove a SelectionCriterion from the list.
   * 
   * @param index The index of the SelectionCriterion which is to be removed from the list.
   * @return The SelectionCriterion which was removed from the list.
   */
  public SelectionCriterion removeSelectionCriterion(int index)
  {
    // Later criteria move down one index after removal.
    return _selectionCriteria.removeSelectionCriterion(index);
  }

  /**
   * Get the count of SelectionCriterion objects in this logical "NOT".
   * 
   * @return The number of SelectionCriterion objects present.
   */
  public int getSelectionCriterionCount()
  {
    return _selectionCriteria.getSelectionCriterionCount();
  }

  /**
   * Get the array of SelectionCriterion objects in this logical "NOT".
   * 
   * @return The array of SelectionCriterion objects.
   */
  public SelectionCriterion[] getSelectionCriteria()
  {
    // Returns a new array from AndSelection, so editing it leaves the stored criteria unchanged.
    return _selectionCriteria.getSelectionCriteria();
  }

  /**
   * Set the array of SelectionCriterion objects in this logical "NOT".
   * The previous SelectionCriterion objects are cleared from the array.
   * 
   * @param criteria The SelectionCriterion objects which are added to the logical "NOT".
   */
  public void setSelectionCriteria(SelectionCriterion[] criteria)
  {
    // Replaces every criterion. A null array empties the list before NullPointerException is
    // thrown.
    _selectionCriteria.setSelectionCriteria(criteria);
  }
}
