package blackboard.data.qti.asi.item;

import blackboard.data.qti.asi.common.FlowBlock;
import blackboard.data.qti.asi.common.MatText;
import blackboard.data.qti.asi.common.Material;
import blackboard.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A container for any number of flow structures that are children of response_*.
 */

public class ResponseFlowBlock extends FlowBlock implements ResponseFlowStructure
{

  private static final long            serialVersionUID  = -1036602888799348012L;

  /**
   * Never null after construction. The plain add and set methods store blocks even when they are
   * empty; only addFlowStructureIfValid and setFlowStructures drop them.
   */
  private List<ResponseFlowStructure> _flowStructures = null;

  /**
   * Constructor.
   */
  public ResponseFlowBlock()
  {
    _flowStructures = new ArrayList<ResponseFlowStructure>();
  }

  /**
   * Adds the response flow structure to the list.
   *
   * @param index
   *          the index in the list where the flow structure should be added
   * @param flowStructure
   *          the flow structure to add.
   */
  public void addFlowStructure(int index, ResponseFlowStructure flowStructure)
  {
    _flowStructures.add(index, flowStructure);
  }

  /**
   * Adds the response flow structure to the end of the list.
   *
   * @param flowStructure
   *          the flowStructure to add.
   */
  public void addFlowStructure(ResponseFlowStructure flowStructure)
  {
    _flowStructures.add(flowStructure);
  }

  /**
   * Adds the response flow structure to the end of the list only if it is not empty.
   *
   * @param flowStructure
   *          the flowStructure to add.
   */
  public void addFlowStructureIfValid(ResponseFlowStructure flowStructure)
  {
    // Only a ResponseFlowBlock can count as empty. Any other structure, including null, is added.
    if (!isEmpty(flowStructure))
    {
      this._flowStructures.add(flowStructure);
    }
  }

  /**
   * Gets the response flow structure at the specified position.
   *
   * @param index
   *          the position of the flowStructure.
   * @return the flowStructure.
   */
  public ResponseFlowStructure getFlowStructure(int index)
  {
    return _flowStructures.get(index);
  }

  /**
   * Sets the response flow structure at the specified position in the set.
   *
   * @param index
   *          the position of the flowStructure to replace.
   * @param flowStructure
   *          the flowStructure to replace with.
   * @return the replaced flowStructure
   */
  public ResponseFlowStructure setFlowStructure(int index, ResponseFlowStructure flowStructure)
  {
    return _flowStructures.set(index, flowStructure);
  }

  /**
   * Removes the response flow structure at the specified position in the set.
   *
   * @param index
   *          the position of the flowStructure to remove.
   * @return the removed flowStructure
   */
  public ResponseFlowStructure removeFlowStructure(int index)
  {
    return _flowStructures.remove(index);
  }

  /**
   * Gets the number of response flow structures in the set.
   *
   * @return the size of the set
   */
  public int getFlowStructureCount()
  {
    return _flowStructures.size();
  }

  /**
   * Gets all response flow structures.
   *
   * @return the flow structures.
   */
  public ResponseFlowStructure[] getFlowStructures()
  {
    ResponseFlowStructure[] flowStructures = new ResponseFlowStructure[getFlowStructureCount()];
    return _flowStructures.toArray(flowStructures);
  }

  /**
   * Sets all response flow structures, skipping empty ones.
   *
   * @param flowStructures
   *          the flow structures to add.
   */
  public void setFlowStructures(ResponseFlowStructure[] flowStructures)
  {
    // Filtering into a separate list before clearing means that a null array, or an exception from
    // isEmpty, leaves the current contents untouched.
    List<ResponseFlowStructure> validFlowStructures = new ArrayList<ResponseFlowStructure>();

    for (int i = 0; i < flowStructures.length; ++i)
    {
      ResponseFlowStructure flowStructure = flowStructures[i];

      if (!isEmpty(flowStructure))
      {
        validFlowStructures.add(flowStructure);
      }
    }

    this._flowStructures.clear();
    this._flowStructures.addAll(validFlowStructures);
  }

  /**
   * A response flow block is considered empty if it is a file block whose first material has no
   * elements, or a link block whose first material text has an empty URI.
   *
   * @return true if this block is empty, false if not.
   */
  private boolean isEmpty()
  {
    // Precondition for file and link blocks: position 0 must hold a Material, and for a link block
    // that material's element 0 must be a MatText. Otherwise this throws IndexOutOfBoundsException
    // or ClassCastException. Blocks of any other flow class are never empty.
    String flowClass = getFlowClass();

    return ((FILE_BLOCK.equals(flowClass) && ((Material) getFlowStructure(0)).getElementCount() == 0) || (LINK_BLOCK
        .equals(flowClass) && StringUtil.isEmpty(((MatText) ((Material) getFlowStructure(0)).getElement(0)).getUri())));
  }

  /**
   * A static convenience method to check whether a flow structure is empty.
   *
   * @param flowStructure
   *          the flow structure.
   * @return true if the structure is empty, false if not.
   */
  public static boolean isEmpty(ResponseFlowStructure flowStructure)
  {
    // instanceof is false for null, so null and non-block structures are reported as not empty.
    if (flowStructure instanceof ResponseFlowBlock)
    {
      return ((ResponseFlowBlock) flowStructure).isEmpty();
    }

    return false;
  }

}
