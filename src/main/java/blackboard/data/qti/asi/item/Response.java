package blackboard.data.qti.asi.item;

import blackboard.base.BbEnum;
import blackboard.data.qti.asi.common.Material;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
* Provides a template for all of the response types. Each response type extends this class in a
* way that is appropriate for that respective type and adds that information to the rendering
* thus forming a response declaration.
* <P>
* The Cardinality Attribute suggests the number of choices that the candidate may make.
* </P>
*/
public abstract class Response implements ResponseFlowStructure, Serializable
{
  /**
   * Changing this value breaks deserialization of stored responses. Subclasses such as ResponseGrp
   * declare their own.
   */
  private static final long serialVersionUID = 4159653424431278390L;

  /**
   * Ident and rendering stay null until set, so getIdent and getRendering may return null.
   */
  private String   _ident       = null;
  private Render   _render      = null;
  /**
   * Created in the constructor and never reassigned, so the material methods never see a null
   * list. The list itself is never handed out; getMaterials returns a new array.
   */
  private List<Material> _materials   = null;
  /**
   * Cardinality starts at SINGLE and timing at NO through the enum DEFAULTs. The typed setters
   * keep both non-null, so the AsString getters need no null check.
   */
  private Cardinality     _cardinality = Cardinality.DEFAULT;
  private Timing          _timing      = Timing.DEFAULT;

  /**
   * Constructor.
   */
  public Response()
  {
    _materials = new ArrayList<Material>();
  }

  /**
   * Gets the associated response type.
   * @return the response type
   */
  public abstract Type getResponseType();

  /**
   * Gets the associated response type in its String form.
   * @return the String version of the response type
   */
  public abstract String getResponseTypeAsString();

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
   * @param ident the ident to set
   */
  public void setIdent(String ident)
  {
    this._ident = ident;
  }

  /**
   * Gets the cardinality.
   * @return the cardinality
   */
  public Cardinality getCardinality()
  {
    return _cardinality;
  }

  /**
   * Gets the cardinality in its String form.
   * @return the String version of the cardinality
   */
  public String getCardinalityAsString()
  {
    return _cardinality.toFieldName();
  }

  /**
   * Sets the cardinality. 
   * @param cardinality the cardinality to set
   * @throws IllegalArgumentException if cardinality is null
   */
  public void setCardinality(Cardinality cardinality) throws IllegalArgumentException
  {
    if (null == cardinality)
    {
      throw new IllegalArgumentException("The cardinality attribute may not be null.");
    }
    
    this._cardinality = cardinality;
  }

  /**
   * Sets the cardinality. 
   * @param cardinality the string version of the cardinality to set
   */
  public void setCardinalityAsString(String cardinality)
  {
    // Surrounding whitespace is trimmed before lookup, so " Multiple " selects MULTIPLE. An
    // unknown name throws IllegalArgumentException, and a null argument fails in trim().
    this._cardinality = (Cardinality) Cardinality.fromFieldName(cardinality.trim(), Cardinality.class);
  }

  /**
   * Gets the timing.
   * @return the timing
   */
  public Timing getTiming()
  {
    return _timing;
  }

  /**
   * Gets the timing in its String form.
   * @return the String version of the timing
   */
  public String getTimingAsString()
  {
    return _timing.toFieldName();
  }

  /**
   * Sets the timing. 
   * @param timing the timing to set
   * @throws IllegalArgumentException if timing is null
   */
  public void setTiming(Timing timing) throws IllegalArgumentException
  {
    if (null == timing)
    {
      throw new IllegalArgumentException("The timing attribute may not be null.");
    }
    
    this._timing = timing;
  }

  /**
   * Sets the timing. 
   * @param timing the String version of the timing to set
   */
  public void setTimingAsString(String timing)
  {
    // Same trimming and failure rules as setCardinalityAsString.
    this._timing = (Timing) Timing.fromFieldName(timing.trim(), Timing.class);
  }

  /**
   * qcn.response_(lid|xy|str|grp|extension)
   * Contains qcn.render_* elements.
   * @return the rendering
   */
  public Render getRendering()
  {
    return _render;
  }

  /**
   * Sets the rendering. 
   * @param render the rendering to set
   */
  public void setRendering(Render render)
  {
    // Stored as given; null is accepted and clears the rendering.
    this._render = render;
  }

  /**
   * Adds the material to the list. 
   * @param index the index where the material should be added
   * @param material the material to add
   */
  public void addMaterial(int index, Material material)
  {
    // The index must lie between 0 and getMaterialCount() inclusive, or ArrayList throws
    // IndexOutOfBoundsException. Materials at or after the index shift right by one.
    _materials.add(index, material);
  }

  /**
   * Adds the material to the end of the list. 
   * @param material the material to add
   */
  public void addMaterial(Material material)
  {
    // Null and duplicate entries are accepted; the same instance may appear more than once.
    _materials.add(material);
  }

  /**
   * Gets the material at the specified position. 
   * @param index the position of the material
   * @return the material
   */
  public Material getMaterial(int index)
  {
    return _materials.get(index);
  }

  /**
   * Replaces the material at the specified position in the set. 
   * @param index the position of the material to replace
   * @param material the material to replace with
   * @return the replaced material
   */
  public Material setMaterial(int index, Material material)
  {
    return _materials.set(index, material);
  }

  /**
   * Removes the material at the specified position from the set. 
   * @param index the position of the material to remove
   * @return the removed material
   */
  public Material removeMaterial(int index)
  {
    // Later materials shift left by one, so indices held by callers move. The index must lie
    // between 0 and getMaterialCount() - 1.
    return _materials.remove(index);
  }

