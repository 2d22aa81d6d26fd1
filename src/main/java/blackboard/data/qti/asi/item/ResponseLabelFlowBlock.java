package blackboard.data.qti.asi.item;

import blackboard.data.qti.asi.common.FlowBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A container for one or more ResponseLabel instances, it follows the Composite
 * design pattern.
 * 
 */
public class ResponseLabelFlowBlock extends FlowBlock implements
    ResponseLabelFlowStructure
{

  /**
   * Fixed per class so serialized instances stay readable after compatible changes to the class.
   */
  private static final long serialVersionUID = -8543244700708571171L;
  
  /**
   * Created in the constructor and never reassigned, so it is never null; entries keep their
   * insertion order.
   */
  private List<ResponseLabelFlowStructure> _flowStructures = null;

  /**
   * Builds an instance of ResponseLabelFlowBlock with the default values.
   */
  public ResponseLabelFlowBlock()
  {
    super();
    _flowStructures = new ArrayList<ResponseLabelFlowStructure>();
  }

  /**
   * Adds a flow structure at a given index.
   * 
   * @param index The index at which to add the flow structure.
   * @param flowStructure The flow structure to add.
   */
  public void addFlowStructure(int index, ResponseLabelFlowStructure flowStructure)
  {
    // The index may range from 0 to the current count; entries at and after it shift one place
    // right.
    _flowStructures.add(index, flowStructure);
  }

  /**
   * Appends the flow structure to the list.
   * 
   * @param flowStructure The flow structure to add.
   */
  public void addFlowStructure(ResponseLabelFlowStructure flowStructure)
  {
    _flowStructures.add(flowStructure);
  }

  /**
   * Retrieves the flow structure at a particular index.
   * 
   * @param index The index at which to retrieve the flow structure.
   * 
   * @return The flow structure at the given index.
   */
  public ResponseLabelFlowStructure getFlowStructure(int index)
  {
    return (_flowStructures.get(index));
  }

  /**
   * Sets the flow structure at a given index.
   * 
   * @param index The index at which to set the flow structure.
   * @param flowStructure The flow structure to set.
   * 
   * @return The flow structure being replaced.
   */
  public ResponseLabelFlowStructure setFlowStructure(int index, ResponseLabelFlowStructure flowStructure)
  {
    return (_flowStructures.set(index, flowStructure));
  }

  /**
   * Removes the flow structure at a particular index.
   * 
   * @param index The index at which to remove the flow structure.
   * 
   * @return The flow structure that was removed.
   */
  public ResponseLabelFlowStructure removeFlowStructure(int index)
  {
    return (_flowStructures.remove(index));
  }

  /**
   * Gets the number of flow structures.
   * 
   * @return The number of flow structures.
   */
  public int getFlowStructureCount()
  {
    return (_flowStructures.size());
  }

  /**
   * Gets a copy of the array holding the flow structures.
   * 
   * @return The array of flow structures.
   */
  public ResponseLabelFlowStructure[] getFlowStructures()
  {
    // Sized to the exact count so toArray fills this array; callers get a new array, and changing
    // it does not alter this block.
    ResponseLabelFlowStructure[] flowStructures = new ResponseLabelFlowStructure[getFlowStructureCount()];

    return (_flowStructures.toArray(flowStructures));
  }

  /**
   * Sets the set of flow structures.
   * 
   * @param flowStructures The set of flow structures used by this flow block.
   */
  public void setFlowStructures(ResponseLabelFlowStructure[] flowStructures)
  {
    // Replaces the whole list. The elements are copied in, so later changes to the passed array do
    // not affect this block.
    _flowStructures.clear();
    _flowStructures.addAll(Arrays.asList(flowStructures));
  }
}
