package blackboard.db.standin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the SQL Server stand-in (H2) for the tests and the README example: the tree work shared by the stored
 * procedures of qti_asi_data and qti_result_data (rows linked by parent_pk1, dated by bbmd_date_modified).
 * <p>
 * Dates are whole milliseconds, as the caching loaders read them. The caches compare a container's date with the
 * one they hold and reload the children dated after it, so a changed row ends later than its parent was, and each
 * container on the way up ends later than it was, than its children and than its own parent.
 */
final class TreeTable
{
  private final Connection _con;
  private final String _table;

  TreeTable(Connection con, String table)
  {
    _con = con;
    _table = table;
  }

  Integer getParentId(Integer pk1) throws SQLException
  {
    return (Integer) queryValue("select parent_pk1 from " + _table + " where pk1 = ?", pk1);
  }

  /**
   * The row's children, in position order.
   */
  List<Integer> getChildIds(Integer pk1) throws SQLException
  {
    return queryIds("select pk1 from " + _table + " where parent_pk1 = ? order by position, pk1", pk1);
  }

  /**
   * The ids the query, whose one parameter is a pk1, selects.
   */
  List<Integer> queryIds(String sql, Integer pk1) throws SQLException
  {
    List<Integer> ids = new ArrayList<Integer>();
    PreparedStatement stmt = _con.prepareStatement(sql);
    try
    {
      stmt.setObject(1, pk1, Types.INTEGER);
      ResultSet rst = stmt.executeQuery();
      try
      {
        while (rst.next())
        {
          ids.add(rst.getInt(1));
        }
      }
      finally
      {
        rst.close();
      }
    }
    finally
    {
      stmt.close();
    }
    return ids;
  }

  /**
   * The row and its descendants, parents before children; empty when there is no such row.
   */
  List<Integer> getSubtreeIds(Integer pk1) throws SQLException
  {
    List<Integer> ids = new ArrayList<Integer>();
    if (null != queryValue("select pk1 from " + _table + " where pk1 = ?", pk1))
    {
      ids.add(pk1);
    }
    for (int i = 0; i < ids.size(); i++)
    {
      ids.addAll(getChildIds(ids.get(i)));
    }
    return ids;
  }

  /**
   * Runs the statement, whose one parameter is a pk1, once for each id.
   */
  void runForEach(String sql, List<Integer> ids) throws SQLException
  {
    PreparedStatement stmt = _con.prepareStatement(sql);
    try
    {
      for (Integer id : ids)
      {
        stmt.setObject(1, id, Types.INTEGER);
        stmt.executeUpdate();
      }
    }
    finally
    {
      stmt.close();
    }
  }

  /**
   * Deletes the rows of a subtree as getSubtreeIds lists them, children first.
   */
  void deleteRows(List<Integer> ids) throws SQLException
  {
    List<Integer> childrenFirst = new ArrayList<Integer>(ids);
    Collections.reverse(childrenFirst);
    runForEach("delete from " + _table + " where pk1 = ?", childrenFirst);
  }

  /**
   * Dates a changed row later than its parent, then touches the containers above it.
   */
  void touchRow(Integer pk1) throws SQLException
  {
    Integer parentId = getParentId(pk1);
    long date = getDate(parentId) + 1;
    if (date > getDate(pk1))
    {
      setDate(pk1, date);
    }
    touchContainers(parentId);
  }

  /**
   * Dates the container and each of its ancestors later than now, than before, than its children and than its parent.
   */
  void touchContainers(Integer pk1) throws SQLException
  {
    while (null != pk1)
    {
      Integer parentId = getParentId(pk1);
      Timestamp childDate = (Timestamp) queryValue("select max(bbmd_date_modified) from " + _table
                                                   + " where parent_pk1 = ?", pk1);
      long date = Math.max(System.currentTimeMillis(), getDate(pk1) + 1);
      date = Math.max(date, Math.max(toMillis(childDate), getDate(parentId)) + 1);
      setDate(pk1, date);
      pk1 = parentId;
    }
  }

  long getDate(Integer pk1) throws SQLException
  {
    if (null == pk1)
    {
      return Long.MIN_VALUE;
    }
    return toMillis((Timestamp) queryValue("select bbmd_date_modified from " + _table + " where pk1 = ?", pk1));
  }

  private void setDate(Integer pk1, long date) throws SQLException
  {
    String sql = "update " + _table + " set bbmd_date_modified = ? where pk1 = ?";
    PreparedStatement stmt = _con.prepareStatement(sql);
    try
    {
      stmt.setTimestamp(1, new Timestamp(date));
      stmt.setObject(2, pk1, Types.INTEGER);
      stmt.executeUpdate();
    }
    finally
    {
      stmt.close();
    }
  }

  private static long toMillis(Timestamp time)
  {
    return null == time ? Long.MIN_VALUE : time.getTime();
  }

  Object queryValue(String sql, Integer pk1) throws SQLException
  {
    PreparedStatement stmt = _con.prepareStatement(sql);
    try
    {
      stmt.setObject(1, pk1, Types.INTEGER);
      ResultSet rst = stmt.executeQuery();
      try
      {
        return rst.next() ? rst.getObject(1) : null;
      }
      finally
      {
        rst.close();
      }
    }
    finally
    {
      stmt.close();
    }
  }
}
