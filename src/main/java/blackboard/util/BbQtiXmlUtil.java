/*
 * Builds and finds formatted text inside QTI flow structures, where the text sits in one fixed
 * nesting. A flow block whose flow class is FORMATTED_TEXT_BLOCK holds a Material at position 0,
 * whose element 0 is a MatExtension wrapping a MatFormattedText. The createIn overloads build that
 * chain inside a container and return the new MatFormattedText. The findIn overloads locate the
 * first matching block through the recursive findFlowBlockByClass and unwrap the same chain. Text
 * made by createIn is found again by findIn, unless an earlier block in search order carries the
 * same class.
 */
package blackboard.util;

import blackboard.base.FormattedText;
import blackboard.data.qti.asi.common.FlowBlock;
import blackboard.data.qti.asi.common.MatExtension;
import blackboard.data.qti.asi.common.MatFormattedText;
import blackboard.data.qti.asi.common.Material;
import blackboard.data.qti.asi.common.MaterialFlowBlock;
import blackboard.data.qti.asi.common.MaterialFlowStructure;
import blackboard.data.qti.asi.item.ResponseFlowBlock;
import blackboard.data.qti.asi.item.ResponseLabel;
import blackboard.data.qti.asi.item.ResponseLabelFlowBlock;

public class BbQtiXmlUtil
{
  public static final String FORMATTED_TEXT_FLOW_BLOCK_CLASS = "FORMATTED_TEXT_BLOCK";
  public static final String QUESTION_FLOW_BLOCK_CLASS = "QUESTION_BLOCK";
  public static final String RESPONSE_FLOW_BLOCK_CLASS = "RESPONSE_BLOCK";

  /**
   * Assumes the block's first flow structure is a Material; any other type throws
   * ClassCastException.
   */
  public static final MatFormattedText getMatFormattedText(MaterialFlowBlock block)
  {
    return getMatFormattedText((Material) block.getFlowStructure(0));
  }

  /**
   * Element 0 must be a MatExtension whose extension is a MatFormattedText, which is the layout
   * createMatExtensionIn builds; otherwise the casts throw ClassCastException.
   */
  public static final MatFormattedText getMatFormattedText(Material material)
  {
    MatExtension matExtension = (MatExtension) material.getElement(0);
    return (MatFormattedText) matExtension.getExtension();
  }

  //  ================================================================
  //    MatFormattedText
  //  ================================================================

  public static MatFormattedText findIn(ResponseFlowBlock container)
  {
    // The container itself is checked first, so if it carries the formatted-text class, its own
    // first structure is unwrapped. Returns null when no block in the tree matches.
    ResponseFlowBlock flowBlock = findResponseFlowBlockByClass(container, FORMATTED_TEXT_FLOW_BLOCK_CLASS);
    return flowBlock == null ? null : findMatExtensionIn((Material) flowBlock.getFlowStructure(0));
  }

  public static MatFormattedText findIn(MaterialFlowBlock container)
  {
    // Only the container's children are searched, not the container itself, and each child's
    // subtree is searched depth-first before the next child.
    MaterialFlowBlock flowBlock = findMaterialFlowBlockByClass(container.getFlowStructures(),
                                                               FORMATTED_TEXT_FLOW_BLOCK_CLASS);
    return flowBlock == null ? null : findMatExtensionIn((Material) flowBlock.getFlowStructure(0));
  }

  public static MatFormattedText findIn(ResponseLabel container)
  {
    MaterialFlowBlock flowBlock = findMaterialFlowBlockByClass(container.getFlowBlocks(), FORMATTED_TEXT_FLOW_BLOCK_CLASS);
    return flowBlock == null ? null : findMatExtensionIn((Material) flowBlock.getFlowStructure(0));
  }

  public static ResponseFlowBlock findResponseFlowBlockByClass(ResponseFlowBlock rootBlock, String flowClass)
  {
    return (ResponseFlowBlock) findFlowBlockByClass(rootBlock, flowClass);
  }

  public static MatFormattedText createIn(ResponseFlowBlock container)
  {
    ResponseFlowBlock flowBlock = new ResponseFlowBlock();
    // This class tag is what findIn searches for; without it, the new text could not be found
    // again.
    flowBlock.setFlowClass(FORMATTED_TEXT_FLOW_BLOCK_CLASS);
    container.addFlowStructure(flowBlock);

    Material material = new Material();
    // The block was just created empty, so this Material becomes its structure 0, which is the
    // position findIn reads.
    flowBlock.addFlowStructure(material);

    return createMatExtensionIn(material);
  }

