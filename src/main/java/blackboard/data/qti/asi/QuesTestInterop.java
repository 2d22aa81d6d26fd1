package blackboard.data.qti.asi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An object representation of the root element &lt;questestinterop&gt; in a QTI
 * assessment. The &lt;questestinterop&gt; element is the container for one and
 * only one assessment, section, object bank, or test bank.
 * 
 * @see blackboard.data.qti.asi.assessment.Assessment
 * @see blackboard.data.qti.asi.section.Section
 * @see blackboard.data.qti.asi.objectbank.ObjectBank
 * @see blackboard.data.qti.asi.testbank.TestBank
 */
public class QuesTestInterop
{

  /*
   * Instance data.
   */

  private List<QtiElement> _qtiElements = null;

  /*
   * Constructors.
   */

  /**
   * Public default constructor.
   */
  public QuesTestInterop()
  {
    // The list is created here and never reassigned, so no method ever sees a null list, and the
    // count starts at zero.
    _qtiElements = new ArrayList<QtiElement>();
  }

  /*
   * Methods for managing the QTI elements value.
   */

  /**
   * Adds a QTI element at the specified index.
   * 
   * @param qtiElement
   *          the QTI element object to add
   * @param index
   *          the index
   */
  public void addQtiElement(int index, QtiElement qtiElement)
  {
    // The index may range from 0 to the current count inclusive. Anything else throws
    // IndexOutOfBoundsException. Elements at and after the index shift one place right.
    _qtiElements.add(index, qtiElement);
  }

  /**
   * Adds a QTI element at the end of the collection.
   * 
   * @param qtiElement
   *          the QTI element object to add
   */
  public void addQtiElement(QtiElement qtiElement)
  {
    _qtiElements.add(qtiElement);
  }

  /**
   * Gets the QTI element at the specified index.
   * 
   * @param index
   *          the index
   * 
   * @return the QTI element object
   */
  public QtiElement getQtiElement(int index)
  {
    // The index must range from 0 to count minus one, as for set and remove below.
    return _qtiElements.get(index);
  }

  /**
   * Sets the QTI element at the specified index.
   * 
   * @param index
   *          the index
   * @param qtiElement
   *          the QTI element
   * 
   * @return the previous element
   */
  public QtiElement setQtiElement(int index, QtiElement qtiElement)
  {
    return _qtiElements.set(index, qtiElement);
  }

  /**
   * Removes the QTI element at the specified index.
   * 
   * @param index
   *          the index
   * 
   * @return the QTI element
   */
  public QtiElement removeQtiElement(int index)
  {
    // Later elements shift left, so indexes held by callers past this point become stale.
    return _qtiElements.remove(index);
  }

  /**
   * Gets the number of elements in the collection.
   * 
   * @return the number of elements
   */
  public int getQtiElementCount()
  {
    return _qtiElements.size();
  }

  /**
   * Clear all elements from the collection.
   */
  public void clearQtiElements()
  {
    _qtiElements.clear();
  }

  /**
   * Gets an array of the QTI element objects in the collection. The array
   * returned should be considered read-only.
   * 
   * @return an array of QTI element objects
   */
  public QtiElement[] getQtiElements()
  {
    // Sizing the array to the exact count makes toArray fill this new array and return it. Edits
    // to the array do not change the list, but the element objects are shared.
    QtiElement[] qtiElements = new QtiElement[getQtiElementCount()];
    return (_qtiElements.toArray(qtiElements));
  }

  /**
   * Sets the collection to the contents of the array plugged in. The QTI
   * elements can be added to the collection using the add methods if necessary.
   * 
   * @param qtiElements
   *          an array of QTI element objects
   */
  public void setQtiElements(QtiElement[] qtiElements)
  {
    // The list is emptied before the array is read. A null array therefore leaves the collection
    // empty and then throws NullPointerException. Null entries are kept.
    _qtiElements.clear();
    _qtiElements.addAll(Arrays.asList(qtiElements));
  }
}
