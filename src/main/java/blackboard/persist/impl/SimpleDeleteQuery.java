package blackboard.persist.impl;

import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbObjectMap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Deletes the rows of a map's table whose columns equal the given values.
 */
public class SimpleDeleteQuery extends Query
{
  private final DbObjectMap _map;
  private final WhereClause _where;

  /**
   * @param map the map of the table
   */
  public SimpleDeleteQuery(DbObjectMap map)
  {
    _map = map;
    _where = new WhereClause(map);
  }

  /**
   * @param mappingName the mapping of the column
   * @param value the value the column must equal, bound through the mapping
   */
  public void addWhere(String mappingName, Object value)
  {
    _where.add(mappingName, value);
  }

  @Override
  protected void execute(Connection con) throws SQLException, PersistenceException
  {
    // The statement and its binding use the same WhereClause, so placeholders and values stay in
    // matching order.
    PreparedStatement stmt = con.prepareStatement("DELETE FROM " + _map.getTableName() + _where.toSql());
    try
    {
      // Values are bound in the order the conditions were added.
      _where.bind(getContainer(), stmt);
      stmt.executeUpdate();
    }
    finally
    {
      // Closed here rather than in close(), because the statement is local to this method.
      stmt.close();
    }
  }
}