  /**
   * Gets the number of materials in the set. 
   * @return the size of the set
   */
  public int getMaterialCount()
  {
    return _materials.size();
  }

  /**
   * Gets the materials. 
   * @return the materials
   */
  public Material[] getMaterials()
  {
    // Presized to the exact count, so toArray fills and returns this array. Changes to the
    // returned array do not affect the list.
    Material[] materials = new Material[getMaterialCount()];
    return _materials.toArray(materials);
  }

  /**
   * Sets the materials. 
   * @param materials the materials to set
   */
  public void setMaterials(Material[] materials)
  {
    // Replaces the whole list and keeps the argument's order. Unlike
    // ResponseFlowBlock.setFlowStructures, nothing is filtered out.
    this._materials.clear();
    this._materials.addAll(Arrays.asList(materials));
  }

  /**
  * The Cardinality.
  */
  public static final class Cardinality extends BbEnum
  {
    private static final long serialVersionUID = 1688714955040975862L;

    /**
     * The Constructor is private so that no instances can be created.
     *
     * @param fieldName
     *          the String representation of the Cardinality
     */
    private Cardinality(String fieldName)
    {
      super(fieldName);
    }

    /**
     * An array containing all the BbEnums in the enumeration.
     *
     * @return All the enumerated
     */
    public static Cardinality[] getValues()
    {
      return (Cardinality[]) BbEnum.getValues(Cardinality.class);
    }

    /**
     * Gets the member field of the enumeration class that has the specified field name.
     *
     * @param fieldName
     *          The field name of the wanted BbEnum member.
     * @return The wanted BbEnum member.
     * @throws IllegalArgumentException
     *           Thrown if no Cardinality member is found with the specified field name.
     */
    public static Cardinality fromFieldName(String fieldName) throws IllegalArgumentException
    {
      // The one-argument static overload calls BbEnum's two-argument lookup. The different arity
      // means there is no recursion.
      return (Cardinality) Cardinality.fromFieldName(fieldName, Cardinality.class);
    }

    /** Exactly one value must be selected */
    public static final Cardinality SINGLE   = new Cardinality("Single");

    /** no maximum limit on number of responses */
    public static final Cardinality MULTIPLE = new Cardinality("Multiple");

    /** ordering of values selected represents different response */
    public static final Cardinality ORDERED  = new Cardinality("Ordered");

    /** The default Cardinality value */
    public static final Cardinality DEFAULT  = (Cardinality) defineDefault(SINGLE);
  }

  /**
  * The Timing.
  */
  public static final class Timing extends BbEnum
  {
    private static final long serialVersionUID = 9202262727619674407L;

    /**
     * The Constructor is private so that no instances can be created.
     *
     * @param fieldName
     *          the String representation of the Timing
     */
    private Timing(String fieldName)
    {
      super(fieldName);
    }

    /**
     * An array containing all the BbEnums in the enumeration.
     *
     * @return All the enumerated
     */
    public static Timing[] getValues()
    {
      return (Timing[]) BbEnum.getValues(Timing.class);
    }

    /**
     * Gets the member field of the enumeration class that has the specified field name.
     *
     * @param fieldName
     *          The field name of the wanted BbEnum member.
     * @return The wanted BbEnum member.
     * @throws IllegalArgumentException
     *           Thrown if no Timing member is found with the specified field name.
     */
    public static Timing fromFieldName(String fieldName) throws IllegalArgumentException
    {
      return (Timing) Timing.fromFieldName(fieldName, Timing.class);
    }

    /** responded object is rendered timed delayed */
    public static final Timing YES     = new Timing("Yes");

    /** responded object is rendered immediately */
    public static final Timing NO      = new Timing("No");

    /** the default Timing value */
    public static final Timing DEFAULT = (Timing) defineDefault(NO);
  }

  /**
   * The Type of the Response
   */
  public static final class Type extends BbEnum
  {
    private static final long serialVersionUID = -4837185214748248861L;

    /**
     * The Constructor is private so that no instances can be created.
     *
     * @param fieldName
     *          the String representation of the Type.
     */
    private Type(String fieldName)
    {
      super(fieldName);
    }

    /**
     * An array containing all the BbEnums in the enumeration.
     *
     * @return All the enumerated
     */
    public static Type[] getValues()
    {
      return (Type[]) BbEnum.getValues(Type.class);
    }

    /**
     * Gets the member field of the enumeration class that has the specified field name.
     *
     * @param fieldName
     *          The field name of the wanted BbEnum member.
     * @return The wanted BbEnum member.
     * @throws IllegalArgumentException
     *           Thrown if no Type member is found with the specified field name.
     */
    public static Type fromFieldName(String fieldName) throws IllegalArgumentException
    {
      // Delegates to BbEnum's two-argument lookup, as in Cardinality.
      return (Type) Type.fromFieldName(fieldName, Type.class);
    }

    /** the response is based on entities in a set of multiple choices. */
    public static final Type LID       = new Type("lid");

    /** in this case the response type allows a single choice to be made from a set of possible choices located within a defined area on the screen. */
    public static final Type XY        = new Type("xy");

    /**
     * response is a string which if unconstrained is a free text response or a picklist of
     * relatively simple and fixed vocabulary
     */
    public static final Type STR       = new Type("str");

    /**
     * response is drawn from an ordered and continuous range rather than from a number of
     * discrete choices.
     */
    public static final Type NUM       = new Type("num");

    /** group */
    public static final Type GRP       = new Type("grp");

    /** responses are processed externally */
    public static final Type EXTENSION = new Type("extension");

    /** the default Type value */
    public static final Type DEFAULT   = (Type) defineDefault(LID);
  }

}
