package blackboard.data.qti.asi.item;

import blackboard.base.BbEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * Represents a browse render element used as content of a
 * <code>render_extension</code> element of an <code>item</code>'s
 * <code>presentation</code> flow block.
 * </p>
 *
 */
public class RenderBrowse implements RenderExtensionElement, Serializable
{
  /**
   * Serial id number
   */
  private static final long serialVersionUID = -9162745502414178425L;

  /**
   * The minimum number of selections allowed in the presentation
   */
  private int _minimumNumber;

  /**
   * The maximum number of selections allowed in the presentation
   */
  private int _maximumNumber;

  /**
   * Flow blocks that contain the response labels
   */
  private List<ResponseLabelFlowBlock> _flowBlocks;

  /**
   * The prompt that affixes the response
   */
  private Prompt _prompt = Prompt.DEFAULT;

  /**
   * Default constructor.
   */
  public RenderBrowse()
  {
    // The list is created here. The prompt is the only field with a preset value, BOX.
    _flowBlocks = new ArrayList<ResponseLabelFlowBlock>();
  }

  /**
   * <p>
   * Returns the value of the <code>minnumber</code> attribute.
   * </p>
   *
   * @return The value of the <code>minnumber</code> attribute.
   */
  public int getMinimumNumber()
  {
    // Defaults to 0 until set, like the maximum.
    return _minimumNumber;
  }

  /**
   * <p>
   * Sets the <code>minnumber</code> attribute to the specified value.
   * </p>
   *
   * @param minimumNumber The <code>minnumber</code> attribute value to assign.
   */
  public void setMinimumNumber(int minimumNumber)
  {
    _minimumNumber = minimumNumber;
  }

  /**
   * <p>
   * Returns the value of the <code>maxnumber</code> attribute.
   * </p>
   *
   * @return The value of the <code>maxnumber</code> attribute.
   */
  public int getMaximumNumber()
  {
    return _maximumNumber;
  }

  /**
   * <p>
   * Sets the maxnumber attribute to the specified value.
   * </p>
   *
   * @param maximumNumber The <code>maxnumber</code> attribute value to assign.
   */
  public void setMaximumNumber(int maximumNumber)
  {
    // No check is made against minnumber.
    _maximumNumber = maximumNumber;
  }

  /**
   * Returns the prompt value.
   * @return the prompt
   */
  public Prompt getPrompt()
  {
    return _prompt;
  }

  /**
   * Returns the prompt as a string.
   * @return the prompt as a string
   */
  public String getPromptAsString()
  {
    // A field name such as "Box" or "Underline".
    return _prompt.toFieldName();
  }

  /**
   * Sets the prompt value.
   * @param prompt the prompt
   * @throws IllegalArgumentException if the prompt is null
   */
  public void setPrompt(Prompt prompt) throws IllegalArgumentException
  {
    // Rejects null so the prompt keeps a value, which getPromptAsString needs to call toFieldName.
    if(null == prompt)
    {
      throw new IllegalArgumentException("The prompt attribute may not " +
                                         "be null.");
    }
    _prompt = prompt;
  }

  /**
   * Sets the prompt. The string value should be the field name of one of the
   * <code>Prompt</code> values.
   * @param prompt the prompt as a string
   */
  public void setPromptAsString(String prompt)
  {
    // Surrounding whitespace is trimmed before lookup, so " Box " matches BOX. A null string
    // throws NullPointerException at trim.
    _prompt = (Prompt)BbEnum.fromFieldName(prompt.trim(), Prompt.class);
  }

  /**
   * Adds a flow block at the given position in the list
   * @param pos the position
   * @param block the flow block object
   */
  public void addFlowBlock(int pos, ResponseLabelFlowBlock block)
  {
    _flowBlocks.add(pos, block);
  }

  /**
   * Adds a flow block to the end of the list
   * @param block the flow block object
   */
  public void addFlowBlock(ResponseLabelFlowBlock block)
  {
    _flowBlocks.add(block);
  }

