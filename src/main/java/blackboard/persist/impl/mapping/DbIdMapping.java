package blackboard.persist.impl.mapping;

import blackboard.persist.DataType;
import blackboard.persist.Id;

import java.sql.Types;

/**
 * Maps an {@link Id} to an integer key column. An unset Id is NULL, and NULL reads as {@link Id#UNSET_ID}.
 */
public class DbIdMapping extends DbMapping
{
  private final DataType _dataType;

  /**
   * @param name the mapping name
   * @param dataType the type of the objects the ids identify
   * @param columnName the column
   * @param insertUse how an insert uses the column
   * @param updateUse how an update uses the column
   * @param primaryKey whether the column is the primary key
   */
  public DbIdMapping(String name, DataType dataType, String columnName, Use insertUse, Use updateUse,
                     boolean primaryKey)
  {
    super(name, columnName, insertUse, updateUse, primaryKey, Types.INTEGER);
    _dataType = dataType;
  }

  @Override
  protected Object toDbValue(Object value)
  {
    Id id = (Id) value;
    // Only pk1 is stored; the Id's data type is not written.
    return Id.isValid(id) ? Integer.valueOf(id.getPk1()) : null;
  }

  @Override
  protected Object fromDbValue(Object dbValue)
  {
    // The data type comes from this mapping, so the column must hold keys of that type; any Number
    // column value is accepted.
    return dbValue == null ? Id.UNSET_ID : Id.generateId(_dataType, ((Number) dbValue).intValue());
  }
}
