package blackboard.db.standin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.List;

/**
 * Part of the SQL Server stand-in (H2) for the tests and the README example: the stored procedures of qti_asi_data,
 * bound by procedures.sql. Each receives the caller's connection and runs in the caller's transaction.
 */
public final class AsiDataProcedures
{
  private static final String TABLE = "qti_asi_data";

  // the columns a clone copies as they are
  private static final String COPIED_COLUMNS = "plirid, position, data, objectbank_pk1, bbmd_asi_type, "
      + "bbmd_assessmenttype, bbmd_sectiontype, bbmd_questiontype, bbmd_numbertype, bbmd_orientationtype, "
      + "bbmd_negative_points_ind, bbmd_partialcredit, bbmd_is_from_cartridge, bbmd_is_disabled, "
      + "bbmd_canvas_fullcrdt_ind, bbmd_all_fullcredit_ind, bbmd_keywords, bbmd_is_extracredit, "
      + "bbmd_extra_credit_pts, qmd_absolutescore_max, qmd_weighting, title, description";

  private AsiDataProcedures()
  {
  }

  /**
   * qti_asi_data_dl: deletes the row and its subtree, with their category links and question block mappings, and
   * dates the parent as changed.
   *
   * @param con the caller's connection
   * @param pk1 the row to delete
   * @throws SQLException when a row still has results, or the database fails
   */
  public static void delete(Connection con, Integer pk1) throws SQLException
  {
    TreeTable tree = new TreeTable(con, TABLE);
    Integer parentId = tree.getParentId(pk1);
    List<Integer> ids = tree.getSubtreeIds(pk1);
    // H2 keeps a failed procedure's earlier statements, so a row with results undoes the whole delete
    Savepoint savepoint = con.setSavepoint();
    try
    {
      tree.runForEach("delete from qti_block_mapping where question_block_pk1 = ?", ids);
      tree.runForEach("delete from qti_block_mapping where question_pk1 = ?", ids);
      tree.runForEach("delete from item_category where qti_asi_data_pk1 = ?", ids);
      tree.deleteRows(ids);
    }
    catch (SQLException e)
    {
      con.rollback(savepoint);
      throw e;
    }
    tree.touchContainers(parentId);
  }

  /**
   * update_qti_bbmd_dtmod: dates the row later than its parent, and each ancestor later than its children.
   *
   * @param con the caller's connection
   * @param pk1 the row just stored
   * @throws SQLException when the database fails
   */
  public static void updateDateModified(Connection con, Integer pk1) throws SQLException
  {
    new TreeTable(con, TABLE).touchRow(pk1);
  }

  /**
   * update_qti_absscore_max: sets each ancestor's qmd_absolutescore_max to the sum of its children's, leaving out
   * extra credit and disabled questions.
   *
   * @param con the caller's connection
   * @param pk1 the row just stored
   * @throws SQLException when the database fails
   */
  public static void updateAbsoluteScoreMax(Connection con, Integer pk1) throws SQLException
  {
    TreeTable tree = new TreeTable(con, TABLE);
    PreparedStatement stmt = con.prepareStatement("update qti_asi_data set qmd_absolutescore_max = "
        + "(select coalesce(sum(c.qmd_absolutescore_max), 0) from qti_asi_data c where c.parent_pk1 = ? "
        + "and coalesce(c.bbmd_is_extracredit, 'N') <> 'Y' and c.bbmd_is_disabled <> 'Y') where pk1 = ?");
    try
    {
      for (Integer id = tree.getParentId(pk1); null != id; id = tree.getParentId(id))
      {
        stmt.setInt(1, id);
        stmt.setInt(2, id);
        stmt.executeUpdate();
      }
    }
    finally
    {
      stmt.close();
    }
  }

