package blackboard.base;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the type-safe enumerations. Each member is a constant of its subclass, registered in declaration order
 * under its field name, which is also its stored (XML, database) form.
 */
public abstract class BbEnum implements Serializable, Comparable
{
  /**
   * Changing this makes members serialised under the old value unreadable.
   */
  private static final long serialVersionUID = -2317429305475513740L;

  /**
   * Keyed by concrete class, so each enumeration has its own list. Every access synchronises on
   * the map itself.
   */
  private static final Map<Class<?>, List<BbEnum>> REGISTRY = new HashMap<Class<?>, List<BbEnum>>();

  private final String _fieldName;
  private final int _order;

  /**
   * Creates a member and registers it with the members of its class.
   *
   * @param fieldName the member's field name
   */
  protected BbEnum(String fieldName)
  {
    _fieldName = fieldName;
    synchronized (REGISTRY)
    {
      // getClass() is the subclass being constructed, so each member joins its own enumeration's
      // list.
      List<BbEnum> members = REGISTRY.get(getClass());
      if (members == null)
      {
        members = new ArrayList<BbEnum>();
        REGISTRY.put(getClass(), members);
      }
      // Taken before adding, so the first member gets 0 and the second 1. Moving a constant's
      // declaration changes its order.
      _order = members.size();
      members.add(this);
    }
  }

  /**
   * Returns the member's field name, the string it was created with.
   *
   * @return the field name
   */
  public String toFieldName()
  {
    return _fieldName;
  }

  /**
   * Compares two members of one enumeration by declaration order.
   *
   * @param o another member of the same enumeration
   * @return a negative number, zero or a positive number as this member is declared before, is, or is declared after
   *         <code>o</code>
   */
  public int compareTo(Object o)
  {
    // Orders are small list indexes, so the subtraction cannot overflow.
    return _order - ((BbEnum) o)._order;
  }

  /**
   * Returns all members of an enumeration in declaration order.
   *
   * @param enumClass the enumeration class
   * @return an array of type <code>enumClass[]</code>
   */
  public static BbEnum[] getValues(Class enumClass)
  {
    List<BbEnum> members = getMembers(enumClass);
    // The array has the concrete element type, so callers can cast it to, for example, Type[].
    return members.toArray((BbEnum[]) Array.newInstance(enumClass, members.size()));
  }

  /**
   * Returns the member of an enumeration that has the given field name.
   *
   * @param fieldName the field name
   * @param enumClass the enumeration class
   * @return the member
   * @throws IllegalArgumentException if the enumeration has no member with this field name
   */
  public static BbEnum fromFieldName(String fieldName, Class enumClass)
  {
    for (BbEnum member : getMembers(enumClass))
    {
      // Matching is exact and case-sensitive. A null fieldName matches nothing and ends in the
      // exception.
      if (member._fieldName.equals(fieldName))
      {
        return member;
      }
    }
    throw new IllegalArgumentException("No " + enumClass.getName() + " with field name " + fieldName);
  }

  /**
   * Returns the member of an enumeration that has the given external form, which is its field name.
   *
   * @param externalString the external form
   * @param enumClass the enumeration class
   * @return the member
   * @throws IllegalArgumentException if the enumeration has no such member
   */
  public static BbEnum fromExternalString(String externalString, Class enumClass)
  {
    return fromFieldName(externalString, enumClass);
  }

  /**
   * Marks a member as its enumeration's default.
   *
   * @param defaultMember the default member, registered like any other
   * @return <code>defaultMember</code>
   */
  protected static BbEnum defineDefault(BbEnum defaultMember)
  {
    return defaultMember;
  }

  /**
   * Replaces a deserialised member with the registered one, so that members can be compared with <code>==</code>.
   *
   * @return the registered member
   * @throws ObjectStreamException never
   */
  protected Object readResolve() throws ObjectStreamException
  {
    // The deserialised copy is swapped for the registered constant. A name that is no longer a
    // member throws IllegalArgumentException.
    return fromFieldName(_fieldName, getClass());
  }

  private static List<BbEnum> getMembers(Class<?> enumClass)
  {
    try
    {
      // Forces the enumeration's static initialiser to run, so its constants are registered before
      // the registry is read.
      Class.forName(enumClass.getName(), true, enumClass.getClassLoader());
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalArgumentException(e);
    }
    synchronized (REGISTRY)
    {
      List<BbEnum> members = REGISTRY.get(enumClass);
      // A copy, so callers iterate without holding the lock. A class with no members gives an
      // empty list.
      return members == null ? new ArrayList<BbEnum>() : new ArrayList<BbEnum>(members);
    }
  }
}
