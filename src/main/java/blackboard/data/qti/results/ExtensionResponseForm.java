package blackboard.data.qti.results;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The response_form element can also act as a container for extensions to the
 * response form.
 *
 */
public class ExtensionResponseForm implements Serializable
{
  //
  // Constants.
  //

  private static final long serialVersionUID = 1344187185038954703L;

  //
  // Members.
  //

  private final List<ExtensionResponseFormElement> _elements = new ArrayList<ExtensionResponseFormElement>();

  //
  // Constructors.
  //

  /**
   * DO NOT USE.
   */
  public ExtensionResponseForm()
  {
    // empty
  }

  //
  // Methods.
  //

  /**
   * Add an extension element.
   * @param element the element to be added
   */
  public void addElement(ExtensionResponseFormElement element)
  {
    // The list is final and created with the object, so it is never null. Elements keep the order
    // in which they were added.
    _elements.add(element);
  }

  /**
   * Remove the indexed element.
   * @param index the index of the element to be removed
   * @return the element that was removed from the list
   */
  public ExtensionResponseFormElement removeElement(int index)
  {
    return _elements.remove(index);
  }

  /**
   * Add an extension element.
   * @param index the position to set the element in the list
   * @param element the element to be set
   */
  public void addElement(int index, ExtensionResponseFormElement element)
  {
    // The index may equal getElementCount() to append. Anything outside 0 to the count throws
    // IndexOutOfBoundsException.
    _elements.add(index, element);
  }

  /**
   * Return the indexed element.
   * @param index the index of the element to return
   * @return the indexed element
   */
  public ExtensionResponseFormElement getElement(int index)
  {
    return _elements.get(index);
  }

  /**
   * Set the indexed element.
   * @param index the index of the element to return
   * @param element the element to set
   * @return the element that was replaced
   */
  public ExtensionResponseFormElement setElement(int index, ExtensionResponseFormElement element)
  {
    return _elements.set(index, element);
  }

  /**
   * Return the number of elements that have been
   * added to the internal list
   * @return the number of elements in the internal list
   */
  public int getElementCount()
  {
    return _elements.size();
  }

  /**
   * Set elements.
   * @param elements the elements to set
   */
  public void setElements(ExtensionResponseFormElement[] elements)
  {
    _elements.clear();
    // Replaces every element in array order. The caller's array itself is not kept.
    _elements.addAll(Arrays.asList(elements));
  }

  /**
   * Return the elements to the caller
   * @return the array list of elements
   */
  public ExtensionResponseFormElement[] getElements()
  {
    // Returns a fresh array on each call, so writing into it does not change this form.
    return _elements.toArray(new ExtensionResponseFormElement[_elements.size()]);
  }
}
