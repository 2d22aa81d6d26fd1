package blackboard.data.qti.asi.item;

import blackboard.base.BbEnum;
import blackboard.data.qti.asi.common.Material;
import blackboard.data.qti.asi.common.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A helper class used to package up zero or more Material instances for use by
 * the specific ItemFeedback containers that have solution hints embedded.
 * Attributes that specify rendering hints are included as well.
 * 
 */
public class Solution implements Serializable
{

  /**
   * A unique identifier for this class used by serialization.
   */
  private static final long serialVersionUID = 4510487096465924618L;

  /**
   * Starts at the default so getView and getViewAsString never see null on a new instance.
   */
  private View _view = View.DEFAULT;

  /**
   * Created in the constructor and never reassigned, so it is never null.
   */
  private List<SolutionMaterial> _materials = null;

  /**
   * Starts at the default so getFeedbackStyleAsString never sees null on a new instance.
   */
  private FeedbackStyle _feedbackStyle = FeedbackStyle.DEFAULT;

  /**
   * Builds an instance of Solution with the default values.
   */
  public Solution()
  {
    super();
    _materials = new ArrayList<SolutionMaterial>();
  }

  /**
   * Gets the returns the View.
   * 
   * @return The view.
   */
  public View getView()
  {
    return _view;
  }

  /**
   * Gets the view as a String value.
   * 
   * @return The view as a String.
   */
  public String getViewAsString()
  {
    return _view.toFieldName();
  }

  /**
   * Sets the view value for this.
   * 
   * @param view The view to set.
   * 
   * @throws IllegalArgumentException Thrown if the view is null.
   */
  public void setView(View view) throws IllegalArgumentException
  {
    // Rejecting null keeps the guarantee that getViewAsString can always call toFieldName.
    if (null == view)
    {
      throw new IllegalArgumentException("The view attribute may not be null.");
    }

    _view = view;
  }

  /**
   * Sets the view for this as a String value.
   * 
   * @param view The view to set.
   * 
   * @throws IllegalArgumentException Thrown if the view is invalid.
   */
  public void setViewAsString(String view)
  {
    // The name is trimmed first, so " x " and "x" look up the same value; a null string fails at
    // trim.
    _view = (View) BbEnum.fromFieldName(view.trim(), View.class);
  }

  /**
   * Gets the feedbackStyle.
   * 
   * @return The feedbackStyle.
   */
  public FeedbackStyle getFeedbackStyle()
  {
    return _feedbackStyle;
  }

  /**
   * Gets the feedbackStyle as a String value.
   * 
   * @return The feedbackStyle as a String.
   */
  public String getFeedbackStyleAsString()
  {
    return _feedbackStyle.toFieldName();
  }

  /**
   * Sets the feedbackStyle value for this.
   * 
   * @param feedbackStyle The feedbackStyle to set.
   * 
   * @throws IllegalArgumentException Thrown if the feedbackStyle is null.
   */
  public void setFeedbackStyle(FeedbackStyle feedbackStyle)
      throws IllegalArgumentException
  {
    // Rejecting null keeps the guarantee that getFeedbackStyleAsString can always call
    // toFieldName.
    if (null == feedbackStyle)
    {
      throw new IllegalArgumentException("The feedbackStyle attribute may not be null.");
    }

    _feedbackStyle = feedbackStyle;
  }

  /**
   * Sets the feedbackStyle for this as a String value.
   * 
   * @param feedbackStyle The feedbackStyle to set.
   * 
   * @throws IllegalArgumentException Thrown if the feedbackStyle is invalid.
   */
  public void setFeedbackStyleAsString(String feedbackStyle)
  {
    // The name is trimmed before lookup, so surrounding spaces are ignored; a null string fails at
    // trim.
    _feedbackStyle = (FeedbackStyle) BbEnum.fromFieldName(feedbackStyle.trim(), FeedbackStyle.class);
  }

  /**
   * Adds a SolutionMaterial at a given index.
   * 
   * @param index The index at which to add the SolutionMaterial.
   * @param solutionMaterial The SolutionMaterial to add.
   */
  public void addSolutionMaterial(int index,
      SolutionMaterial solutionMaterial)
  {
    // The index may range from 0 to the current count; otherwise the list throws
    // IndexOutOfBoundsException.
    _materials.add(index, solutionMaterial);
  }

  /**
   * Appends the SolutionMaterial to the list.
   * 
   * @param solutionMaterial The SolutionMaterial to add.
   */
  public void addSolutionMaterial(SolutionMaterial solutionMaterial)
  {
    _materials.add(solutionMaterial);
  }

  /**
   * Builds a new SolutionMaterial using the array of materials as the
   * MaterialFlowBlock flowStructures and adds it at the given index.
   * 
   * @param index The index at which to add the new SolutionMaterial.
   * @param materials An array of materials to be wrapped up by a new
   *          SolutionMaterial.
   */
  public void addMaterials(int index, Material[] materials)
  {
    // The whole array goes into one new SolutionMaterial, so one call adds exactly one entry, not
    // one per material.
    SolutionMaterial solutionMaterial = new SolutionMaterial();

    solutionMaterial.addMaterials(materials);

    addSolutionMaterial(index, solutionMaterial);
  }

