package blackboard.db.standin;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the SQL Server stand-in (H2) for the tests and the README example: the stored procedures of
 * qti_result_data, bound by procedures.sql. Each receives the caller's connection and runs in the caller's
 * transaction.
 */
public final class ResultDataProcedures
{
  private static final String TABLE = "qti_result_data";

  private ResultDataProcedures()
  {
  }

  /**
   * qti_result_data_dl: deletes the result and its subtree, and dates the parent as changed.
   *
   * @param con the caller's connection
   * @param pk1 the result to delete
   * @throws SQLException when the database fails
   */
  public static void delete(Connection con, Integer pk1) throws SQLException
  {
    TreeTable tree = new TreeTable(con, TABLE);
    Integer parentId = tree.getParentId(pk1);
    tree.deleteRows(tree.getSubtreeIds(pk1));
    tree.touchContainers(parentId);
  }

  /**
   * qti_result_data_rm: deletes every result of the ASI object with its subtree, and dates the parents left as
   * changed.
   *
   * @param con the caller's connection
   * @param asiPk1 the ASI object whose results go
   * @throws SQLException when the database fails
   */
  public static void deleteByAsiObject(Connection con, Integer asiPk1) throws SQLException
  {
    TreeTable tree = new TreeTable(con, TABLE);
    List<Integer> ids = tree.queryIds("select pk1 from qti_result_data where qti_asi_data_pk1 = ?", asiPk1);
    List<Integer> parentIds = new ArrayList<Integer>();
    for (Integer id : ids)
    {
      parentIds.add(tree.getParentId(id));
      tree.deleteRows(tree.getSubtreeIds(id));
    }
    for (Integer parentId : parentIds)
    {
      if (null != tree.queryValue("select pk1 from qti_result_data where pk1 = ?", parentId))
      {
        tree.touchContainers(parentId);
      }
    }
  }

  /**
   * update_qti_res_bbmd_dtmod: dates the result later than its parent, and each ancestor later than its children.
   *
   * @param con the caller's connection
   * @param pk1 the result just stored
   * @throws SQLException when the database fails
   */
  public static void updateDateModified(Connection con, Integer pk1) throws SQLException
  {
    new TreeTable(con, TABLE).touchRow(pk1);
  }
}
