package blackboard.data.qti.asi.item;

import blackboard.data.qti.asi.common.Material;
import blackboard.data.qti.asi.common.MaterialFlowBlock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A wrapper class used to package up zero or more MaterialFlowBlock instances
 * for use by the specific ItemFeedback containers that have Material instances
 * embedded.
 * 
 */
public class SolutionMaterial implements Serializable
{

  /**
   * A unique identifier for this class used by serialization.
   */
  private static final long serialVersionUID = -658025192021714740L;

  /**
   * Created in the constructor and never reassigned, so it is never null; blocks keep their
   * insertion order.
   */
  private List<MaterialFlowBlock> _flowBlocks = null;

  /**
   * Builds an instance of SolutionMaterial with the default values.
   */
  public SolutionMaterial()
  {
    super();
    _flowBlocks = new ArrayList<MaterialFlowBlock>();
  }

  /**
   * Adds a flow block at a given index.
   * 
   * @param index The index at which to add the flow block.
   * @param flowBlock The flow block to add.
   */
  public void addFlowBlock(int index, MaterialFlowBlock flowBlock)
  {
    // The index may range from 0 to the current count; otherwise the list throws
    // IndexOutOfBoundsException.
    _flowBlocks.add(index, flowBlock);
  }

  /**
   * Appends the flow block to the list.
   * 
   * @param flowBlock The flow block to add.
   */
  public void addFlowBlock(MaterialFlowBlock flowBlock)
  {
    _flowBlocks.add(flowBlock);
  }

  /**
   * Builds a new MaterialFlowBlock using the array of materials as the
   * flowStructures and adds it at the given index.
   * 
   * @param index The index at which to add the new MaterialFlowBlock.
   * @param materials An array of materials to be wrapped up by a new
   *          MaterialFlowBlock.
   */
  public void addMaterials(int index, Material[] materials)
  {
    // The whole array becomes the flow structures of one new block, so one call adds exactly one
    // block.
    MaterialFlowBlock flowBlock = new MaterialFlowBlock();

    flowBlock.setFlowStructures(materials);

    addFlowBlock(index, flowBlock);
  }

  /**
   * Builds a new MaterialFlowBlock using the array of materials as the
   * flowStructures and appends it to the list.
   * 
   * @param materials An array of materials to be wrapped up by a new
   *          MaterialFlowBlock.
   */
  public void addMaterials(Material[] materials)
  {
    // Same wrapping as the indexed form, except the new block is appended at the end.
    MaterialFlowBlock flowBlock = new MaterialFlowBlock();

    flowBlock.setFlowStructures(materials);

    addFlowBlock(flowBlock);
  }

  /**
   * Retrieves the flow block at a particular index.
   * 
   * @param index The index at which to retrieve the flow block.
   * 
   * @return The flow block at the given index.
   * 
   * @throws IndexOutOfBoundsException Thrown if the index is out of range (
   *           index < 0 || index >= size() )
   */
  public MaterialFlowBlock getFlowBlock(int index)
  {
    return (_flowBlocks.get(index));
  }

  /**
   * Sets the flow block at a given index.
   * 
   * @param index The index at which to set the flow block.
   * @param flowBlock The flow block to set.
   * 
   * @return The flow block being replaced.
   */
  public MaterialFlowBlock setFlowBlock(int index, MaterialFlowBlock flowBlock)
  {
    return (_flowBlocks.set(index, flowBlock));
  }

  /**
   * Removes the flow block at a particular index.
   * 
   * @param index The index at which to remove the flow block.
   * 
   * @return The flow block that was removed.
   */
  public MaterialFlowBlock removeFlowBlock(int index)
  {
    return (_flowBlocks.remove(index));
  }

  /**
   * Gets the number of flow blocks.
   * 
   * @return The number of flow blocks.
   */
  public int getFlowBlockCount()
  {
    return (_flowBlocks.size());
  }

  /**
   * Gets a copy of the array holding the flow blocks.
   * 
   * @return The array of flow blocks.
   */
  public MaterialFlowBlock[] getFlowBlocks()
  {
    // Sized to the exact count so toArray fills it; callers get a new array, and changing it does
    // not alter this list.
    MaterialFlowBlock[] flowBlocks = new MaterialFlowBlock[getFlowBlockCount()];

    return (_flowBlocks.toArray(flowBlocks));
  }

  /**
   * Sets the set of flow blocks.
   * 
   * @param flowBlocks The set of flow blocks used by this.
   */
  public void setFlowBlocks(MaterialFlowBlock[] flowBlocks)

  {
    // Replaces every block; the array's elements are copied in, so later changes to the array do
    // not show here.
    _flowBlocks.clear();
    _flowBlocks.addAll(Arrays.asList(flowBlocks));
  }
}
