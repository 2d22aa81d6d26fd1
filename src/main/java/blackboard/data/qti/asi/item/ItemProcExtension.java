package blackboard.data.qti.asi.item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * Represents <code>itemprocextension</code> elements. The class treats the
 * extensibility as a set of sequentially ordered <code>ItemProcExtensionElement</code>'s.
 * </p>
 *
 */
public class ItemProcExtension implements Serializable
{
  /**
   * Serial id number
   */
  private static final long serialVersionUID = -1359983815288917535L;

  /**
   * List of <code>ItemProcExtensionElement</code>'s
   */
  private final List<ItemProcExtensionElement> _elements = new ArrayList<ItemProcExtensionElement>();

  /**
   * Adds the specified <code>ItemProcExtensionElement</code> at the end of
   * the existing <code>ItemProcExtensionElement</code>'s.
   *
   * @param element The <code>ItemProcExtensionElement</code> to add.
   */
  public void addElement(ItemProcExtensionElement element)
  {
    // Appends at the end. Null and duplicate elements are accepted, because nothing checks for
    // them.
    _elements.add(element);
  }

  /**
   * Removes and returns the <code>ItemProcExtensionElement</code> at the
   * specified position.
   *
   * @param index The zero-based position of the <code>ItemProcExtensionElement</code>
   * to remove. Throws IndexOutOfBoundsException when not exists.
   */
  public ItemProcExtensionElement removeElement(int index)
  {
    // Valid indexes are 0 to getElementCount() - 1. Later elements shift down by one.
    return _elements.remove(index);
  }

  /**
   * Adds the specified <code>ItemProcExtensionElement</code> at the specified
   * position to the existing <code>ItemProcExtensionElement</code>'s.
   *
   * @param index The position at which the <code>ItemProcExtensionElement</code>
   * should be added.
   * @param element The <code>ItemProcExtensionElement</code> to add.
   */
  public void addElement(int index, ItemProcExtensionElement element)
  {
    // The index may equal getElementCount(), which appends. Anything outside 0 to
    // getElementCount() throws IndexOutOfBoundsException.
    _elements.add(index, element);
  }

  /**
   * Returns the <code>ItemProcExtensionElement</code> at the specified position.
   *
   * @param index The zero-based position of the <code>ItemProcExtensionElement</code>
   * to return. Throws IndexOutOfBoundsException when not exists.
   */
  public ItemProcExtensionElement getElement(int index)
  {
    return _elements.get(index);
  }

  /**
   * Replaces and returns the <code>ItemProcExtensionElement</code> at the
   * specified position.
   *
   * @param index The zero-based position of the <code>ItemProcExtensionElement</code>
   * to replace.
   * @param element The <code>ItemProcExtensionElement</code> to place at the
   * specified <code>index</code>.
   */
  public ItemProcExtensionElement setElement(int index, ItemProcExtensionElement element)
  {
    // Returns the element that was replaced. The index must already exist; set does not grow the
    // list.
    return _elements.set(index, element);
  }

  /**
   * Returns the number of <code>ItemProcExtensionElement</code>'s in this
   * object.
   *
   * @return The number of <code>ItemProcExtensionElement</code>'s in this object.
   */
  public int getElementCount()
  {
    return _elements.size();
  }

  /**
   * Replaces all <code>ItemProcExtensionElement</code>'s in this object with the
   * <code>ItemProcExtensionElement</code>'s in the supplied <code>elements</code>
   * parameter.
   *
   * @param elements Array of <code>ItemProcExtensionElement</code>'s to assign as
   * the underlying array.
   */
  public void setElements(ItemProcExtensionElement[] elements)
  {
    // The list is cleared before the copy. A null array therefore leaves the list empty when
    // Arrays.asList throws NullPointerException.
    _elements.clear();
    // addAll copies the references, so later changes to the caller's array do not affect this
    // list.
    _elements.addAll(Arrays.asList(elements));
  }

  /**
   * Returns an array of <code>ItemProcExtensionElement</code>'s representing
   * the underlying <code>_elements</code> object.
   *
   * @return Indexed array containing the contents of <code>_elements</code>.
   */
  public ItemProcExtensionElement[] getElements()
  {
    // The array is sized exactly, so toArray fills and returns this new array. Callers may modify
    // it without changing the list, but the elements themselves are shared. An empty list gives a
    // zero-length array.
    ItemProcExtensionElement[] arrayValue = new ItemProcExtensionElement[_elements.size()];
    return _elements.toArray(arrayValue);
  }

}
