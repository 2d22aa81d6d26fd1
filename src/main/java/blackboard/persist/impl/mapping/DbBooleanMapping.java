package blackboard.persist.impl.mapping;

import java.sql.Types;

/**
 * Maps a Boolean to a <code>char(1)</code> flag column, 'Y' or 'N'; null is NULL.
 */
public class DbBooleanMapping extends DbMapping
{
  /**
   * @param name the mapping name
   * @param columnName the column
   * @param insertUse how an insert uses the column
   * @param updateUse how an update uses the column
   * @param primaryKey whether the column is the primary key
   */
  public DbBooleanMapping(String name, String columnName, Use insertUse, Use updateUse, boolean primaryKey)
  {
    super(name, columnName, insertUse, updateUse, primaryKey, Types.VARCHAR);
  }

  @Override
  protected Object toDbValue(Object value)
  {
    // Takes only a Boolean; any other type throws ClassCastException.
    return value == null ? null : ((Boolean) value).booleanValue() ? "Y" : "N";
  }

  @Override
  protected Object fromDbValue(Object dbValue)
  {
    // Anything but "Y" after trimming, such as "y" or "N", reads as FALSE.
    return dbValue == null ? null : Boolean.valueOf("Y".equals(dbValue.toString().trim()));
  }
}
