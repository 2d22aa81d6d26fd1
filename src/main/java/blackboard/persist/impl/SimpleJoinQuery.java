package blackboard.persist.impl;

import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.platform.query.Criteria;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Selects the objects of a main table joined to other tables, filtered by {@link #getCriteria()}.
 */
public class SimpleJoinQuery extends SelectQuery
{
  /**
   * The kinds of join.
   */
  public enum JoinType
  {
    /** <code>INNER JOIN</code> */
    Inner
  }

  private final DbObjectMap _mainMap;
  private final String _mainAlias;
  private final Map<String, DbObjectMap> _maps = new LinkedHashMap<String, DbObjectMap>();
  private final StringBuilder _joins = new StringBuilder();
  /**
   * Declared after _maps because field initializers run in declaration order, and the map must
   * exist when the Criteria is built.
   */
  private final Criteria _criteria = new Criteria(_maps);

  /**
   * @param mainMap the map of the main table
   * @param mainAlias the main table's alias
   */
  public SimpleJoinQuery(DbObjectMap mainMap, String mainAlias)
  {
    _mainMap = mainMap;
    _mainAlias = mainAlias;
    // The main alias is registered first, so criteria can refer to the main table.
    _maps.put(mainAlias, mainMap);
  }

  /**
   * Joins a table on <code>joinAlias.joinColumn = mainAlias.mainColumn</code>.
   *
   * @param type the kind of join
   * @param joinMap the map of the joined table
   * @param joinAlias the joined table's alias
   * @param joinMappingName the mapping of the joined table's column
   * @param mainMappingName the mapping of the main table's column
   * @param fetch whether each row also yields the joined object; the joined tables are not fetched here
   */
  public void addJoin(JoinType type, DbObjectMap joinMap, String joinAlias, String joinMappingName,
                      String mainMappingName, boolean fetch)
  {
    _maps.put(joinAlias, joinMap);
    // With join alias u on column user_id and main alias c on column pk1, this appends " INNER
    // JOIN" plus joinMap.getTableName("u"), then " ON u.user_id = c.pk1".
    _joins.append(" INNER JOIN ").append(joinMap.getTableName(joinAlias)).append(" ON ").append(joinAlias).append('.')
        .append(joinMap.getMapping(joinMappingName).getColumnName()).append(" = ").append(_mainAlias).append('.')
        .append(_mainMap.getMapping(mainMappingName).getColumnName());
  }

  /**
   * @return the conditions of the query, on the aliases of its tables
   */
  public Criteria getCriteria()
  {
    return _criteria;
  }

  /**
   * @param singleObject whether each row yields only the main object; it always does here, as the joined tables are
   *          not fetched
   */
  public void setSingleObject(boolean singleObject)
  {
  }

  @Override
  protected Statement prepareStatement(Connection con) throws SQLException, PersistenceException
  {
    StringBuilder sql = new StringBuilder("SELECT ").append(_mainMap.getSelectColumnListSql(_mainAlias));
    sql.append(" FROM ").append(_mainMap.getTableName(_mainAlias)).append(_joins);
    String where = _criteria.toSql();
    // When the criteria are empty, no WHERE is added and every joined row is selected.
    sql.append(where.isEmpty() ? "" : " WHERE " + where);
    PreparedStatement stmt = con.prepareStatement(sql.toString());
    // Criteria placeholders start at 1 because the select list and joins bind nothing.
    _criteria.bind(getContainer(), stmt, 1);
    return stmt;
  }

  @Override
  protected void processRow(ResultSet rst) throws SQLException, PersistenceException
  {
    // Only the main map's columns are selected, so each row yields just the main object, read
    // under the main alias.
    DbBbObjectMapUnmarshaller um = new DbBbObjectMapUnmarshaller(_mainMap, _mainAlias);
    um.init(getContainer(), rst);
    addResult(um.unmarshall());
  }
}
