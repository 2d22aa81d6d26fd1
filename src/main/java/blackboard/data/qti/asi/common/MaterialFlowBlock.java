package blackboard.data.qti.asi.common;

import blackboard.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class contains the QTI type <flow>.
 */
public class MaterialFlowBlock extends FlowBlock implements MaterialFlowStructure, Serializable
{
  private static final long serialVersionUID = -3309809942245522382L;
  /**
   * Holds a mix of Material and nested MaterialFlowBlock entries, kept in insertion order.
   */
  private List<MaterialFlowStructure> _flowStructures;
    
  public MaterialFlowBlock()
  {
    super();
    _flowStructures = new ArrayList<MaterialFlowStructure>();
  }
    
  public void addFlowStructure(int index, MaterialFlowStructure flowStructure)
  {
    _flowStructures.add(index, flowStructure);
  }
    
  public void addFlowStructure(MaterialFlowStructure flowStructure)
  {
    _flowStructures.add(flowStructure);
  }  

  // don't add file or link blocks that contain no data
  public void addFlowStructureIfValid(MaterialFlowStructure flowStructure)
  {
    // Emptiness is checked once, at add time. A block that is emptied later stays in the list.
    if(!MaterialFlowBlock.isEmpty(flowStructure))
      _flowStructures.add(flowStructure);
  }

  public MaterialFlowStructure getFlowStructure(int index)
  {
    return _flowStructures.get(index);
  }
    
  public MaterialFlowStructure setFlowStructure(int index, MaterialFlowStructure flowStructure)
  {
    return _flowStructures.set(index, flowStructure);
  }
    
  public MaterialFlowStructure removeFlowStructure(int index)
  {
    return _flowStructures.remove(index);
  }
    
  public int getFlowStructureCount()
  {
    return _flowStructures.size();
  }
    
  public MaterialFlowStructure[] getFlowStructures()
  {
    MaterialFlowStructure[] flowStructures = new MaterialFlowStructure[getFlowStructureCount()];
    return _flowStructures.toArray(flowStructures);
  }
    
  public void setFlowStructures(
    MaterialFlowStructure[] flowStructures)
  {
    // don't allow empty file or link blocks to be added
    MaterialFlowStructure flowStructure;
    // Filtering into a separate list first means a ClassCastException from isEmpty leaves the
    // current contents untouched.
    List<MaterialFlowStructure> validFlowStructures = new ArrayList<MaterialFlowStructure>();
    
    // A null array throws here, before anything is cleared. Null entries are kept, because
    // isEmpty(null) is false.
    for(int i = 0; i < flowStructures.length; i++)
    {
      flowStructure = flowStructures[i];
      if(!MaterialFlowBlock.isEmpty(flowStructure))
        validFlowStructures.add(flowStructure);
    }
    
    _flowStructures.clear();
    _flowStructures.addAll(validFlowStructures);
  }
  
  
  // returns true for a FILE_BLOCK or LINK_BLOCK with no material or whose material has no elements,
  // or a LINK_BLOCK whose first text element has no uri
  private boolean isEmpty()
  {
    String flowClass = getFlowClass();
    // This check must come first: it guarantees a first Material with at least one element before
    // the link branch indexes into it. A first entry that is not a Material, or a link element
    // that is not a MatText, throws ClassCastException.
    if((FILE_BLOCK.equals(flowClass) || LINK_BLOCK.equals(flowClass))
      && (getFlowStructureCount() == 0 || ((Material)getFlowStructure(0)).getElementCount() == 0))
    {
      return true;
    }
    else if(LINK_BLOCK.equals(flowClass)  
      && StringUtil.isEmpty(((MatText)((Material)getFlowStructure(0)).getElement(0)).getUri()))
    {
      return true;
    }

    return false;
  }
  
  // only flow blocks can be empty; anything else, including null, is not
  public static boolean isEmpty(MaterialFlowStructure flowStructure)
  {
    if(flowStructure instanceof MaterialFlowBlock)
    {
      return ((MaterialFlowBlock)flowStructure).isEmpty();
    }
    else
    {
      return false;
    }
  }
}
