package blackboard.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper for the configured (in-memory) database.
 */
public final class DbTestUtil
{
  private DbTestUtil()
  {
  }

  /**
   * Empties every table, for a fresh database.
   *
   * @throws SQLException the database failed
   */
  public static void emptyTables() throws SQLException
  {
    Connection con = ConnectionManager.getDefaultInstance().getConnection();
    try (Statement stmt = con.createStatement())
    {
      List<String> tables = new ArrayList<String>();
      // Only tables in the PUBLIC schema are listed. The names are gathered first so the metadata
      // result set is closed before any TRUNCATE runs.
      try (ResultSet rst = con.getMetaData().getTables(null, "PUBLIC", "%", new String[] { "TABLE" }))
      {
        while (rst.next())
        {
          tables.add(rst.getString("TABLE_NAME"));
        }
      }
      // Foreign keys between the tables would refuse a TRUNCATE of a referenced table. Checks are
      // turned off for the loop and back on after it.
      stmt.execute("SET REFERENTIAL_INTEGRITY FALSE");
      for (String table : tables)
      {
        stmt.execute("TRUNCATE TABLE " + table);
      }
      stmt.execute("SET REFERENTIAL_INTEGRITY TRUE");
    }
    finally
    {
      ConnectionManager.getDefaultInstance().releaseConnection(con);
    }
  }

  /**
   * Inserts a bare qti_asi_data row (no XML), e.g. a pool, section or question that categories link to.
   *
   * @param parentPk1 the parent row, or null for a root
   * @param crsmainPk1 the course
   * @return the new row's pk1
   * @throws SQLException the database failed
   */
  public static int insertAsiRow(Integer parentPk1, int crsmainPk1) throws SQLException
  {
    return insert("insert into qti_asi_data (parent_pk1, crsmain_pk1) values (?, ?)", parentPk1, crsmainPk1);
  }

  /**
   * Inserts an attempt row for an assessment result.
   *
   * @param resultPk1 the attempt's assessment result
   * @return the new row's pk1
   * @throws SQLException the database failed
   */
  public static int insertAttempt(int resultPk1) throws SQLException
  {
    return insert("insert into attempt (qti_result_data_pk1) values (?)", resultPk1);
  }

  /**
   * Every value is bound as INTEGER, so a null parent becomes SQL NULL. Values fill the
   * placeholders in order.
   */
  private static int insert(String sql, Integer... values) throws SQLException
  {
    Connection con = ConnectionManager.getDefaultInstance().getConnection();
    // The generated pk1 column is asked for so it can be returned.
    try (PreparedStatement stmt = con.prepareStatement(sql, new String[] { "pk1" }))
    {
      for (int i = 0; i < values.length; i++)
      {
        stmt.setObject(i + 1, values[i], Types.INTEGER);
      }
      stmt.executeUpdate();
      try (ResultSet keys = stmt.getGeneratedKeys())
      {
        // Exactly one row was inserted, so there is exactly one key row.
        keys.next();
        return keys.getInt(1);
      }
    }
    finally
    {
      ConnectionManager.getDefaultInstance().releaseConnection(con);
    }
  }
}
