/*
 * Describes a scoring variable as a name, a value type taken from the nested Type constants, and
 * minimum, maximum and cut values. The name falls back to Variables.DEFAULT_NAME whenever it is
 * null. The type starts at Type.DEFAULT and can be set as a constant or by its field name.
 * Minimum, maximum and cut are plain Object slots, checked neither against the type nor against
 * each other.
 */
package blackboard.data.qti.asi.outcomes;

import blackboard.base.BbEnum;

@Deprecated
public class ScoringVariable
  {
  protected ScoringVariable()
    {
    this(ScoringVariable._nameDefault);
    }

  /**
   * Field initializers run before this body, so the null initializer on _name is overwritten by
   * the argument.
   */
  protected ScoringVariable(String name)
    {
    _name = name;
    }

  /**
   * A null name reads back as the default, so after setName(null) this returns "SCORE".
   */
  public String getName()
    {
    if (null == _name)
      {
      return ScoringVariable._nameDefault;
      }
    return _name;
    }

  public void setName(String name)
    {
    _name = name;
    }

  public Type getType()
    {
    return _type;
    }

  public String getTypeAsString()
    {
    return _type.toFieldName();
    }

  public void setType(Type type) throws IllegalArgumentException
    {
    if (null == type)
      {
      throw new IllegalArgumentException("The type attribute may not be null.");
      }
    _type = type;
    }

  /**
   * Trims before the lookup; a null argument throws NullPointerException from trim, not the
   * IllegalArgumentException that setType throws.
   */
  public void setTypeAsString(String type)
    {
    _type = (Type)BbEnum.fromFieldName(type.trim(), Type.class);
    }

  public Object getMinValue()
    {
    return _minValue;
    }

  public void setMinValue(Object minValue)
    {
    _minValue = minValue;
    }

  public Object getMaxValue()
    {
    return _maxValue;
    }

  public void setMaxValue(Object maxValue)
    {
    _maxValue = maxValue;
    }

  public Object getCutValue()
    {
    return _cutValue;
    }

  public void setCutValue(Object cutValue)
    {
    _cutValue = cutValue;
    }

  public static final class Type extends BbEnum
    {
    private static final long serialVersionUID = 5904672479318658306L;

    private Type(String fieldName)
      {
      super(fieldName);
      }

    public static Type[] getValues()
      {
      return (Type[])getValues(Type.class);
      }

    public static Type fromFieldName(String fieldName) throws IllegalArgumentException
      {
      return (Type)fromFieldName(fieldName, Type.class);
      }

    public static final Type INTEGER = new Type("Integer");
    public static final Type STRING = new Type("String");
    public static final Type DECIMAL = new Type("Decimal");
    public static final Type SCIENTIFIC = new Type("Scientific");
    public static final Type BOOLEAN = new Type("Boolean");

    /**
     * Must stay below INTEGER, because static fields initialize in order and INTEGER would still
     * be null if this came first.
     */
    public static final Type DEFAULT = (Type)defineDefault(Type.INTEGER);
    }

  private String _name = null;

  private Type _type = Type.DEFAULT;

  private Object _minValue;

  private Object _maxValue;

  private Object _cutValue;

  private static final String _nameDefault = Variables.DEFAULT_NAME;
  }
