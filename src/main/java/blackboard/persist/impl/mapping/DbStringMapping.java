package blackboard.persist.impl.mapping;

import java.sql.Types;

/**
 * Maps a String to a character column; other values are written as their <code>toString()</code>.
 */
public class DbStringMapping extends DbMapping
{
  /**
   * @param name the mapping name
   * @param columnName the column
   * @param insertUse how an insert uses the column
   * @param updateUse how an update uses the column
   * @param primaryKey whether the column is the primary key
   */
  public DbStringMapping(String name, String columnName, Use insertUse, Use updateUse, boolean primaryKey)
  {
    this(name, columnName, insertUse, updateUse, primaryKey, false);
  }

  /**
   * @param name the mapping name
   * @param columnName the column
   * @param insertUse how an insert uses the column
   * @param updateUse how an update uses the column
   * @param primaryKey whether the column is the primary key
   * @param multiByte whether the column holds national (multi-byte) characters
   */
  public DbStringMapping(String name, String columnName, Use insertUse, Use updateUse, boolean primaryKey,
                         boolean multiByte)
  {
    // The multiByte flag only picks the JDBC type: NVARCHAR for national characters, otherwise
    // VARCHAR.
    super(name, columnName, insertUse, updateUse, primaryKey, multiByte ? Types.NVARCHAR : Types.VARCHAR);
  }

  /**
   * Null stays null so the column gets SQL NULL rather than the text "null". Any other object is
   * stored as its toString().
   */
  @Override
  protected Object toDbValue(Object value)
  {
    return value == null ? null : value.toString();
  }
}
