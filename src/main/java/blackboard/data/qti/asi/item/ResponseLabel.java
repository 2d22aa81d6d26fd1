package blackboard.data.qti.asi.item;

import blackboard.base.BbEnum;
import blackboard.data.qti.asi.common.FlowBlock;
import blackboard.data.qti.asi.common.MatText;
import blackboard.data.qti.asi.common.Material;
import blackboard.data.qti.asi.common.MaterialFlowBlock;
import blackboard.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
* Defines the possible choices to the ResponseLid, ResponseStr, or ResponseNum.
* Media may accompany the label via MaterialFlowBlock flow structures.
*/
public class ResponseLabel implements ResponseLabelFlowStructure, Serializable
{
  /**
   * Changing this value breaks deserialization of stored labels.
   */
  private static final long serialVersionUID = 4720465976500137701L;

  /**
   * Ident and label stay null until set.
   */
  private String       _ident      = null;
  private String       _label      = null;
  /**
   * Created in the constructor and never reassigned, so the flow block methods never see a null
   * list.
   */
  private List<MaterialFlowBlock>  _flowBlocks = null;
  /**
   * Shuffle defaults to YES, unlike the NO defaults elsewhere. Area defaults to ELLIPSE and range
   * to EXACT.
   */
  private Shuffle      _shuffle    = Shuffle.DEFAULT;
  private Area         _area       = Area.DEFAULT;
  private Range        _range      = Range.DEFAULT;

  /**
   * Constructor.
   */
  public ResponseLabel()
  {
    _flowBlocks = new ArrayList<MaterialFlowBlock>();
  }

  /**
   * Gets the ident.
   * @return the ident
   */
  public String getIdent()
  {
    return _ident;
  }

  /**
   * Sets the ident. 
   * @param ident the ident
   */
  public void setIdent(String ident)
  {
    this._ident = ident;
  }

  /**
   * Gets the label.
   * 
   * @return the label
   */
  public String getLabel()
  {
    return _label;
  }

  /**
   * Sets the label. 
   * @param label the label
   */
  public void setLabel(String label)
  {
    this._label = label;
  }
  
  /**
   * Gets the shuffle.
   * @return the shuffle
   */
  public Shuffle getShuffle()
  {
    return _shuffle;
  }

  /**
   * Gets the shuffle in its String form.
   * @return the String version of the shuffle
   */
  public String getShuffleAsString()
  {
    return _shuffle.toFieldName();
  }

  /**
   * Sets the shuffle. 
   * @param shuffle the shuffle
   * @throws IllegalArgumentException if shuffle is null
   */
  public void setShuffle(Shuffle shuffle) throws IllegalArgumentException
  {
    if (null == shuffle)
    {
      throw new IllegalArgumentException("The shuffle attribute may not be null.");
    }
    
    this._shuffle = shuffle;
  }

  /**
   * Sets the shuffle. 
   * @param shuffle the String version of the shuffle
   */
  public void setShuffleAsString(String shuffle)
  {
    // Surrounding whitespace is trimmed before lookup. An unknown name throws
    // IllegalArgumentException, and a null argument fails in trim().
    this._shuffle = (Shuffle) Shuffle.fromFieldName(shuffle.trim(), Shuffle.class);
  }

  /**
   * Gets the range.
   * @return the range
   */
  public Range getRange()
  {
    return _range;
  }

  /**
   * Gets the range in its String form.
   * @return the String version of the range
   */
  public String getRangeAsString()
  {
    return _range.toFieldName();
  }

  /**
   * Sets the range. 
   * @param range the range
   * @throws IllegalArgumentException if range is null
   */
  public void setRange(Range range) throws IllegalArgumentException
  {
    if (null == range)
    {
      throw new IllegalArgumentException("The range attribute may not be null.");
    }
    
    this._range = range;
  }

  /**
   * Sets the range. 
   * @param range the String version of the range
   */
  public void setRangeAsString(String range)
  {
    // Same trimming and failure rules as setShuffleAsString.
    this._range = (Range) Range.fromFieldName(range.trim(), Range.class);
  }

  /**
   * Gets the area.
   * @return the area
   */
  public Area getArea()
  {
    return _area;
  }

  /**
   * Gets the area in its String form.
   * @return the String version of the area
   */
  public String getAreaAsString()
  {
    return _area.toFieldName();
  }

  /**
   * Sets the area. 
   * @param area the area
   * @throws IllegalArgumentException if area is null
   */
  public void setArea(Area area) throws IllegalArgumentException
  {
    if (null == area)
    {
      throw new IllegalArgumentException("The area attribute may not be null.");
    }
    
    this._area = area;
  }

  /**
   * Sets the area. 
   * @param area the String version of the area
   */
  public void setAreaAsString(String area)
  {
    // Same trimming and failure rules as setShuffleAsString.
    this._area = (Area) Area.fromFieldName(area.trim(), Area.class);
  }
  
