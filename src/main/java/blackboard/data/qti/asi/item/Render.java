package blackboard.data.qti.asi.item;

import blackboard.base.BbEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * Represents the <code>render_fib</code>, <code>render_hotspot</code>, and
 * <code>render_choice</code> render formats used within an <code>item</code>'s
 * <code>presentation</code>.
 * </p>
 *
 */
public abstract class Render implements Serializable
{
  /**
   * Serial id number
   */
  private static final long serialVersionUID = -2259943192285114466L;

  /**
   * The value of the <code>minnumber</code> attribute.
   */
  private int _minimumNumber;

  /**
   * The value of the <code>maxnumber</code> attribute.
   */
  private int _maximumNumber;

  /**
   * Collection of flow blocks.
   */
  private List<ResponseLabelFlowBlock> _flowBlocks = null;

  /**
   * Default constructor.
   */
  public Render()
  {
    // Created here so that subclasses inherit a usable, empty list.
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
    // Defaults to 0 until set.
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
    // No check is made against the maximum, so minnumber may end up greater than maxnumber.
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
    _maximumNumber = maximumNumber;
  }

  /**
   * Adds a flow block at the given position.
   *
   * @param pos The position at which the <code>ResponseLabelFlowBlock</code> should be added.
   * @param flowBlock <code>ResponseLabelFlowBlock</code> to add.
   */
  public void addFlowBlock(int pos, ResponseLabelFlowBlock flowBlock)
  {
    // pos may range from 0 to getFlowBlockCount(). Blocks from pos onward move up by one.
    _flowBlocks.add(pos, flowBlock);
  }

  /**
   * Adds a flow block to the end of the list.
   *
   * @param flowBlock ResponseLabelFlowBlock to add.
   */
  public void addFlowBlock(ResponseLabelFlowBlock flowBlock)
  {
    _flowBlocks.add(flowBlock);
  }

  /**
   * Adds the labels to a new flow block and inserts it at the given position.
   *
   * @param pos The position at which the <code>ResponseLabelFlowBlock</code> should be added.
   * @param labels Array of <code>ResponseLabel</code>'s to add to a new flow block.
   */
  public void addLabels(int pos, ResponseLabel[] labels)
  {
    // Each call wraps the labels in their own new block, so two calls give two blocks rather than
    // one merged block.
    ResponseLabelFlowBlock flowBlock = new ResponseLabelFlowBlock();
    flowBlock.setFlowStructures(labels);
    // Insertion goes through addFlowBlock, so a subclass override of it also applies here.
    addFlowBlock(pos, flowBlock);
  }

  /**
   * Adds the labels to a new flow block at the end of the list.
   *
   * @param labels Array of <code>ResponseLabel</code>'s to add to a new flow block.
   */
  public void addLabels(ResponseLabel[] labels)
  {
    ResponseLabelFlowBlock flowBlock = new ResponseLabelFlowBlock();
    flowBlock.setFlowStructures(labels);
    // Appended after any existing blocks. A zero-length labels array still adds an empty block.
    addFlowBlock(flowBlock);
  }

  /**
   * Gets a single <code>ResponseLabelFlowBlock</code>.
   *
   * @param pos The position of the <code>ResponseLabelFlowBlock</code> to return.
   * @return The <code>ResponseLabelFlowBlock</code> at <code>pos</code>.
   * @throws IndexOutOfBoundsException if there is no <code>ResponseLabelFlowBlock</code> at <code>pos</code>.
   */
  public ResponseLabelFlowBlock getFlowBlock(int pos)
  {
    // Valid positions are 0 to getFlowBlockCount() - 1.
    return _flowBlocks.get(pos);
  }

  /**
   * Sets the <code>ResponseLabelFlowBlock</code> element to the given <code>ResponseLabelFlowBlock</code>.
   *
   * @param pos The position at which to assign the ResponseLabelFlowBlock.
   * @param flowBlock ResponseLabelFlowBlock to set
   * @return The ResponseLabelFlowBlock previously at this position
   * @throws IndexOutOfBoundsException if there is no <code>ResponseLabelFlowBlock</code> at <code>pos</code>.
   */
  public ResponseLabelFlowBlock setFlowBlock(int pos, ResponseLabelFlowBlock flowBlock)
  {
    return _flowBlocks.set(pos, flowBlock);
  }

