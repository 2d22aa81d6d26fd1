package blackboard.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import blackboard.base.BbEnum;
import blackboard.persist.Id;

/**
 * The named values of a {@link BbObject}. An attribute is defined by setting it, to a value or to null; reading an
 * attribute that is not defined, or whose value is not of the type asked for, throws {@link BbAttributeException}.
 * The safe getters return a default instead of null, and for undefined attributes.
 */
public class BbAttributes implements Serializable
{
  private static final long serialVersionUID = 8135067398410937265L;

  /** The value {@link #getSafeInteger(String)} returns for a null integer; never a position or a count. */
  public static final Integer SAFE_INTEGER = Integer.valueOf(-1);

  /**
   * LinkedHashMap keeps the order in which names were first defined.
   */
  private final Map<String, BbAttribute> _attributes = new LinkedHashMap<String, BbAttribute>();

  /**
   * Returns the attributes in the order they were first defined.
   *
   * @return a copy of the attribute list
   */
  public List<BbAttribute> getBbAttributeList()
  {
    // A new list, so adding to or removing from it leaves the map unchanged. The attributes
    // themselves are shared.
    return new ArrayList<BbAttribute>(_attributes.values());
  }

  /**
   * Defines an attribute, replacing one of the same name.
   *
   * @param attribute the attribute
   */
  public void addBbAttribute(BbAttribute attribute)
  {
    // Replacing an attribute keeps the name's original position in the order.
    _attributes.put(attribute.getName(), attribute);
  }

  /**
   * Removes an attribute, if defined.
   *
   * @param name the attribute name
   */
  public void removeBbAttribute(String name)
  {
    // Afterwards every non-safe getter for this name throws.
    _attributes.remove(name);
  }

  /**
   * Returns a value of any type.
   *
   * @param name the attribute name
   * @return the value, or null
   * @throws BbAttributeException if the attribute is not defined
   */
  public Object getObject(String name)
  {
    return get(name, Object.class);
  }

  /**
   * Sets a value of any type.
   *
   * @param name the attribute name
   * @param value the value, or null
   */
  public void setObject(String name, Object value)
  {
    addBbAttribute(new BbAttribute(name, value));
  }

  /**
   * Returns a string value.
   *
   * @param name the attribute name
   * @return the value, or null
   * @throws BbAttributeException if the attribute is not defined or not a string
   */
  public String getString(String name)
  {
    return get(name, String.class);
  }

  /**
   * Returns a string value, or <code>""</code> when it is null or not defined.
   *
   * @param name the attribute name
   * @return the value, never null
   */
  public String getSafeString(String name)
  {
    // Safe getters still throw when the attribute holds a value of another type.
    String value = getSafe(name, String.class);
    return value == null ? "" : value;
  }

  /**
   * Sets a string value.
   *
   * @param name the attribute name
   * @param value the value, or null
   */
  public void setString(String name, String value)
  {
    setObject(name, value);
  }

  /**
   * Returns an id value.
   *
   * @param name the attribute name
   * @return the value, or null
   * @throws BbAttributeException if the attribute is not defined or not an id
   */
  public Id getId(String name)
  {
    return get(name, Id.class);
  }

  /**
   * Sets an id value.
   *
   * @param name the attribute name
   * @param value the value, or null
   */
  public void setId(String name, Id value)
  {
    setObject(name, value);
  }

  /**
   * Returns an integer value.
   *
   * @param name the attribute name
   * @return the value, or null
   * @throws BbAttributeException if the attribute is not defined or not an integer
   */
  public Integer getInteger(String name)
  {
    return get(name, Integer.class);
  }

  /**
   * Returns an integer value, or {@link #SAFE_INTEGER} when it is null or not defined.
   *
   * @param name the attribute name
   * @return the value
   */
  public int getSafeInteger(String name)
  {
    Integer value = getSafe(name, Integer.class);
    // Null and undefined both give -1, so a stored -1 cannot be told apart from a missing value.
    return (value == null ? SAFE_INTEGER : value).intValue();
  }