  /**
   * qcn.render_*.MaterialFlowBlock
   * Adds the material flow block to the list. 
   * @param index the index where the flow block should be added
   * @param flowBlock the flow block to add
   */
  public void addFlowBlock(int index, MaterialFlowBlock flowBlock)
  {
    _flowBlocks.add(index, flowBlock);
  }

  /**
   * Adds the material flow block to the end of the list. 
   * @param flowBlock the flow block to add
   */
  public void addFlowBlock(MaterialFlowBlock flowBlock)
  {
    _flowBlocks.add(flowBlock);
  }

  /**
   * Adds the material flow block to the end of the list only if it is not empty. 
   * @param flowBlock the flow block to add
   */
  public void addFlowBlockIfValid(MaterialFlowBlock flowBlock)
  {
    // Unlike ResponseFlowBlock.addFlowStructureIfValid, a null block is not added; isEmpty throws
    // NullPointerException on it.
    if (!isEmpty(flowBlock))
    {
      _flowBlocks.add(flowBlock);
    }
  }

  /**
   * Wraps the materials in a new flow block and adds it to the list. 
   * @param index the index where the flow block should be added
   * @param materials the materials to add
   */
  public void addMaterials(int index, Material[] materials)
  {
    // The wrapped block skips the isEmpty filter and is inserted whatever it holds. The index
    // rules of addFlowBlock apply.
    MaterialFlowBlock flowBlock = new MaterialFlowBlock();
    flowBlock.setFlowStructures(materials);
    addFlowBlock(index, flowBlock);
  }

  /**
   * Wraps the materials in a new flow block and adds it to the end of the list. 
   * @param materials the materials to add
   */
  public void addMaterials(Material[] materials)
  {
    // Appends without the isEmpty filter, like addFlowBlock.
    MaterialFlowBlock flowBlock = new MaterialFlowBlock();
    flowBlock.setFlowStructures(materials);
    addFlowBlock(flowBlock);
  }

  /**
   * Gets the material flow block at the specified position. 
   * @param index the position of the material
   * @return the material flow block
   */
  public MaterialFlowBlock getFlowBlock(int index)
  {
    return _flowBlocks.get(index);
  }

  /**
   * Replaces the material flow block at the specified position in the set. 
   * @param index the position of the material flow block to replace
   * @param flowBlock the material flow block to replace with
   * @return the replaced material flow block
   */
  public MaterialFlowBlock setFlowBlock(int index, MaterialFlowBlock flowBlock)
  {
    // Replacement also bypasses the emptiness check.
    return _flowBlocks.set(index, flowBlock);
  }

  /**
   * Removes the material flow block at the specified position from the set. 
   * @param index the position of the material flow block to remove
   * @return the removed material flow block
   */
  public MaterialFlowBlock removeFlowBlock(int index)
  {
    return _flowBlocks.remove(index);
  }

  /**
   * Gets the number of material flow blocks in the set. 
   * @return the size of the set
   */
  public int getFlowBlockCount()
  {
    return _flowBlocks.size();
  }

  /**
   * Gets the material flow blocks. 
   * @return the material flow blocks
   */
  public MaterialFlowBlock[] getFlowBlocks()
  {
    // Presized so toArray fills and returns this array. Changes to the returned array do not reach
    // the list.
    MaterialFlowBlock[] flowBlocks = new MaterialFlowBlock[getFlowBlockCount()];
    return _flowBlocks.toArray(flowBlocks);
  }

  /**
   * Sets the material flow blocks, skipping empty ones. 
   * @param flowBlocks the material flow blocks to set
   */
  public void setFlowBlocks(MaterialFlowBlock[] flowBlocks)
  {
    // Filtering happens before clearing, so a null entry or an ill-formed block makes isEmpty
    // throw while the existing list is still intact.
    List<MaterialFlowBlock> validFlowBlocks = new ArrayList<MaterialFlowBlock>();

    for (int i = 0; i < flowBlocks.length; ++i)
    {
      MaterialFlowBlock flowBlock = flowBlocks[i];
      
      if (!isEmpty(flowBlock))
      {
        validFlowBlocks.add(flowBlock);
      }
    }
    
    this._flowBlocks.clear();
    this._flowBlocks.addAll(validFlowBlocks);
  }

  /**
  * The Shuffle.
  */
  public static final class Shuffle extends BbEnum
  {
    private static final long serialVersionUID = 443307992457004268L;

    /**
     * The Constructor is private so that no instances can be created.
     *
     * @param fieldName
     *          the String representation of the Shuffle
     */
    private Shuffle(String fieldName)
    {
      super(fieldName);
    }

    /**
     * An array containing all the BbEnums in the enumeration.
     *
     * @return All the enumerated
     */
    public static Shuffle[] getValues()
    {
      return (Shuffle[]) BbEnum.getValues(Shuffle.class);
    }

