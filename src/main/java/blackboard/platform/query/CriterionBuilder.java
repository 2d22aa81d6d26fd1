package blackboard.platform.query;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Builds conditions on the columns of one aliased table, addressed by mapping name.
 */
public class CriterionBuilder
{
  private final String _alias;
  private final DbObjectMap _map;

  /**
   * @param alias the table alias
   * @param map the table's map
   */
  public CriterionBuilder(String alias, DbObjectMap map)
  {
    _alias = alias;
    _map = map;
  }

  /**
   * @param mappingName the mapping of the column
   * @param values the values, bound through the mapping
   * @return the condition <code>alias.column IN (?, ...)</code>
   */
  public Criterion in(String mappingName, final Object... values)
  {
    final DbMapping mapping = _map.getMapping(mappingName);
    // The SQL is built once, when the condition is made. The column name is inserted as it is,
    // without quoting.
    final StringBuilder sql = new StringBuilder(_alias).append('.').append(mapping.getColumnName()).append(" IN (");
    for (int i = 0; i < values.length; i++)
    {
      // One placeholder per value. For example, three values give alias.column IN (?, ?, ?).
      sql.append(i == 0 ? "?" : ", ?");
    }
    sql.append(')');
    return new Criterion()
    {
      public String toSql()
      {
        return sql.toString();
      }

      public int bind(Container container, PreparedStatement stmt, int pos)
          throws SQLException, PersistenceException
      {
        for (Object value : values)
        {
          // Each value is converted by the column's mapping, in the order of its placeholder.
          mapping.marshall(container, stmt, pos++, value);
        }
        // The count lets Criteria move to the next condition's first position.
        return values.length;
      }
    };
  }
}
