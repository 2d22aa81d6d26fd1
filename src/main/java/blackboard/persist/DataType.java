package blackboard.persist;

import java.io.Serializable;

/**
 * The type of the objects an {@link Id} identifies, named by their class.
 */
public class DataType implements Serializable
{
  private static final long serialVersionUID = -6795322914416834101L;

  private final String _className;

  /**
   * Creates the data type of a class.
   *
   * @param dataClass the class of the identified objects
   */
  public DataType(Class<?> dataClass)
  {
    // Only the class name is kept, which keeps this serializable; types of same-named classes from
    // different class loaders therefore compare equal.
    _className = dataClass.getName();
  }

  /**
   * Two data types are equal when they name the same class.
   *
   * @param o another object
   * @return whether <code>o</code> is a data type of the same class
   */
  @Override
  public boolean equals(Object o)
  {
    return o instanceof DataType && _className.equals(((DataType) o)._className);
  }

  /**
   * Returns a hash code consistent with {@link #equals(Object)}.
   *
   * @return the hash code
   */
  @Override
  public int hashCode()
  {
    return _className.hashCode();
  }
}
