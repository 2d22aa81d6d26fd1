/*
 * Represents a material block made of an optional label, an ordered list of material elements and
 * an ordered list of alternative materials. Both lists are ArrayLists owned by the object. The
 * index-based add, get, set and remove methods pass straight to them, so positions shift on insert
 * and remove, and an out-of-range index throws IndexOutOfBoundsException. The array getters return
 * a fresh array, and the array setters replace the whole list. Because Material implements
 * MaterialFlowStructure, it can sit inside a MaterialFlowBlock, whose emptiness test checks the
 * element count of its first Material.
 */
package blackboard.data.qti.asi.common;

import blackboard.data.qti.asi.item.ResponseFlowStructure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class contains the QTI type <material>
 */
public class Material implements MaterialFlowStructure, ResponseFlowStructure, Serializable
{
  private static final long serialVersionUID = -6717178870785561306L;
  private String _label;
  private List<MaterialElement> _elements;
  private List<AlternativeMaterial> _altMaterials;
    
  public Material()
  {
    _label = null;
    _elements = new ArrayList<MaterialElement>();
    _altMaterials = new ArrayList<AlternativeMaterial>();
  }
    
  public String getLabel()
  {
    return _label;
  }
    
  public void setLabel(String label)
  {
    _label = label;
  }
    
  public void addElement(int index, MaterialElement materialElement)
  {
    // Inserting at an index equal to the count appends; elements already at or after that index
    // move up one place.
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
    // Returns the element that was replaced.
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
    // The array is sized exactly, so toArray fills it and returns it rather than allocating
    // another.
    return _elements.toArray(elements);
  }
    
  public void setElements(MaterialElement[] materialElements)
  {
    _elements.clear();
    // The list is cleared first, so it ends up holding exactly the given elements in array order.
    // References are copied out, so later writes to the array do not reach the list.
    _elements.addAll(Arrays.asList(materialElements));
  }
    
  public void addAlternative(int index, AlternativeMaterial alternativeMaterial)
  {
    _altMaterials.add(index, alternativeMaterial);
  }
    
  public void addAlternative(AlternativeMaterial alternativeMaterial)
  {
    _altMaterials.add(alternativeMaterial);
  }
    
  public AlternativeMaterial getAlternative(int index)
  {
    return _altMaterials.get(index);
  }
    
  public AlternativeMaterial setAlternative(int index, AlternativeMaterial alternativeMaterial)
  {
    return _altMaterials.set(index, alternativeMaterial);
  }
    
  public AlternativeMaterial removeAlternative(int index)
  {
    return _altMaterials.remove(index);
  }
    
  public int getAlternativeCount()
  {
    return _altMaterials.size();
  }
    
  public AlternativeMaterial[] getAlternatives()
  {
    AlternativeMaterial[] alternatives = new AlternativeMaterial[getAlternativeCount()];
    return _altMaterials.toArray(alternatives);
  }
    
  public void setAlternatives(AlternativeMaterial[] alternativeMaterials)
  {
    _altMaterials.clear();
    _altMaterials.addAll(Arrays.asList(alternativeMaterials));
  }
    
}