  /**
   * Sets an integer value.
   *
   * @param name the attribute name
   * @param value the value, or null
   */
  public void setInteger(String name, Integer value)
  {
    setObject(name, value);
  }

  /**
   * Returns a float value.
   *
   * @param name the attribute name
   * @return the value, or null
   * @throws BbAttributeException if the attribute is not defined or not a float
   */
  public Float getFloat(String name)
  {
    return get(name, Float.class);
  }

  /**
   * Returns a float value, or 0 when it is null or not defined.
   *
   * @param name the attribute name
   * @return the value, never null
   */
  public Float getSafeFloat(String name)
  {
    Float value = getSafe(name, Float.class);
    // Null and undefined both give 0.
    return value == null ? Float.valueOf(0f) : value;
  }

  /**
   * Sets a float value.
   *
   * @param name the attribute name
   * @param value the value, or null
   */
  public void setFloat(String name, Float value)
  {
    setObject(name, value);
  }

  /**
   * Returns a boolean value.
   *
   * @param name the attribute name
   * @return the value, or null
   * @throws BbAttributeException if the attribute is not defined or not a boolean
   */
  public Boolean getBoolean(String name)
  {
    return get(name, Boolean.class);
  }

  /**
   * Returns a boolean value, or false when it is null or not defined.
   *
   * @param name the attribute name
   * @return the value
   */
  public boolean getSafeBoolean(String name)
  {
    // Null, undefined and FALSE all give false.
    return Boolean.TRUE.equals(getSafe(name, Boolean.class));
  }

  /**
   * Sets a boolean value.
   *
   * @param name the attribute name
   * @param value the value, or null
   */
  public void setBoolean(String name, Boolean value)
  {
    setObject(name, value);
  }

  /**
   * Returns a date value.
   *
   * @param name the attribute name
   * @return the value, or null
   * @throws BbAttributeException if the attribute is not defined or not a calendar
   */
  public Calendar getCalendar(String name)
  {
    return get(name, Calendar.class);
  }

  /**
   * Sets a date value.
   *
   * @param name the attribute name
   * @param value the value, or null
   */
  public void setCalendar(String name, Calendar value)
  {
    setObject(name, value);
  }

  /**
   * Returns an enumeration value.
   *
   * @param name the attribute name
   * @return the value, or null
   * @throws BbAttributeException if the attribute is not defined or not an enumeration member
   */
  public BbEnum getBbEnum(String name)
  {
    // Any BbEnum subclass passes the check, so the caller must cast to the enumeration it expects.
    return get(name, BbEnum.class);
  }

  /**
   * Sets an enumeration value.
   *
   * @param name the attribute name
   * @param value the value, or null
   */
  public void setBbEnum(String name, BbEnum value)
  {
    setObject(name, value);
  }

  /**
   * Returns a nested object.
   *
   * @param name the attribute name
   * @return the object, or null
   * @throws BbAttributeException if the attribute is not defined or not a {@link BbObject}
   */
  public BbObject getBbObject(String name)
  {
    return get(name, BbObject.class);
  }

  /**
   * Sets a nested object.
   *
   * @param name the attribute name
   * @param value the object, or null
   */
  public void setBbObject(String name, BbObject value)
  {
    setObject(name, value);
  }

  private <T> T get(String name, Class<T> type)
  {
    BbAttribute attribute = _attributes.get(name);
    if (attribute == null)
    {
      // Being undefined differs from holding null. Only setting the attribute, even to null, makes
      // it readable.
      throw new BbAttributeException("Attribute " + name + " is not defined");
    }
    Object value = attribute.getValue();
    // Null passes every type check, so a defined null reads as null from any typed getter.
    if (value != null && !type.isInstance(value))
    {
      throw new BbAttributeException("Attribute " + name + " is not of type " + type.getName());
    }
    // Subtypes pass as well, which is why getObject accepts every value.
    return type.cast(value);
  }

  private <T> T getSafe(String name, Class<T> type)
  {
    // Only a missing name becomes null here. A wrong type still reaches get and throws.
    return _attributes.containsKey(name) ? get(name, type) : null;
  }
}
