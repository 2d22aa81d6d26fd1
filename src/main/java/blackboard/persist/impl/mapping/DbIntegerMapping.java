package blackboard.persist.impl.mapping;

import java.sql.Types;

/**
 * Maps an Integer to an integer column; null is NULL.
 */
public class DbIntegerMapping extends DbMapping
{
  /**
   * @param name the mapping name
   * @param columnName the column
   * @param insertUse how an insert uses the column
   * @param updateUse how an update uses the column
   * @param primaryKey whether the column is the primary key
   */
  public DbIntegerMapping(String name, String columnName, Use insertUse, Use updateUse, boolean primaryKey)
  {
    // There is no toDbValue override, so the value is bound as given, typed INTEGER.
    super(name, columnName, insertUse, updateUse, primaryKey, Types.INTEGER);
  }

  @Override
  protected Object fromDbValue(Object dbValue)
  {
    // Any Number is narrowed, so a Long of 3000000000 reads as -1294967296.
    return dbValue == null ? null : Integer.valueOf(((Number) dbValue).intValue());
  }
}
