package blackboard.persist.impl;

import blackboard.persist.Container;
import blackboard.persist.DataType;
import blackboard.persist.Id;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Binds and reads ids as integer keys.
 */
public class Bb5Util
{
  /**
   * Holds only static helpers, so it is never instantiated.
   */
  private Bb5Util()
  {
  }

  /**
   * Binds an id's key; a null or unset id binds NULL.
   *
   * @param stmt the statement
   * @param pos the parameter position
   * @param id the id, or null
   * @throws SQLException the parameter cannot be bound
   */
  public static void setId(PreparedStatement stmt, int pos, Id id) throws SQLException
  {
    // Anything Id.isValid rejects is bound as a typed SQL NULL rather than as a key.
    if (Id.isValid(id))
    {
      stmt.setInt(pos, id.getPk1());
    }
    else
    {
      // INTEGER matches the setInt branch, so the driver sees the same parameter type either way.
      stmt.setNull(pos, Types.INTEGER);
    }
  }

  /**
   * @param rst the result set, on a row
   * @param column the column label
   * @param dataType the type of the identified objects
   * @param container the container
   * @return the id, or {@link Id#UNSET_ID} for NULL
   * @throws SQLException the column cannot be read
   */
  public static Id unmarshallId(ResultSet rst, String column, DataType dataType, Container container)
      throws SQLException
  {
    // getInt returns 0 for NULL, so wasNull must be checked straight after this read, before any
    // other column is read.
    int pk1 = rst.getInt(column);
    return rst.wasNull() ? Id.UNSET_ID : Id.generateId(dataType, pk1);
  }

  /**
   * @param stmt the executed statement
   * @param pos the output parameter's position
   * @param dataType the type of the identified objects
   * @param container the container
   * @return the id, or {@link Id#UNSET_ID} for NULL
   * @throws SQLException the parameter cannot be read
   */
  public static Id unmarshallId(CallableStatement stmt, int pos, DataType dataType, Container container)
      throws SQLException
  {
    // As above, wasNull refers to this read and must follow it directly.
    int pk1 = stmt.getInt(pos);
    return stmt.wasNull() ? Id.UNSET_ID : Id.generateId(dataType, pk1);
  }
}
