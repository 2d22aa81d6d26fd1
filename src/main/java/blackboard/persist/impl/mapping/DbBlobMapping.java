package blackboard.persist.impl.mapping;

import java.sql.Types;

/**
 * Maps bytes to a binary (<code>varbinary(max)</code>) column; subclasses convert their objects to and from the
 * bytes.
 */
public class DbBlobMapping extends DbMapping
{
  /**
   * @param name the mapping name
   * @param columnName the column
   * @param insertUse how an insert uses the column
   * @param updateUse how an update uses the column
   * @param primaryKey whether the column is the primary key
   */
  public DbBlobMapping(String name, String columnName, Use insertUse, Use updateUse, boolean primaryKey)
  {
    // No conversion is overridden, so the value is bound and read as is, typed VARBINARY.
    super(name, columnName, insertUse, updateUse, primaryKey, Types.VARBINARY);
  }
}
