package blackboard.persist.impl.external;

import blackboard.persist.Container;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.Bb5Util;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The SQL of a named query with its named parameters (<code>:name</code>) replaced by <code>?</code>, and their
 * binding: through the mapping of that name in the query's maps if there is one, else by the value's Java type.
 */
public class ExternalQueryHelper
{
  /**
   * Quoted literals are matched first, so a colon inside quotes is never taken as a parameter;
   * only group 1 marks a parameter.
   */
  private static final Pattern PARAMETER = Pattern.compile("'[^']*'|:(\\w+)");

  private final String _sql;
  private final List<String> _names = new ArrayList<String>();
  private final List<DbObjectMap> _maps;
  private final Map<String, Object> _values;
  private final Container _container;

  /**
   * @param sql the query's SQL, with named parameters
   * @param maps the query's maps
   * @param values the parameter values by name
   * @param container the container
   */
  public ExternalQueryHelper(String sql, List<DbObjectMap> maps, Map<String, Object> values, Container container)
  {
    StringBuffer out = new StringBuffer();
    Matcher m = PARAMETER.matcher(sql);
    while (m.find())
    {
      // A literal match gets no replacement and is copied unchanged by the next appendReplacement
      // or appendTail. For example, "a = :x or b = :x or c = ':y'" becomes "a = ? or b = ? or c =
      // ':y'" with names [x, x].
      if (m.group(1) != null)
      {
        _names.add(m.group(1));
        m.appendReplacement(out, "?");
      }
    }
    m.appendTail(out);
    _sql = out.toString();
    _maps = maps;
    _values = values;
    _container = container;
  }

  /**
   * @return the SQL with <code>?</code> parameters
   */
  public String getSql()
  {
    return _sql;
  }

  /**
   * Binds every parameter occurrence to the value set for its name.
   *
   * @param stmt the statement of {@link #getSql()}
   * @throws SQLException a parameter cannot be bound
   * @throws PersistenceException a value cannot be converted, or a parameter has no value
   */
  public void bind(PreparedStatement stmt) throws SQLException, PersistenceException
  {
    for (int pos = 1; pos <= _names.size(); pos++)
    {
      String name = _names.get(pos - 1);
      // The check uses containsKey, not a null test, so a value set explicitly to null is bound,
      // not rejected.
      if (!_values.containsKey(name))
      {
        throw new PersistenceException("No value for parameter " + name);
      }
      Object value = _values.get(name);
      // Each occurrence is bound separately, so a name used twice is bound twice.
      DbMapping mapping = findMapping(name);
      if (mapping != null)
      {
        mapping.marshall(_container, stmt, pos, value);
      }
      else if (value instanceof Id)
      {
        Bb5Util.setId(stmt, pos, (Id) value);
      }
      else
      {
        stmt.setObject(pos, value);
      }
    }
  }

  private DbMapping findMapping(String name)
  {
    // Maps are searched in the order added; the first map with the name wins.
    for (DbObjectMap map : _maps)
    {
      DbMapping mapping = map.findMapping(name);
      if (mapping != null)
      {
        return mapping;
      }
    }
    return null;
  }
}
