package blackboard.data;

import java.io.Serializable;

/**
 * One named value of a {@link BbAttributes} map. Attributes are not changed once made, so several maps can hold
 * the same one.
 */
public class BbAttribute implements Serializable
{
  private static final long serialVersionUID = -3064128459870914271L;

  private final String _name;
  private final Object _value;

  /**
   * Creates an attribute.
   *
   * @param name the attribute name
   * @param value the value, or null
   */
  public BbAttribute(String name, Object value)
  {
    // Stored as given, not copied. A mutable value such as a Calendar changed later is seen by
    // every map holding this attribute.
    _name = name;
    _value = value;
  }

  /**
   * Returns the attribute name.
   *
   * @return the name
   */
  public String getName()
  {
    return _name;
  }

  /**
   * Returns the value.
   *
   * @return the value, or null
   */
  public Object getValue()
  {
    return _value;
  }
}