  /**
   * reposition_qti_asi_data: moves the row to the position among its siblings, shifting those between its old and
   * new positions (or, when it had none, those from the new one on), and dates the moved rows and the parent as
   * changed.
   *
   * @param con the caller's connection
   * @param pk1 the row to move
   * @param newPosition its new position
   * @throws SQLException when the database fails
   */
  public static void reposition(Connection con, Integer pk1, Integer newPosition) throws SQLException
  {
    TreeTable tree = new TreeTable(con, TABLE);
    Integer parentId = tree.getParentId(pk1);
    Integer oldPosition = (Integer) tree.queryValue("select position from qti_asi_data where pk1 = ?", pk1);
    Timestamp date = new Timestamp(Math.max(System.currentTimeMillis(), tree.getDate(parentId) + 1));
    String shift = "position - 1 where position <= ? and position > ?";
    if (null == oldPosition || newPosition < oldPosition)
    {
      shift = "position + 1 where position >= ? and position < ?";
      oldPosition = null == oldPosition ? Integer.valueOf(Integer.MAX_VALUE) : oldPosition;
    }
    PreparedStatement stmt = con.prepareStatement("update qti_asi_data set bbmd_date_modified = ?, position = "
        + shift + " and parent_pk1 = ? and pk1 <> ?");
    try
    {
      stmt.setTimestamp(1, date);
      stmt.setInt(2, newPosition);
      stmt.setInt(3, oldPosition);
      stmt.setObject(4, parentId, Types.INTEGER);
      stmt.setObject(5, pk1, Types.INTEGER);
      stmt.executeUpdate();
    }
    finally
    {
      stmt.close();
    }
    stmt = con.prepareStatement("update qti_asi_data set bbmd_date_modified = ?, position = ? where pk1 = ?");
    try
    {
      stmt.setTimestamp(1, date);
      stmt.setObject(2, newPosition, Types.INTEGER);
      stmt.setObject(3, pk1, Types.INTEGER);
      stmt.executeUpdate();
    }
    finally
    {
      stmt.close();
    }
    tree.touchContainers(parentId);
  }

  /**
   * qti_asi_data_clone: copies the row and its subtree, with the question block mappings of the copied blocks, under
   * the parent and into the course, and dates the parent as changed.
   *
   * @param con the caller's connection
   * @param pk1 the row to copy
   * @param parentPk1 the copy's parent, or null for a root
   * @param crsmainPk1 the course of the copies
   * @return the copy's pk1
   * @throws SQLException when there is no such row, or the database fails
   */
  public static Integer cloneAsiData(Connection con, Integer pk1, Integer parentPk1, Integer crsmainPk1)
    throws SQLException
  {
    TreeTable tree = new TreeTable(con, TABLE);
    Integer id = copy(tree, con, pk1, parentPk1, crsmainPk1, new Timestamp(System.currentTimeMillis()));
    tree.touchContainers(parentPk1);
    return id;
  }

  private static Integer copy(TreeTable tree, Connection con, Integer pk1, Integer parentPk1, Integer crsmainPk1,
                              Timestamp now) throws SQLException
  {
    Integer id;
    PreparedStatement stmt = con.prepareStatement("insert into qti_asi_data (parent_pk1, crsmain_pk1, "
        + "bbmd_date_added, bbmd_date_modified, " + COPIED_COLUMNS + ") select ?, ?, ?, ?, " + COPIED_COLUMNS
        + " from qti_asi_data where pk1 = ?", Statement.RETURN_GENERATED_KEYS);
    try
    {
      stmt.setObject(1, parentPk1, Types.INTEGER);
      stmt.setObject(2, crsmainPk1, Types.INTEGER);
      stmt.setTimestamp(3, now);
      stmt.setTimestamp(4, now);
      stmt.setObject(5, pk1, Types.INTEGER);
      if (0 == stmt.executeUpdate())
      {
        throw new SQLException("No qti_asi_data row " + pk1);
      }
      ResultSet keys = stmt.getGeneratedKeys();
      try
      {
        keys.next();
        id = keys.getInt(1);
      }
      finally
      {
        keys.close();
      }
    }
    finally
    {
      stmt.close();
    }
    stmt = con.prepareStatement("insert into qti_block_mapping (question_block_pk1, question_pk1) "
        + "select ?, question_pk1 from qti_block_mapping where question_block_pk1 = ? order by pk1");
    try
    {
      stmt.setInt(1, id);
      stmt.setInt(2, pk1);
      stmt.executeUpdate();
    }
    finally
    {
      stmt.close();
    }
    for (Integer childId : tree.getChildIds(pk1))
    {
      copy(tree, con, childId, id, crsmainPk1, now);
    }
    return id;
  }
}
