package blackboard.data.qti.asi.item;

import blackboard.base.BbEnum;

/**
 * The renderSlider Rendering Type is used for values from a single continuous range.
 */

public class RenderSlider extends Render
{

  /**
   * Changing this value makes previously serialized RenderSlider instances unreadable.
   */
  private static final long serialVersionUID = -3615964743508757395L;

  /**
   * Both enum attributes start at their DEFAULT and the typed setters refuse null, so the AsString
   * getters dereference them without a null check.
   */
  private Orientation       _orientation = Orientation.DEFAULT;
  private StepLabel         _stepLabel   = StepLabel.DEFAULT;
  /**
   * The four numbers start at 0.0f and each setter stores its argument as given. No relation
   * between the bounds, step and start value is checked in this class.
   */
  private float             _lowerBound;
  private float             _upperBound;
  private float             _step;
  private float             _startVal;
  /**
   * Fixed for the class: every slider reports SLIDER whatever its attributes hold.
   */
  private static final Type _renderType = Type.SLIDER;

  public Type getRenderType()
  {
    return _renderType;
  }

  public String getRenderTypeAsString()
  {
    return _renderType.toFieldName();
  }

  /**
   * Gets the orientation attribute.
   *
   * @return the orientation
   */
  public RenderSlider.Orientation getOrientation()
  {
    return _orientation;
  }

  /**
   * Gets the orientation attribute.
   *
   * @return the String that represents the orientation attribute
   */
  public String getOrientationAsString()
  {
    return _orientation.toFieldName();
  }

  /**
   * Sets the orientation attribute.
   *
   * @param orientation
   *          the orientation
   * @throws IllegalArgumentException
   *           if orientation is null.
   */
  public void setOrientation(RenderSlider.Orientation orientation) throws IllegalArgumentException
  {
    if (null == orientation)
    {
      throw new IllegalArgumentException("The orientation attribute may not be null.");
    }

    this._orientation = orientation;
  }

  /**
   * Sets the orientation attribute.
   *
   * @param orientation
   *          the String that represents the orientation attribute
   */
  public void setOrientationAsString(String orientation)
  {
    // Surrounding whitespace is trimmed before lookup, so " Vertical " selects VERTICAL. An
    // unknown name makes fromFieldName throw IllegalArgumentException, and a null argument fails
    // in trim().
    this._orientation = (Orientation) Orientation.fromFieldName(orientation.trim(), Orientation.class);
  }

  /**
   * Gets the stepLabel attribute.
   *
   * @return the stepLabel
   */
  public RenderSlider.StepLabel getStepLabel()
  {
    return _stepLabel;
  }

  /**
   * Gets the stepLabel attribute.
   *
   * @return the String that represents the stepLabel attribute
   */
  public String getStepLabelAsString()
  {
    return _stepLabel.toFieldName();
  }

  /**
   * Sets the stepLabel attribute.
   *
   * @param stepLabel
   *          the stepLabel
   * @throws IllegalArgumentException
   *           if stepLabel is null.
   */
  public void setStepLabel(RenderSlider.StepLabel stepLabel) throws IllegalArgumentException
  {
    if (null == stepLabel)
    {
      throw new IllegalArgumentException("The stepLabel attribute may not be null.");
    }

    this._stepLabel = stepLabel;
  }

  /**
   * Sets the stepLabel attribute.
   *
   * @param stepLabel
   *          the String that represents the stepLabel attribute
   */
  public void setStepLabelAsString(String stepLabel)
  {
    // Same trimming and failure rules as setOrientationAsString.
    this._stepLabel = (StepLabel) StepLabel.fromFieldName(stepLabel.trim(), StepLabel.class);
  }

  /**
   * Gets the lowerBound attribute.
   *
   * @return the lowerBound
   */
  public float getLowerBound()
  {
    return _lowerBound;
  }

  /**
   * Sets the lowerBound attribute.
   *
   * @param lowerBound
   *          the lowerBound
   */
  public void setLowerBound(float lowerBound)
  {
    this._lowerBound = lowerBound;
  }

