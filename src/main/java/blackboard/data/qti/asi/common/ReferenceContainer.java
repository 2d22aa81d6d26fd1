/*
 * Keeps an ordered list of MaterialElement items with index-based add, get, set and remove, plus
 * whole-array read and replace. Unlike Material it has no label or alternatives, and it does no
 * checks, so nulls and duplicates are stored as given.
 */
package blackboard.data.qti.asi.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReferenceContainer implements Serializable
{
  private static final long serialVersionUID = 7286701347324948131L;
  private List<MaterialElement> _elements;
    
  public ReferenceContainer()
  {
    _elements = new ArrayList<MaterialElement>();
  }
    
  public void addElement(int index, MaterialElement materialElement)
  {
    _elements.add(index, materialElement);
  }
    
  public void addElement(MaterialElement materialElement)
  {
    _elements.add(materialElement);
  }
  
  public MaterialElement getElement(int index)
  {
    return _elements.get(index);
  }
    
  public MaterialElement setElement(int index, MaterialElement materialElement)
  {
    return _elements.set(index, materialElement);
  }
    
  public MaterialElement removeElement(int index)
  {
    return _elements.remove(index);
  }
    
  public int getElementCount()
  {
    return _elements.size();
  }
    
  public MaterialElement[] getElements()
  {
    MaterialElement[] elements = new MaterialElement[getElementCount()];
    // An exactly sized array is passed, so toArray fills and returns that same array.
    return _elements.toArray(elements);
  }
    
  public void setElements(MaterialElement[] materialElements)
  {
    _elements.clear();
    // References are copied out of the array, so later writes to the array leave the list
    // unchanged.
    _elements.addAll(Arrays.asList(materialElements));
  }
    
}
