package blackboard.persist.impl.mapping;

import blackboard.db.DbUtil;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

/**
 * Maps a Calendar to a <code>datetime</code> column; null is NULL.
 */
public class DbCalendarMapping extends DbMapping
{
  /**
   * @param name the mapping name
   * @param columnName the column
   * @param insertUse how an insert uses the column
   * @param updateUse how an update uses the column
   * @param primaryKey whether the column is the primary key
   */
  public DbCalendarMapping(String name, String columnName, Use insertUse, Use updateUse, boolean primaryKey)
  {
    super(name, columnName, insertUse, updateUse, primaryKey, Types.TIMESTAMP);
  }

  @Override
  protected Object toDbValue(Object value)
  {
    // Only the instant is kept; the Calendar's time zone is not stored.
    return value == null ? null : new Timestamp(((Calendar) value).getTimeInMillis());
  }

  @Override
  protected Object fromDbValue(Object dbValue)
  {
    // The cast requires the driver to return a Timestamp for this column.
    return DbUtil.safeCalendar((Timestamp) dbValue);
  }
}