  /**
   * Gets the upperBound attribute.
   *
   * @return the upperBound
   */
  public float getUpperBound()
  {
    return _upperBound;
  }

  /**
   * Sets the upperBound attribute.
   *
   * @param upperBound
   *          the upperBound
   */
  public void setUpperBound(float upperBound)
  {
    this._upperBound = upperBound;
  }

  /**
   * Gets the step attribute.
   *
   * @return the step
   */
  public float getStep()
  {
    return _step;
  }

  /**
   * Sets the step attribute.
   *
   * @param step
   *          the step
   */
  public void setStep(float step)
  {
    this._step = step;
  }

  /**
   * Gets the startVal attribute.
   *
   * @return the startVal
   */
  public float getStartVal()
  {
    return _startVal;
  }

  /**
   * Sets the startVal attribute.
   *
   * @param startVal
   *          the startVal
   */
  public void setStartVal(float startVal)
  {
    this._startVal = startVal;
  }

  /**
   * The Orientation class is a type-safe enumeration used to represent the values of the Orientation
   * attribute.
   */
  public static final class Orientation extends BbEnum
  {
    private static final long serialVersionUID = 4099252478852744325L;

    private Orientation(String fieldName)
    {
      super(fieldName);
    }

    /**
     * An array containing all the BbEnums in the Orientation Enum.
     *
     * @return All the Orientation values.
     */
    public static Orientation[] getValues()
    {
      return (Orientation[]) BbEnum.getValues(Orientation.class);
    }

    /**
     * Gets the member field of the Orientation class that has the specified field name.
     *
     * @param fieldName
     *          The field name of the wanted BbEnum member.
     * @return The wanted BbEnum member.
     * @throws IllegalArgumentException
     *           Thrown if no Orientation member is found with the specified field name.
     */
    public Orientation fromFieldName(String fieldName) throws IllegalArgumentException
    {
      // Resolves to BbEnum's static two-argument lookup; the different arity means this is not a
      // recursive call.
      return (Orientation) Orientation.fromFieldName(fieldName, Orientation.class);
    }

    /** HORIZONTAL - The orientation is horizontal */
    public static final Orientation HORIZONTAL = new Orientation("Horizontal");

    /** VERTICAL - The orientation is vertical */
    public static final Orientation VERTICAL   = new Orientation("Vertical");

    /** The default Orientation value. */
    public static final Orientation DEFAULT    = (Orientation) defineDefault(HORIZONTAL);

  }

  /**
   * The StepLabel class is a type-safe enumeration used to represent the values of the StepLabel
   * attribute.
   */
  public static final class StepLabel extends BbEnum
  {
    private static final long serialVersionUID = -8259158494109139488L;

    private StepLabel(String fieldName)
    {
      super(fieldName);
    }

    /**
     * An array containing all the BbEnums in the StepLabel Enum.
     *
     * @return All the StepLabel values.
     */
    public static StepLabel[] getValues()
    {
      return (StepLabel[]) BbEnum.getValues(StepLabel.class);
    }

    /**
     * Gets the member field of the StepLabel class that has the specified field name.
     *
     * @param fieldName
     *          The field name of the wanted BbEnum member.
     * @return The wanted BbEnum member.
     * @throws IllegalArgumentException
     *           Thrown if no StepLabel member is found with the specified field name.
     */
    public StepLabel fromFieldName(String fieldName) throws IllegalArgumentException
    {
      // Resolves to BbEnum's static two-argument lookup, not to this method.
      return (StepLabel) StepLabel.fromFieldName(fieldName, StepLabel.class);
    }

    /** YES - displays the step label on screen */
    public static final StepLabel YES     = new StepLabel("Yes");

    /** NO - does not display the step label on screen */
    public static final StepLabel NO      = new StepLabel("No");

    /** The default StepLabel value. */
    public static final StepLabel DEFAULT = (StepLabel) defineDefault(NO);

  }

}