    /**
     * Gets the member field of the enumeration class that has the specified field name.
     *
     * @param fieldName
     *          The field name of the wanted BbEnum member.
     * @return The wanted BbEnum member.
     * @throws IllegalArgumentException
     *           Thrown if no Shuffle member is found with the specified field name.
     */
    public Shuffle fromFieldName(String fieldName) throws IllegalArgumentException
    {
      // Resolves to BbEnum's static two-argument lookup, not to this method.
      return (Shuffle) Shuffle.fromFieldName(fieldName, Shuffle.class);
    }

    /** yes values should be shuffled */
    public static final Shuffle YES     = new Shuffle("Yes");

    /** no values should be shuffled */
    public static final Shuffle NO      = new Shuffle("No");

    /** the default Shuffle value */
    public static final Shuffle DEFAULT = (Shuffle) defineDefault(YES);
  }

  /**
  * The Area of an Interactive Material flow.
  */
  public static final class Area extends BbEnum
  {
    private static final long serialVersionUID = -6145287505892645620L;

    /**
     * The Constructor is private so that no instances can be created.
     *
     * @param fieldName
     *          the String representation of the Area.
     */
    private Area(String fieldName)
    {
      super(fieldName);
    }

    /**
     * An array containing all the BbEnums in the enumeration.
     *
     * @return All the enumerated
     */
    public static Area[] getValues()
    {
      return (Area[]) BbEnum.getValues(Area.class);
    }

    /**
     * Gets the member field of the enumeration class that has the specified field name.
     *
     * @param fieldName
     *          The field name of the wanted BbEnum member.
     * @return The wanted BbEnum member.
     * @throws IllegalArgumentException
     *           Thrown if no Area member is found with the specified field name.
     */
    public Area fromFieldName(String fieldName) throws IllegalArgumentException
    {
      // Resolves to BbEnum's static two-argument lookup, not to this method.
      return (Area) Area.fromFieldName(fieldName, Area.class);
    }

    /** check if x,y point falls within an ellipse */
    public static final Area ELLIPSE   = new Area("Ellipse");

    /** check if x,y point falls within a rectangle */
    public static final Area RECTANGLE = new Area("Rectangle");

    /** x and y are larger than zero but smaller than the respective attributes of the rendering entity. */
    public static final Area BOUNDED = new Area("Bounded");
    
    /** the default Area value */
    public static final Area DEFAULT   = (Area) defineDefault(ELLIPSE);
  }

  /**
  * The Range.
  */
  public static final class Range extends BbEnum
  {
    private static final long serialVersionUID = 7886577325319587192L;

    /**
     * The Constructor is private so that no instances can be created.
     *
     * @param fieldName
     *          the String representation of the Range
     */
    private Range(String fieldName)
    {
      super(fieldName);
    }

    /**
     * An array containing all the BbEnums in the enumeration.
     *
     * @return All the enumerated
     */
    public static Range[] getValues()
    {
      return (Range[]) BbEnum.getValues(Range.class);
    }

    /**
     * Gets the member field of the enumeration class that has the specified field name.
     *
     * @param fieldName
     *          The field name of the wanted BbEnum member.
     * @return The wanted BbEnum member.
     * @throws IllegalArgumentException
     *           Thrown if no Range member is found with the specified field name.
     */
    public Range fromFieldName(String fieldName) throws IllegalArgumentException
    {
      // Resolves to BbEnum's static two-argument lookup, not to this method.
      return (Range) Range.fromFieldName(fieldName, Range.class);
    }

    /** the exact value is well defined */
    public static final Range EXACT   = new Range("Exact");

    /** the exact value is not well defined */
    public static final Range RANGE   = new Range("Range");

    /** the default Range value */
    public static final Range DEFAULT = (Range) defineDefault(EXACT);
  }
  
  /**
   * A Material Flow Block is considered empty if it is a file block whose first material has no
   * elements, or a link block whose first material text has an empty URI.
   *
   * @param flowBlock
   *          - the block to check.
   * @return true if this block is empty, false if not.
   */
  public static boolean isEmpty(MaterialFlowBlock flowBlock)
  {
    // A null block throws NullPointerException here. Keep this test in step with
    // ResponseFlowBlock.isEmpty so that both classes agree on what counts as empty. It has the
    // same precondition: a file or link block needs a Material at position 0, and a link block
    // needs a MatText as that material's element 0.
    String flowClass = flowBlock.getFlowClass();

    return ((FlowBlock.FILE_BLOCK.equals(flowClass) && ((Material) flowBlock.getFlowStructure(0))
        .getElementCount() == 0) || (FlowBlock.LINK_BLOCK.equals(flowClass) && StringUtil.isEmpty(((MatText) ((Material) flowBlock
        .getFlowStructure(0)).getElement(0)).getUri())));
  }
}
