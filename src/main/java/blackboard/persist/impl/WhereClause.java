/*
 * Renders equality conditions on one map's named mappings and binds their values in the same
 * order, so bind belongs on a statement prepared from toSql's text.
 */
package blackboard.persist.impl;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Equality conditions on a map's columns, joined with AND, each value bound through its mapping.
 */
class WhereClause
{
  private final DbObjectMap _map;
  private final List<DbMapping> _mappings = new ArrayList<DbMapping>();
  private final List<Object> _values = new ArrayList<Object>();

  WhereClause(DbObjectMap map)
  {
    _map = map;
  }

  void add(String mappingName, Object value)
  {
    // An unknown name throws before the value is added, keeping both lists equal in length.
    _mappings.add(_map.getMapping(mappingName));
    _values.add(value);
  }

  String toSql()
  {
    StringBuilder sql = new StringBuilder();
    for (DbMapping mapping : _mappings)
    {
      // No conditions give an empty string; columns a and b give " WHERE a = ? AND b = ?".
      sql.append(sql.length() == 0 ? " WHERE " : " AND ");
      sql.append(mapping.getColumnName()).append(" = ?");
    }
    return sql.toString();
  }

  void bind(Container container, PreparedStatement stmt) throws SQLException, PersistenceException
  {
    int pos = 1;
    for (int i = 0; i < _mappings.size(); i++)
    {
      // Advances by the count each mapping reports binding, so positions track the placeholders.
      pos += _mappings.get(i).marshall(container, stmt, pos, _values.get(i));
    }
  }
}
