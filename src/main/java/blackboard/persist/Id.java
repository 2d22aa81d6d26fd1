package blackboard.persist;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The identifier of a persisted object: its data type and its database primary key (pk1). Its external form,
 * <code>_&lt;pk1&gt;_1</code>, is stored in the QTI XML and used as a cache key.
 */
public final class Id implements Serializable
{
  private static final long serialVersionUID = 3478224650389741252L;

  /**
   * Marks an unset id, so a row whose pk1 were -1 would read as not persisted.
   */
  private static final int UNSET_PK = -1;
  /**
   * The optional minus lets the unset form _-1_1 parse back; e.g. pk1 42 gives _42_1.
   */
  private static final Pattern EXTERNAL_FORM = Pattern.compile("_(-?\\d+)_1");

  /** The id of an object that has not been persisted yet. */
  public static final Id UNSET_ID = new Id(null, UNSET_PK);

  private final DataType _dataType;
  private final int _pk1;

  private Id(DataType dataType, int pk1)
  {
    _dataType = dataType;
    _pk1 = pk1;
  }

  /**
   * Creates the id of a database row.
   *
   * @param dataType the type of the identified object
   * @param pk1 the row's primary key
   * @return the id
   */
  public static Id generateId(DataType dataType, int pk1)
  {
    return new Id(dataType, pk1);
  }

  /**
   * Parses the external form of an id.
   *
   * @param dataType the type of the identified object
   * @param externalString the external form, <code>_&lt;pk1&gt;_1</code>
   * @return the id; {@link #UNSET_ID} for the external form of an unset id
   * @throws IllegalArgumentException if the string is not an external id
   */
  public static Id toId(DataType dataType, String externalString)
  {
    // A null string fails the same way as a malformed one; surrounding whitespace is ignored.
    Matcher m = externalString == null ? null : EXTERNAL_FORM.matcher(externalString.trim());
    if (m == null || !m.matches())
    {
      throw new IllegalArgumentException("Not an external id: " + externalString);
    }
    // Digits beyond int range make parseInt throw NumberFormatException, which is an
    // IllegalArgumentException, as documented.
    int pk1 = Integer.parseInt(m.group(1));
    // The unset form yields the shared UNSET_ID, whose data type is null, whatever type was asked
    // for.
    return pk1 == UNSET_PK ? UNSET_ID : new Id(dataType, pk1);
  }

  /**
   * Tells whether an id identifies a persisted object.
   *
   * @param id an id or null
   * @return false for null and unset ids
   */
  public static boolean isValid(Id id)
  {
    return id != null && id.isSet();
  }

  /**
   * Tells whether an id holds a database primary key.
   *
   * @param id an id or null
   * @return false for null and unset ids
   */
  public static boolean isValidPkId(Id id)
  {
    return isValid(id);
  }

  /**
   * Tells whether this id identifies a persisted object.
   *
   * @return false for {@link #UNSET_ID}
   */
  public boolean isSet()
  {
    return _pk1 != UNSET_PK;
  }

  /**
   * Returns the database primary key.
   *
   * @return the pk1 value; -1 for {@link #UNSET_ID}
   */
  public int getPk1()
  {
    return _pk1;
  }

  /**
   * Returns the external form of this id.
   *
   * @return <code>_&lt;pk1&gt;_1</code>
   */
  public String toExternalString()
  {
    return "_" + _pk1 + "_1";
  }

  /**
   * Returns the external form of this id; the same string as {@link #toExternalString()}.
   *
   * @return <code>_&lt;pk1&gt;_1</code>
   */
  public String getExternalString()
  {
    return toExternalString();
  }

  /**
   * Two ids are equal when they have the same data type and primary key.
   *
   * @param o another object
   * @return whether <code>o</code> is an equal id
   */
  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof Id))
    {
      return false;
    }
    Id other = (Id) o;
    // An id built with generateId(type, -1) is unset yet not equal to UNSET_ID, whose data type is
    // null.
    return _pk1 == other._pk1 && (_dataType == null ? other._dataType == null : _dataType.equals(other._dataType));
  }

  /**
   * Returns a hash code consistent with {@link #equals(Object)}.
   *
   * @return the hash code
   */
  @Override
  public int hashCode()
  {
    // Uses only pk1: equal ids share it, so this stays consistent; ids of different types with the
    // same pk1 collide.
    return _pk1;
  }

  /**
   * Returns the external form, for messages.
   *
   * @return the external form
   */
  @Override
  public String toString()
  {
    return toExternalString();
  }
}