  public static MatFormattedText createIn(MaterialFlowBlock container)
  {
    MaterialFlowBlock flowBlock = new MaterialFlowBlock();
    flowBlock.setFlowClass(FORMATTED_TEXT_FLOW_BLOCK_CLASS);
    container.addFlowStructure(flowBlock);

    Material material = new Material();
    flowBlock.addFlowStructure(material);

    return createMatExtensionIn(material);
  }

  public static MatFormattedText createIn(ResponseLabel container)
  {
    MaterialFlowBlock flowBlock = new MaterialFlowBlock();
    flowBlock.setFlowClass(FORMATTED_TEXT_FLOW_BLOCK_CLASS);
    container.addFlowBlock(flowBlock);

    Material material = new Material();
    flowBlock.addFlowStructure(material);

    return createMatExtensionIn(material);
  }

  //	================================================================
  //		MatExtension
  //	================================================================

  public static MatFormattedText findMatExtensionIn(Material container)
  {
    MatExtension matExtension = (MatExtension) container.getElement(0);
    return (MatFormattedText) matExtension.getExtension();
  }

  public static MatFormattedText createMatExtensionIn(Material container)
  {
    MatFormattedText matFormattedText = new MatFormattedText();
    // A fresh FormattedText is attached so that callers get a filled chain back from createIn.
    matFormattedText.setFormattedText(new FormattedText());

    MatExtension matExtension = new MatExtension();
    matExtension.setExtension(matFormattedText);
    container.addElement(matExtension);

    return matFormattedText;
  }

	//	================================================================
  //		MaterialFlowBlock Support
	//	================================================================

  public static final MaterialFlowBlock findMaterialFlowBlockByClass(MaterialFlowStructure[] flowStructures,
                                                                     String flowClass)
  {
    return (MaterialFlowBlock) findFlowBlockByClass(flowStructures, flowClass);
  }

  /**
   * Runs a pre-order depth-first search. It returns rootBlock if its class equals flowClass;
   * otherwise it recurses into the children of a MaterialFlowBlock, ResponseFlowBlock or
   * ResponseLabelFlowBlock in order and returns the first match. Blocks of other types and
   * non-FlowBlock children such as Material are not descended into. flowClass must be non-null
   * because equals is called on it; a block with a null class simply does not match. Example: a
   * RESPONSE_BLOCK holding [Material, FORMATTED_TEXT_BLOCK] returns its second child.
   */
  public static final FlowBlock findFlowBlockByClass(FlowBlock rootBlock, String flowClass)
  {
    if (rootBlock == null)
    {
      return null;
    }

    if (flowClass.equals(rootBlock.getFlowClass()))
    {
      return rootBlock;
    }

    Object[] children = null;
    if (rootBlock instanceof MaterialFlowBlock)
    {
      children = ((MaterialFlowBlock) rootBlock).getFlowStructures();
    }
    else if (rootBlock instanceof ResponseFlowBlock)
    {
      children = ((ResponseFlowBlock) rootBlock).getFlowStructures();
    }
    else if (rootBlock instanceof ResponseLabelFlowBlock)
    {
      children = ((ResponseLabelFlowBlock) rootBlock).getFlowStructures();
    }
    if (null == children)
    {
      return null;
    }

    for (Object element : children)
    {
      if (element instanceof FlowBlock)
      {
        FlowBlock result = findFlowBlockByClass((FlowBlock) element, flowClass);
        if (result != null)
        {
          return result;
        }
      }
    }

    return null;
  }

  /**
   * Applies the same search to each array entry in turn and returns the first match; the array
   * itself must be non-null.
   */
  public static final FlowBlock findFlowBlockByClass(Object[] flowStructures, String flowClass)
  {
    for (Object flowStructure : flowStructures)
    {
      if (flowStructure instanceof FlowBlock)
      {
        FlowBlock result = findFlowBlockByClass((FlowBlock) flowStructure, flowClass);
        if (result != null)
        {
          return result;
        }
      }
    }

    return null;
  }

}