  /**
   * Adds the responses to a new flow block and inserts it at the specified position.
   *
   * @param pos The position to insert this block.
   * @param strucs An array of flow structures to add to a new flow block.
   */
  public void addLabels(int pos, ResponseLabel[] strucs)
  {
    // A new block is created for each call, even when strucs is empty.
    ResponseLabelFlowBlock block = new ResponseLabelFlowBlock();
    block.setFlowStructures(strucs);
    // pos may range from 0 to getFlowBlockCount().
    addFlowBlock(pos, block);
  }

  /**
   * Adds the responses to a new flow block.
   *
   * @param strucs An array of flow structures to add to a new flow block.
   */
  public void addLabels(ResponseLabel[] strucs)
  {
    ResponseLabelFlowBlock block = new ResponseLabelFlowBlock();
    block.setFlowStructures(strucs);
    addFlowBlock(block);
  }

  /**
   * Gets the flow block.
   *
   * @param idx The index of the flow block to get
   * @return The flow block.
   * @throws IndexOutOfBoundsException
   * If you try to access a flow block that does not exist
   */
  public ResponseLabelFlowBlock getFlowBlock(int idx)
  {
    // Valid indexes are 0 to getFlowBlockCount() - 1.
    return _flowBlocks.get(idx);
  }

  /**
   * Sets the flow block.
   *
   * @param idx The index to set the flow block
   * @param block The flow block to set.
   * @return The previous flow block at idx
   *
   * @throws IndexOutOfBoundsException
   * If you try to access a flow block that does not exist
   */
  public ResponseLabelFlowBlock setFlowBlock(int idx, ResponseLabelFlowBlock block)
  {
    // Returns the previous block. The index must already exist.
    return _flowBlocks.set(idx, block);
  }

  /**
   * Removes the flow block.
   *
   * @param idx The index of the flow block to remove
   * @return The flow block that was removed.
   * @throws IndexOutOfBoundsException
   * If you try to access a flow block that does not exist
   */
  public ResponseLabelFlowBlock removeFlowBlock(int idx)
  {
    return _flowBlocks.remove(idx);
  }

  /**
   * Returns the number of flow blocks.
   *
   * @return The number of flow blocks.
   */
  public int getFlowBlockCount()
  {
    return _flowBlocks.size();
  }

  /**
   * Gets the flow blocks.
   *
   * @return The flow blocks.
   */
  public ResponseLabelFlowBlock[] getFlowBlocks()
  {
    // Exact-sized array, so toArray returns this copy. Empty gives a zero-length array.
    ResponseLabelFlowBlock[] blocks =
        new ResponseLabelFlowBlock[getFlowBlockCount()];

    return _flowBlocks.toArray(blocks);
  }

  /**
   * Sets the flow blocks.
   *
   * @param blocks An array of flow blocks.
   */
  public void setFlowBlocks(ResponseLabelFlowBlock[] blocks)
  {
    // A null array empties the list before Arrays.asList throws.
    _flowBlocks.clear();
    _flowBlocks.addAll(Arrays.asList(blocks));
  }

  /**
   *  The Prompt type that affixes the response string in the presentation
   */
  public static final class Prompt extends BbEnum
  {
    /**
     * The serial version UID to support Java serialization
     */
    private static final long serialVersionUID = -842256302537062587L;

    /**
     * The private constructor make this class an enumeration of prompt types
     * @param prompt the prompt to create
     */
    private Prompt(String prompt)
    {
      // A separate Prompt type from RenderFib.Prompt, with only BOX and UNDERLINE.
      super(prompt);
    }

    /**
     * Get the enumerated values.
     * @return the array of Prompt
     */
    public static Prompt[] getValues()
    {
      return (Prompt[]) BbEnum.getValues(Prompt.class);
    }

    /**
     * Return the Prompt matching the given string
     * @param prompt the string value of the Prompt
     * @return the matching Prompt
     * @throws IllegalArgumentException if no match could be found
     */
    public Prompt fromFieldName(String prompt) throws IllegalArgumentException
    {
      return (Prompt) BbEnum.fromFieldName(prompt, Prompt.class);
    }

    /**
     * The field will be affixed with a box.
     */
    public static final Prompt BOX = new Prompt("Box");

    /**
     * The field will be affixed with an underline.
     */
    public static final Prompt UNDERLINE = new Prompt("Underline");

    /**
     * The default prompt
     */
    public final static Prompt DEFAULT = (Prompt) defineDefault(BOX);
  }

}
