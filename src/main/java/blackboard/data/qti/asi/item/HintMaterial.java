package blackboard.data.qti.asi.item;

import blackboard.data.qti.asi.common.Material;
import blackboard.data.qti.asi.common.MaterialFlowBlock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class corresponds to the type "hintmaterialType" in IMS_qtiasiv1p2p1.
 * <h4>Structure</h4>
 * It presents the following structure in IMS content:
 * <code><pre>&lt;hintmaterial&gt;
    &lt;qticomment id = QTICOMMENT.IDENT&gt;QTICOMMENT&lt;/qticomment&gt;?
    &lt;duration&gt;DURATION&lt;/duration&gt;?
    &lt;qtimetadata&gt;QTIMETADATA&lt;/qtimetadata&gt;*
  ( &lt;flow_mattext&gt;MATTEXT&lt;/flow_mattext&gt; |
    &lt;flow_matemphasis&gt;MATEMPHASIS&lt;/flow_matemphasis&gt; |
    &lt;material&gt;MATERIAL&lt;/material&gt; |
    &lt;material_ref&gt;MATREFERENCE&lt;/material_ref&gt; |
    &lt;flow_matbreak&gt;MATBREAK&lt;/flow_matbreak&gt; |
     HINTMATERIAL? )
   &lt;/flow_class&gt;
    &lt;extension&gt;PRESENTATIONMATERIALEXTENSION &lt;/extension&gt;?
    &lt;blackboard qtiextension location="..."&gt;ANY&lt;/blackboard&gt;?
   &lt;/hintmaterial&gt;</pre></code>
 */
@SuppressWarnings("serial")
public class HintMaterial implements Serializable {
    /**
     * Kept fixed so earlier serialized forms still deserialize.
     */
    private static final long serialVersionUID = 1350724026188304192L;
    private List<MaterialFlowBlock> _flowBlocks = null;

    /** Default constructor */
    public HintMaterial() {
        // Created once and never reassigned. A new hint material has no flow blocks.
        _flowBlocks = new ArrayList<MaterialFlowBlock>();
    }

   /**
     * Add a material flow block at the designated index.
     * @param index The index at which to add the material flow block.
     * @param flowBlock The material flow block to add.
     */
    public void addFlowBlock(final int index, final MaterialFlowBlock flowBlock) {
        // Index may be 0 through the current count inclusive. Otherwise IndexOutOfBoundsException
        // is thrown.
        _flowBlocks.add(index, flowBlock);
    }

    /**
     * Add a material flow block to the end of the list.
     * @param flowBlock The material flow block to add.
     */
    public void addFlowBlock(final MaterialFlowBlock flowBlock) {
        _flowBlocks.add(flowBlock);
    }

    /**
     * Add an array of materials to a new flow block.
     * The new flow block is added at the designated index.
     * @param index The index at which to add the flow block.
     * @param materials The array of materials to add.
     */
    public void addMaterials(final int index, final Material[] materials) {
        // All materials go into a single new flow block as its flow structures. Five materials
        // still add just one block.
        MaterialFlowBlock flowBlock = new MaterialFlowBlock();
        flowBlock.setFlowStructures(materials);
        addFlowBlock(index, flowBlock);
    }

    /**
     * Add an array of materials to a new MaterialFlowBlock.
     * The new flow block is added at the end of the list.
     * @param materials The array of materials to add.
     */
    public void addMaterials(final Material[] materials) {
        MaterialFlowBlock flowBlock = new MaterialFlowBlock();
        flowBlock.setFlowStructures(materials);
        addFlowBlock(flowBlock);
    }

    /**
     * Get a material flow block from the list by index.
     * @param index The index at which to get the material flow block.
     * @return The material flow block.
     */
    public MaterialFlowBlock getFlowBlock(final int index) {
        // get, set and remove accept 0 through count minus one.
        return _flowBlocks.get(index);
    }

    /** Set the material flow block in the list at the designated index.
     * @param index The index at which to set the material flow block.
     * @param flowBlock The material flow block to set.
     * @return The material flow block (previously stored at the index) that was removed.
     */
    public MaterialFlowBlock setFlowBlock(final int index, final MaterialFlowBlock flowBlock) {
        return _flowBlocks.set(index, flowBlock);
    }

    /**
     * Remove a material flow block from the list at the designated index.
     * @param index The index at which to remove the flow block.
     * @return The material flow block that was removed.
     */
    public MaterialFlowBlock removeFlowBlock(final int index) {
        return _flowBlocks.remove(index);
    }

    /**
     * Returns the number of material flow blocks in the list.
     * @return The number of material flow blocks in the list.
     */
    public int getFlowBlockCount() {
        return _flowBlocks.size();
    }

    /**
     * Get all material flow blocks in this hint material.
     * @return The array of material flow blocks.
     */
    public MaterialFlowBlock[] getFlowBlocks() {
        // The array is sized exactly, so toArray fills and returns it. Later edits to the returned
        // array leave the list unchanged.
        MaterialFlowBlock[] flowBlocks = new MaterialFlowBlock[getFlowBlockCount()];
        return _flowBlocks.toArray(flowBlocks);
    }

    /**
     * Set material flow blocks in this hint material.
     * @param flowBlocks The array of material flow blocks.
     */
    public void setFlowBlocks(final MaterialFlowBlock[] flowBlocks) {
        // Clears before reading the argument, so a null array throws only after the existing
        // blocks are removed. Null elements inside the array are kept.
        _flowBlocks.clear();
        _flowBlocks.addAll(Arrays.asList(flowBlocks));
    }
    
}
