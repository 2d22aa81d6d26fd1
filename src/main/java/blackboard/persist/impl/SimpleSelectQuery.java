package blackboard.persist.impl;

import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbObjectMap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Selects the objects of a map's table whose columns equal the given values.
 */
public class SimpleSelectQuery extends UnmarshallSelectQuery
{
  private final DbObjectMap _map;
  private final WhereClause _where;

  /**
   * @param map the map of the objects
   */
  public SimpleSelectQuery(DbObjectMap map)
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
  protected DbUnmarshaller createUnmarshaller()
  {
    // The null alias matches the unaliased columns selected below, so mappings read bare column
    // labels.
    return new DbBbObjectMapUnmarshaller(_map, null);
  }

  @Override
  protected Statement prepareStatement(Connection con) throws SQLException, PersistenceException
  {
    // The column list and table name are both unaliased, to agree with the unmarshaller's null
    // alias.
    PreparedStatement stmt = con.prepareStatement("SELECT " + _map.getSelectColumnListSql(null) + " FROM "
                                                  + _map.getTableName() + _where.toSql());
    _where.bind(getContainer(), stmt);
    return stmt;
  }
}
