package blackboard.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

/**
 * Typed reads and writes of JDBC values.
 */
public class DbUtil
{
  private DbUtil()
  {
  }

  /**
   * Reads a binary (<code>varbinary(max)</code>) column.
   *
   * @param db the database
   * @param rst the result set, on a row
   * @param column the column label
   * @return the bytes, or null
   * @throws SQLException the column cannot be read
   */
  public static byte[] getBlob(BbDatabase db, ResultSet rst, String column) throws SQLException
  {
    return rst.getBytes(column);
  }

  /**
   * Binds a binary parameter.
   *
   * @param db the database
   * @param stmt the statement
   * @param pos the parameter position
   * @param data the bytes, or null
   * @throws SQLException the parameter cannot be bound
   */
  public static void setBlob(BbDatabase db, PreparedStatement stmt, int pos, byte[] data) throws SQLException
  {
    if (data == null)
    {
      // setNull needs a SQL type; VARBINARY matches the binary columns this class writes, so null
      // bytes become a typed SQL NULL.
      stmt.setNull(pos, Types.VARBINARY);
    }
    else
    {
      stmt.setBytes(pos, data);
    }
  }

  /**
   * Writes a binary column of an updatable result set.
   *
   * @param rst the result set, on a row
   * @param pos the column position
   * @param data the bytes, or null
   * @throws SQLException the column cannot be written
   */
  public static void setBlob(ResultSet rst, int pos, byte[] data) throws SQLException
  {
    rst.updateBytes(pos, data);
  }

  /**
   * Reads an integer column; NULL reads as 0.
   *
   * @param rst the result set, on a row
   * @param column the column label
   * @return the value
   * @throws SQLException the column cannot be read
   */
  public static int getInteger(ResultSet rst, String column) throws SQLException
  {
    // getInt returns 0 for SQL NULL, so a stored 0 and a NULL read the same; callers that must
    // tell them apart check wasNull afterwards.
    return rst.getInt(column);
  }

  /**
   * Binds an integer parameter.
   *
   * @param stmt the statement
   * @param pos the parameter position
   * @param value the value
   * @throws SQLException the parameter cannot be bound
   */
  public static void setInteger(PreparedStatement stmt, int pos, int value) throws SQLException
  {
    stmt.setInt(pos, value);
  }

  /**
   * @param time a timestamp, or null
   * @return the same instant as a Calendar, or null
   */
  public static Calendar safeCalendar(Timestamp time)
  {
    if (time == null)
    {
      return null;
    }
    // The Calendar takes the default time zone and locale but keeps the instant; precision below a
    // millisecond is lost, e.g. 123456789 nanoseconds keep only 123 ms.
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(time.getTime());
    return cal;
  }
}
