package blackboard.data.qti.asi.item;

import blackboard.data.qti.asi.common.Material;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
* Extension for when the response is in the form of files.
*/
public class ResponseFile implements ResponseExtensionElement
{

  /**
   * Mirrors Response's attributes, but as a ResponseExtensionElement it is not a Response
   * subclass. Its rendering is limited to RenderExtension.
   */
  private String     _ident       = null;
  private List<Material> _materials   = null;
  private RenderExtension     _render      = null;
  /**
   * Defaults come from Response's enums, so changing their DEFAULT changes this class as well.
   */
  private Response.Cardinality     _cardinality = Response.Cardinality.DEFAULT;
  private Response.Timing          _timing      = Response.Timing.DEFAULT;

  /**
   * Constructor.
   */
  public ResponseFile()
  {
    // Created once and never reassigned, so the material methods never see a null list.
    _materials = new ArrayList<Material>();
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
   * Gets the cardinality.
   * @return the cardinality
   */
  public Response.Cardinality getCardinality()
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
   * @param cardinality the cardinality
   * @throws IllegalArgumentException if cardinality is null
   */
  public void setCardinality(Response.Cardinality cardinality) throws IllegalArgumentException
  {
    if (null == cardinality)
    {
      throw new IllegalArgumentException("The cardinality attribute may not be null.");
    }
    
    this._cardinality = cardinality;
  }

  /**
   * Sets the cardinality. 
   * @param cardinality the String version of the cardinality
   */
  public void setCardinalityAsString(String cardinality)
  {
    // Surrounding whitespace is trimmed before lookup. An unknown name throws
    // IllegalArgumentException, and a null argument fails in trim().
    this._cardinality = (Response.Cardinality) Response.Cardinality.fromFieldName(cardinality.trim(), Response.Cardinality.class);
  }

  /**
   * Gets the timing.
   * @return the timing
   */
  public Response.Timing getTiming()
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
   * @param timing the timing
   * @throws IllegalArgumentException if timing is null
   */
  public void setTiming(Response.Timing timing) throws IllegalArgumentException
  {
    if (null == timing)
    {
      throw new IllegalArgumentException("The timing attribute may not be null.");
    }
    
    this._timing = timing;
  }

  /**
   * Sets the timing. 
   * @param timing the String version of the timing
   */
  public void setTimingAsString(String timing)
  {
    this._timing = (Response.Timing) Response.Timing.fromFieldName(timing.trim(), Response.Timing.class);
  }

  /**
   * Gets the rendering.
   * @return the rendering
   */
  public RenderExtension getRendering()
  {
    return _render;
  }

  /**
   * Sets the rendering. 
   * @param render the rendering
   */
  public void setRendering(RenderExtension render)
  {
    this._render = render;
  }

  /**
   * Adds a material to the list. 
   * @param index the index of the list
   * @param material the material
   */
  public void addMaterial(int index, Material material)
  {
    // The index must lie between 0 and getMaterialCount() inclusive, or ArrayList throws
    // IndexOutOfBoundsException.
    _materials.add(index, material);
  }

  /**
   * Adds a material to the end of the list. 
   * @param material the material
   */
  public void addMaterial(Material material)
  {
    _materials.add(material);
  }

  /**
   * Gets the material at the specified index. 
   * @param index the index
   * @return the material
   */
  public Material getMaterial(int index)
  {
    return _materials.get(index);
  }

  /**
   * Sets the material at the specified index. 
   * @param index the index
   * @param material the material to set
   * @return the replaced material
   */
  public Material setMaterial(int index, Material material)
  {
    return _materials.set(index, material);
  }

  /**
   * Removes the material at the specified index. 
   * @param index the index of the material to remove
   * @return the removed material
   */
  public Material removeMaterial(int index)
  {
    return _materials.remove(index);
  }

  /**
   * Gets the count of the materials. 
   * @return the material count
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
    // Presized so toArray fills and returns this array. Changes to the returned array do not reach
    // the list.
    Material[] materials = new Material[getMaterialCount()];
    return _materials.toArray(materials);
  }

  /**
   * Sets the materials. 
   * @param materials the materials
   */
  public void setMaterials(Material[] materials)
  {
    this._materials.clear();
    // Replaces everything in the argument's order, with no filtering of empty entries.
    this._materials.addAll(Arrays.asList(materials));
  }
}
