package blackboard.data.qti.asi.item;

import blackboard.data.qti.asi.common.Material;
import blackboard.data.qti.asi.common.MaterialFlowBlock;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * <p>
 * Used to represent the <code>material</code> elements of an
 * <code>itemfeedback</code> section.
 * </p>
 *
 * @deprecated Replaced by <code>ItemFeedback</code>
 */
@Deprecated
public class MaterialItemFeedback extends ItemFeedback
{
  /**
   * Serial id
   */
  private static final long serialVersionUID = -7214170205385210631L;

  /**
   * Internal collection of flow blocks.
   */
  private ArrayList<MaterialFlowBlock> _flowBlocks = null;

  /**
   * Default constructor.
   */
  public MaterialItemFeedback()
  {
    // Created here so that every method can use the list without a null check.
    _flowBlocks = new ArrayList<MaterialFlowBlock>();
  }

  /**
   * Add a flow block at the indicated index. Block[0] will become Block[1], etc.
   *
   * @param pos The position to insert the flow block.
   * @param block The flow block to insert.
   */
  @Override
  public void addFlowBlock(int pos, MaterialFlowBlock block)
  {
    // pos may range from 0 to getFlowBlockCount(). The block already at pos and those after it
    // move up by one.
    _flowBlocks.add(pos, block);
  }

  /**
   * Adds a flow block.
   *
   * @param block The flow block to add.
   */
  @Override
  public void addFlowBlock(MaterialFlowBlock block)
  {
    _flowBlocks.add(block);
  }

  /**
   * Adds the provided materials to a new flow block, inserting the block at the
   * specified index.
   *
   * @param pos The position to insert this block.
   * @param strucs An array of materials to add to a new flow block.
   */
  @Override
  public void addMaterials(int pos, Material[] strucs)
  {
    // A new block is created on every call, even when strucs is empty.
    MaterialFlowBlock block = new MaterialFlowBlock();
    block.setFlowStructures(strucs);
    // Goes through addFlowBlock, so a subclass override of that method also sees blocks added
    // here.
    addFlowBlock(pos, block);
  }

  /**
   * Adds the provided materials to a new flow block.
   *
   * @param strucs An array of materials to add to a new flow block.
   */
  @Override
  public void addMaterials(Material[] strucs)
  {
    MaterialFlowBlock block = new MaterialFlowBlock();
    block.setFlowStructures(strucs);
    addFlowBlock(block);
  }

  /**
   * Gets the material flow block.
   *
   * @param pos The position of the material flow block to return.
   * @return The <code>MaterialFlowBlock</code> at pos.
   */
  @Override
  public MaterialFlowBlock getFlowBlock(int pos)
  {
    return _flowBlocks.get(pos);
  }

  /**
   * Sets the material flow block at the specified index.
   *
   * @param pos The position of the flow block to replace.
   * @param block The flow block to set.
   * @return The previous flow block.
   */
  @Override
  public MaterialFlowBlock setFlowBlock(int pos, MaterialFlowBlock block)
  {
    return _flowBlocks.set(pos, block);
  }

  /**
   * Removes the material flow block.
   *
   * @param pos The position of the material flow block to remove.
   * @return The removed flow block.
   */
  @Override
  public MaterialFlowBlock removeFlowBlock(int pos)
  {
    return _flowBlocks.remove(pos);
  }

  /**
   * Returns the number of material flow blocks.
   *
   * @return The number of material flow blocks.
   */
  @Override
  public int getFlowBlockCount()
  {
    return _flowBlocks.size();
  }

  /**
   * Gets the material flow blocks.
   *
   * @return The material flow blocks.
   */
  @Override
  public MaterialFlowBlock[] getFlowBlocks()
  {
    // Exact-sized array, so toArray returns this copy. An empty list gives a zero-length array.
    MaterialFlowBlock[] blocks = new MaterialFlowBlock[getFlowBlockCount()];
    return _flowBlocks.toArray(blocks);
  }

  /**
   * Sets the material flow blocks.
   *
   * @param blocks An array of material flow blocks.
   */
  @Override
  public void setFlowBlocks(MaterialFlowBlock[] blocks)
  {
    // Clearing happens first. A null array empties the list before the NullPointerException from
    // Arrays.asList.
    _flowBlocks.clear();
    _flowBlocks.addAll(Arrays.asList(blocks));
  }

}
