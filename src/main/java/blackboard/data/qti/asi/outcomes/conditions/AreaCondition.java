/*
 * Abstract response condition that adds an area shape to the response identifier and value from
 * RespIdentCondition. The shape is one of the AreaType constants Ellipse, Rectangle and Bounded.
 * It starts at AreaType.DEFAULT and can be set as a constant or by field name.
 */
package blackboard.data.qti.asi.outcomes.conditions;

import blackboard.base.BbEnum;

public abstract class AreaCondition extends RespIdentCondition
  {
  private static final long serialVersionUID = 8111313391176586888L;

  public final static class AreaType extends BbEnum
    {
    private static final long serialVersionUID = 2991615646109918563L;

    private AreaType(String fieldName)
      {
      super(fieldName);
      }

    public static AreaType[] getValues()
      {
      return (AreaType[])getValues(AreaType.class);
      }

    public static AreaType fromFieldName(String fieldName) throws IllegalArgumentException
      {
      return (AreaType)fromFieldName(fieldName, AreaType.class);
      }

    public static final AreaType ELLIPSE = new AreaType("Ellipse");
    public static final AreaType RECTANGLE = new AreaType("Rectangle");
    public static final AreaType BOUNDED = new AreaType("Bounded");

    /**
     * Declared after RECTANGLE, so static initialization order hands defineDefault a non-null
     * constant.
     */
    public static final AreaType DEFAULT = (AreaType)defineDefault(AreaType.RECTANGLE);

    }

  public AreaType getAreaType()
    {
    return _areaType;
    }

  public String getAreaTypeAsString()
    {
    return _areaType.toFieldName();
    }

  public void setAreaType(AreaType areaType) throws IllegalArgumentException
    {
    if (null == areaType)
      {
      throw new IllegalArgumentException("The areaType attribute may not be null.");
      }
    _areaType = areaType;
    }

  /**
   * Trims first, so " Ellipse " looks up "Ellipse"; null input throws NullPointerException rather
   * than the IllegalArgumentException of setAreaType.
   */
  public void setAreaTypeAsString(String areaType)
    {
    _areaType = (AreaType)BbEnum.fromFieldName(areaType.trim(), AreaType.class);
    }

  private AreaType _areaType = AreaType.DEFAULT;

  }