  /**
   * Builds a new SolutionMaterial using the array of materials as the
   * MaterialFlowBlock flowStructures and appends it to the list.
   * 
   * @param materials An array of materials to be wrapped up by a new
   *          SolutionMaterial.
   */
  public void addMaterials(Material[] materials)
  {
    SolutionMaterial solutionMaterial = new SolutionMaterial();

    solutionMaterial.addMaterials(materials);

    addSolutionMaterial(solutionMaterial);
  }

  /**
   * Retrieves the SolutionMaterial at a particular index.
   * 
   * @param index The index at which to retrieve the SolutionMaterial.
   * 
   * @return The SolutionMaterial at the given index.
   * 
   * @throws IndexOutOfBoundsException Thrown if the index is out of range (
   *           index < 0 || index >= size() )
   */
  public SolutionMaterial getSolutionMaterial(int index)
  {
    return (_materials.get(index));
  }

  /**
   * Sets the SolutionMaterial at a given index.
   * 
   * @param index The index at which to set the SolutionMaterial.
   * @param solutionMaterial The SolutionMaterial to set.
   * 
   * @return The SolutionMaterial being replaced.
   */
  public SolutionMaterial setSolutionMaterial(int index,
      SolutionMaterial solutionMaterial)
  {
    return (_materials.set(index, solutionMaterial));
  }

  /**
   * Removes the SolutionMaterial at a particular index.
   * 
   * @param index The index at which to remove the SolutionMaterial.
   * 
   * @return The SolutionMaterial that was removed.
   */
  public SolutionMaterial removeSolutionMaterial(int index)
  {
    return (_materials.remove(index));
  }

  /**
   * Gets the number of SolutionMaterial.
   * 
   * @return The number of SolutionMaterial.
   */
  public int getSolutionMaterialCount()
  {
    return (_materials.size());
  }

  /**
   * Gets a copy of the array holding the SolutionMaterial.
   * 
   * @return The array of SolutionMaterial.
   */
  public SolutionMaterial[] getSolutionMaterials()
  {
    // Sized to the exact count so toArray fills it; the result is a new array detached from this
    // list.
    SolutionMaterial[] solutionMaterials = new SolutionMaterial[getSolutionMaterialCount()];

    return (_materials.toArray(solutionMaterials));
  }

  /**
   * Sets the set of SolutionMaterial.
   * 
   * @param solutionMaterials The set of SolutionMaterial used by this.
   */
  public void setSolutionMaterials(SolutionMaterial[] solutionMaterials)

  {
    // Replaces every entry; the array's elements are copied into the list, so later changes to the
    // array do not show here.
    _materials.clear();
    _materials.addAll(Arrays.asList(solutionMaterials));
  }

  /**
   * An enumeration of the BbEnum returned as values for the feedbackStyle
   * attribute.
   * 
   * @see BbEnum
   */
  public static final class FeedbackStyle extends BbEnum
  {
    private static final long serialVersionUID = -8631039894572531900L;

    /**
     * Private, so the constants declared below are the only FeedbackStyle values.
     */
    private FeedbackStyle(String fieldName)
    {
      super(fieldName);
    }

    /**
     * Gets an array of all of the legal members of this BbEnum.
     * 
     * @return The array of FeedbackStyle.
     */
    public static FeedbackStyle[] getValues()
    {
      return ((FeedbackStyle[]) BbEnum.getValues(FeedbackStyle.class));
    }

    /**
     * Maps a valid field name to its corresponding FeedbackStyle.
     * 
     * @param fieldName The field name to use for the lookup.
     * 
     * @return The corresponding FeedbackStyle.
     * 
     * @throws IllegalArgumentException Thrown if the field name is not found.
     */
    public static FeedbackStyle fromFieldName(String fieldName)
        throws IllegalArgumentException
    {
      return ((FeedbackStyle) BbEnum.fromFieldName(fieldName,
          FeedbackStyle.class));
    }

    /**
     * These field names are the strings that setFeedbackStyleAsString accepts and
     * getFeedbackStyleAsString returns.
     */
    public static final FeedbackStyle COMPLETE = new FeedbackStyle("Complete");
    public static final FeedbackStyle INCREMENTAL = new FeedbackStyle(
        "Incremental");
    public static final FeedbackStyle MULTILEVEL = new FeedbackStyle(
        "Multilevel");
    public static final FeedbackStyle PROPRIETARY = new FeedbackStyle(
        "Proprietary");
    /**
     * Static fields initialize in textual order, so COMPLETE must be declared above this line or
     * DEFAULT would be built from null.
     */
    public static final FeedbackStyle DEFAULT = (FeedbackStyle) FeedbackStyle
        .defineDefault(FeedbackStyle.COMPLETE);
  };
}
