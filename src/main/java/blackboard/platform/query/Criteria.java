package blackboard.platform.query;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbObjectMap;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The conditions of a query over aliased tables, joined with AND.
 */
public class Criteria
{
  private final Map<String, DbObjectMap> _maps;
  private final List<Criterion> _criteria = new ArrayList<Criterion>();

  /**
   * @param maps the query's table aliases and their maps
   */
  public Criteria(Map<String, DbObjectMap> maps)
  {
    _maps = maps;
  }

  /**
   * @param aliases the alias of the table the conditions are on
   * @return a builder of conditions on that table
   */
  public CriterionBuilder createBuilder(String... aliases)
  {
    // Only the first alias is used, and calling with none throws ArrayIndexOutOfBoundsException.
    // An unknown alias gives a builder with a null map.
    return new CriterionBuilder(aliases[0], _maps.get(aliases[0]));
  }

  /**
   * @param criterion a condition, added
   */
  public void add(Criterion criterion)
  {
    _criteria.add(criterion);
  }

  /**
   * @return the conditions joined with AND, or an empty string if there are none
   */
  public String toSql()
  {
    StringBuilder sql = new StringBuilder();
    for (Criterion criterion : _criteria)
    {
      // Conditions are joined in the order they were added. No parentheses are added around each
      // condition.
      sql.append(sql.length() == 0 ? "" : " AND ").append(criterion.toSql());
    }
    // With no conditions this is empty, so the caller must leave out WHERE.
    return sql.toString();
  }

  /**
   * @param container the container
   * @param stmt the statement
   * @param pos the position of the first parameter
   * @return the number of parameters bound
   * @throws SQLException a parameter cannot be bound
   * @throws PersistenceException a value cannot be converted
   */
  public int bind(Container container, PreparedStatement stmt, int pos) throws SQLException, PersistenceException
  {
    int n = 0;
    for (Criterion criterion : _criteria)
    {
      // Each condition starts right after the previous one's parameters. For example, from
      // position 1, a first condition binding 2 values leaves the next starting at 3. Binding
      // follows the same order as toSql, so the placeholders line up.
      n += criterion.bind(container, stmt, pos + n);
    }
    return n;
  }
}
