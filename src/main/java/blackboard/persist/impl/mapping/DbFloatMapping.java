package blackboard.persist.impl.mapping;

import java.sql.Types;

/**
 * Maps a Float to a <code>float</code> column; null is NULL.
 */
public class DbFloatMapping extends DbMapping
{
  /**
   * @param name the mapping name
   * @param columnName the column
   * @param insertUse how an insert uses the column
   * @param updateUse how an update uses the column
   * @param primaryKey whether the column is the primary key
   */
  public DbFloatMapping(String name, String columnName, Use insertUse, Use updateUse, boolean primaryKey)
  {
    super(name, columnName, insertUse, updateUse, primaryKey, Types.DOUBLE);
  }

  @Override
  protected Object toDbValue(Object value)
  {
    // Any Number is accepted and widened to double for the DOUBLE parameter.
    return value == null ? null : Double.valueOf(((Number) value).doubleValue());
  }

  @Override
  protected Object fromDbValue(Object dbValue)
  {
    // Reading narrows to float, so 16777217.0 in the column reads as 16777216.0.
    return dbValue == null ? null : Float.valueOf(((Number) dbValue).floatValue());
  }
}
