package blackboard.data.qti.asi.sao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class models the root section tag in the QTI schema. This is not a direct
 * object representation but contains the information required to represent a Section.
 * It defines the Selection and Ordering criteria from the Source Bank.
 *
 */
public class SelectionOrdering
implements Serializable
{
  /**
   * Constant which performs the work of defining the serialization ID for this class (which will
   * change only when the persistent form of the object changes) and the serialization format of the
   * class (which will change when the format of the XML is changed/modified).
   */
  private static final long serialVersionUID = -4663825463179910799L;
  
  /**
   * Created in the constructor and never reassigned. Selections keep insertion order; null and
   * duplicate entries are accepted.
   */
  private List<Selection> _selections = null;
  /**
   * There is no default Order; getOrder returns null until setOrder is called.
   */
  private Order _order = null;

  /**
   * Constructs a SelectionOrdering object.
   */
  public SelectionOrdering()
  {
    _selections = new ArrayList<Selection>();
  }

  /**
   * The Order object is obtained from the order node of the section node.
   * 
   * @return The order object if defined.
   */
  public Order getOrder()
  {
    return _order;
  }
    
  /**
   * The order in which the different selections of this section are to be processed.
   * 
   * @param order The order to be used.
   */
  public void setOrder(Order order)
  {
    _order = order;
  }

  /**
   * Add a Selection at a specific position within the logical "AND".
   * 
   * @param index The index where the Selection is placed.
   * @param selection The Selection object which is added to the logical "AND".
   */
  public void addSelection(int index, Selection selection)
  {
    // The index must be from 0 to getSelectionCount() inclusive, or IndexOutOfBoundsException is
    // thrown. Later selections shift up by one.
    _selections.add(index, selection);
  }

  /**
   * Add a Selection to the logical "AND".
   * 
   * @param selection The Selection object to be added to the logical AND.
   */
  public void addSelection(Selection selection)
  {
    _selections.add(selection);
  }

  /**
   * Get the Selection object at a specific position in the logical "AND".
   * 
   * @param index The index of the Selection to be returned.
   * @return The Selection object in the specified position.
   */
  public Selection getSelection(int index)
  {
    return _selections.get(index);
  }

  /**
   * Replace a Selection at a specific position in the logical "AND".
   * 
   * @param index The index of the Selection which is replaced.
   * @param selection The Selection which is to be put in the position in the list.
   * @return The Selection which was replaced.
   */
  public Selection setSelection(int index, Selection selection)
  {
    return _selections.set(index, selection);
  }

  /**
   * Remove a specified Selection from the list.
   * 
   * @param index The index of the Selection which is to be removed from the list.
   * @return The Selection which was removed from the list.
   */
  public Selection removeSelection(int index)
  {
    // Later selections move down one index after removal.
    return _selections.remove(index);
  }

  /**
   * Get the count of the Selection objects in this logical "AND".
   * 
   * @return The number of Selection objects present.
   */
  public int getSelectionCount()
  {
    return _selections.size();
  }

  /**
   * Get the array of Selection objects in this logical "AND".
   * 
   * @return The array of Selection objects
   */
  public Selection[] getSelections()
  {
    // The pre-sized array is filled and returned. No selections gives a zero-length array. The
    // array is new, so editing it leaves the list as it is.
    Selection[] selections = new Selection[getSelectionCount()];
    return _selections.toArray(selections);
  }

  /**
   * Set the array of Selection objects in this logical "AND".
   * The previous selections are cleared from the array.
   * 
   * @param selections The selection objects which are added to the logical "AND".
   */
  public void setSelections(Selection[] selections)
  {
    // Clear, then add, so only the given selections remain. A null array leaves the list empty and
    // throws NullPointerException.
    _selections.clear();
    _selections.addAll(Arrays.asList(selections));
  }
}
