package blackboard.data.qti.asi.item.calculated;

import blackboard.base.BbEnum;
import blackboard.util.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A tolerance value together with the way it is interpreted.
 */
public class Tolerance implements Serializable
{
  private static final long serialVersionUID = 7062322871195386311L;

  /**
   * Fallback for null, empty or unparsable input, so the string and BigDecimal setters never store
   * null.
   */
  private static final BigDecimal ZERO = new BigDecimal(0);

  private Tolerance.Type _type = Type.DEFAULT;

  private BigDecimal _value = ZERO;

  /**
   * An enumeration used to distinguish whether the value is interpreted as a relative
   * percent or absolute variation.
   */
  public static final class Type extends BbEnum
  {
    private static final long serialVersionUID = 4675232814140375953L;

    private Type(String typeName)
    {
      super(typeName);
    }

    /**
     * Gets an array of all of the legal members of this BbEnum.
     * 
     * @return The array of Type.
     */
    public static Tolerance.Type[] getValues()
    {
      return ((Tolerance.Type[]) BbEnum.getValues(Tolerance.Type.class));
    }

    /**
     * Maps a valid field name to its corresponding Type.
     * 
     * @param fieldName The field name to use for the lookup.
     * 
     * @return The corresponding Type.
     * 
     * @throws IllegalArgumentException Thrown if the field name is not found.
     */
    public static Tolerance.Type fromFieldName(String fieldName) throws IllegalArgumentException
    {
      return ((Tolerance.Type) BbEnum.fromFieldName(fieldName, Tolerance.Type.class));
    }

    public static final Tolerance.Type NUMERIC = new Type("numeric");

    public static final Tolerance.Type PERCENT = new Type("percent");

    /**
     * Static fields initialize in textual order, so NUMERIC must be declared above this line.
     */
    public static final Tolerance.Type DEFAULT = (Tolerance.Type)BbEnum
        .defineDefault(Tolerance.Type.NUMERIC);
  }

  public Tolerance()
  {
    super ();
  }

  /**
   * @return the type
   */
  public Tolerance.Type getType()
  {
    return _type;
  }

  /**
   * @param type the type to set
   */
  public void setType(Tolerance.Type type)
  {
    // No null check here. hashCode and equals allow for a null type, and only this setter can
    // produce one.
    _type = type;
  }

  public String getTypeAsString()
  {
    return _type.toFieldName();
  }

  public void setTypeAsString(String type)
  {
    // Unlike the string setters in Solution, the name is not trimmed before the lookup.
    _type = Tolerance.Type.fromFieldName(type);
  }

  /**
   * @return the value
   */
  public BigDecimal getValue()
  {
    return _value;
  }

  /**
   * @param value the value to set
   */
  public void setValue(BigDecimal value)
  {
    // Null maps to zero, so getValue returns a non-null value after any call here.
    _value = value == null ? ZERO : value;
  }

  public String getValueAsString()
  {
    return _value == null ? null : _value.toString();
  }

  public void setValueAsString(String value)
  {
    BigDecimal bd;

    // Empty or unparsable input becomes zero instead of throwing: "abc" gives 0, while "0.5" gives
    // 0.5.
    if ( StringUtil.notEmpty(value))
    {
      try
      {
        bd = new BigDecimal(value);
      }
      catch (NumberFormatException e)
      {
        bd = ZERO;
      }
    }
    else
    {
      bd = ZERO;
    }

    _value = bd;
  }

  @Override
  public String toString()
  {
    StringBuilder buf = new StringBuilder();

    buf.append("[ Type = '").append(_type.toFieldName ()).append("'; Value = '").append (_value).append ("' ]");

    return (buf.toString());
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Hashes the same two fields that equals compares, so equal tolerances hash alike.
    result = prime * result + ((_type == null) ? 0 : _type.hashCode ());
    result = prime * result + ((_value == null) ? 0 : _value.hashCode ());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if ( this == obj)
    {
      return true;
    }

    if ( obj == null)
    {
      return false;
    }

    // Compares exact classes, so an instance of a subclass never equals a plain Tolerance.
    if ( getClass() != obj.getClass ())
    {
      return false;
    }

    Tolerance other = (Tolerance) obj;

    if ( _type == null)
    {
      if ( other._type != null)
      {
        return false;
      }
    }
    else if ( _type.compareTo (other._type) != 0)
    {
      return false;
    }

    if ( _value == null)
    {
      if ( other._value != null)
      {
        return false;
      }
    }
    else if ( !_value.equals(other._value))
    {
      return false;
    }

    return true;
  }
}
