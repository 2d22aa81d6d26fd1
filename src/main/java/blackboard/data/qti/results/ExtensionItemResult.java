package blackboard.data.qti.results;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The div element can also act as a container for extensions to the outcomes,
 * such as feedback information.
 *
 */
public class ExtensionItemResult implements Serializable
{
  //
  // Constants.
  //

  private static final long serialVersionUID = 4994720821674255986L;

  //
  // Members.
  //

  private final List<ExtensionItemResultElement> _elements = new ArrayList<ExtensionItemResultElement>();

  //
  // Constructors.
  //

  /**
   * DO NOT USE.
   */
  public ExtensionItemResult()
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
  public void addElement(ExtensionItemResultElement element)
  {
    // The list is final and created with the object, so it is never null. Appending keeps
    // insertion order, and getElements preserves that order.
    _elements.add(element);
  }

  /**
   * Remove the indexed element.
   * @param index the index of the element to be removed
   * @return the element that was removed from the list
   */
  public ExtensionItemResultElement removeElement(int index)
  {
    return _elements.remove(index);
  }

  /**
   * Add an extension element.
   * @param index the position to set the element in the list
   * @param element the element to be set
   */
  public void addElement(int index, ExtensionItemResultElement element)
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
  public ExtensionItemResultElement getElement(int index)
  {
    return _elements.get(index);
  }

  /**
   * Set the indexed element.
   * @param index the index of the element to set
   * @param element the element to set
   * @return the element that was replaced
   */
  public ExtensionItemResultElement setElement(int index, ExtensionItemResultElement element)
  {
    return _elements.set(index, element);
  }

  /**
   * Return the number of elements stored in the internal list
   * @return the size of the internal list
   */
  public int getElementCount()
  {
    return _elements.size();
  }

  /**
   * Set elements.
   * @param elements the elements to set
   */
  public void setElements(ExtensionItemResultElement[] elements)
  {
    _elements.clear();
    // Replaces every element in array order. The caller's array itself is not kept.
    _elements.addAll(Arrays.asList(elements));
  }

  /**
   * Return the elements to the caller
   * @return the array list of elements
   */
  public ExtensionItemResultElement[] getElements()
  {
    // Returns a fresh array on each call, so writing into it does not change this container.
    return _elements.toArray(new ExtensionItemResultElement[_elements.size()]);
  }
}