  /**
   * Removes the <code>ResponseLabelFlowBlock</code> element from this object's collection.
   *
   * @param pos The position of the element to remove.
   * @return The ResponseLabelFlowBlock that was removed.
   * @throws IndexOutOfBoundsException if there is no <code>ResponseLabelFlowBlock</code> at <code>pos</code>.
   */
  public ResponseLabelFlowBlock removeFlowBlock(int pos)
  {
    return _flowBlocks.remove(pos);
  }

  /**
   * Returns the number of <code>ResponseLabelFlowBlock</code>'s in this object.
   *
   * @return The number of <code>ResponseLabelFlowBlock</code>'s in this object.
   */
  public int getFlowBlockCount()
  {
    return _flowBlocks.size();
  }

  /**
   * Gets the <code>ResponseLabelFlowBlock</code>'s of this object.
   *
   * @return A non-null Array of ResponseLabelFlowBlock objects. The Array is of
   * zero length if no flow blocks were set.
   */
  public ResponseLabelFlowBlock[] getFlowBlocks()
  {
    // The array is sized exactly, so toArray fills and returns it. Changing the array does not
    // change the list.
    ResponseLabelFlowBlock[] blocks = new ResponseLabelFlowBlock[getFlowBlockCount()];
    return _flowBlocks.toArray(blocks);
  }

  /**
   * Replaces all <code>ResponseLabelFlowBlock</code>'s of this object.
   *
   * @param blocks The set of <code>ResponseLabelFlowBlock</code> elements to set.
   */
  public void setFlowBlocks(ResponseLabelFlowBlock[] blocks)
  {
    // A null array empties the list first and then throws NullPointerException from Arrays.asList.
    _flowBlocks.clear();
    _flowBlocks.addAll(Arrays.asList(blocks));
  }

  /**
   * Returns the render type of this object.
   * @return the render type
   */
  public abstract Type getRenderType();

  /**
   * Returns the render type of this object as a string.
   * @return the render type as string
   */
  public abstract String getRenderTypeAsString();

  /**
   * <p>
   * An enumeration that represents valid render element types for used within
   * an <code>item</code> element.
   * </p>
   *
   */
  public static final class Type extends BbEnum
  {
    /**
     * The serial version UID to support Java serialization
     */
    private static final long serialVersionUID = -5903290823045657456L;

    /**
     * The private constructor make this class an enumeration of render types
     * @param type the render type to create
     */
    private Type(String type)
    {
      // Takes only a field name, unlike the BbmdNumberType values, which also carry a key and a
      // sort order.
      super(type);
    }

    /**
     * Get the enumerated values.
     * @return the array of Render.Type
     */
    public static Type[] getValues()
    {
      return (Type[]) BbEnum.getValues(Type.class);
    }

    /**
     * Return the Render.Type matching the given string
     * @param fieldName the string value of the Render.Type
     * @return the matching Render.Type
     * @throws IllegalArgumentException if no match could be found
     */
    public static Type fromFieldName(String fieldName) throws IllegalArgumentException
    {
      return (Type) BbEnum.fromFieldName(fieldName, Type.class);
    }

    /**
     * A valid render element type with a choice render format.
     */
    public static final Type CHOICE = new Type("choice");

    /**
     * A valid render element type with a hotspot render format.
     */
    public static final Type HOTSPOT = new Type("hotspot");

    /**
     * A valid render element type with a slider render format.
     */
    public static final Type SLIDER = new Type("slider");

    /**
     * A valid render element type with a fill-in-the-blank  render format.
     */
    public static final Type FIB = new Type("fib");

    /**
     * A valid render element type with an extension render format.
     */
    public static final Type EXTENSION = new Type("extension");
    /**
     * CHOICE is the default. It must stay below CHOICE because static fields initialise in textual
     * order.
     */
    public static final Type DEFAULT = (Type) defineDefault(CHOICE);

  }

}
