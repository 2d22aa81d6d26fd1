package blackboard.db.standin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Part of the SQL Server stand-in (H2) for the tests and the README example: the delete procedures of category and
 * item_category, bound by procedures.sql. Each receives the caller's connection and runs in the caller's transaction.
 */
public final class CategoryProcedures
{
  private CategoryProcedures()
  {
  }

  /**
   * category_dl: deletes the category.
   *
   * @param con the caller's connection
   * @param pk1 the category to delete
   * @throws SQLException when a question is still linked to it, or the database fails
   */
  public static void deleteCategory(Connection con, Integer pk1) throws SQLException
  {
    delete(con, "delete from category where pk1 = ?", pk1);
  }

  /**
   * item_category_dl: deletes the link between a question and a category.
   *
   * @param con the caller's connection
   * @param pk1 the link to delete
   * @throws SQLException when the database fails
   */
  public static void deleteItemCategory(Connection con, Integer pk1) throws SQLException
  {
    delete(con, "delete from item_category where pk1 = ?", pk1);
  }

  private static void delete(Connection con, String sql, Integer pk1) throws SQLException
  {
    PreparedStatement stmt = con.prepareStatement(sql);
    try
    {
      stmt.setObject(1, pk1, Types.INTEGER);
      stmt.executeUpdate();
    }
    finally
    {
      stmt.close();
    }
  }
}
