package blackboard.platform.query;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * One condition of a query's WHERE clause.
 */
public interface Criterion
{
  /**
   * @return the condition's SQL, with a <code>?</code> per value
   */
  String toSql();

  /**
   * Binds the condition's values.
   *
   * @param container the container
   * @param stmt the statement
   * @param pos the position of the condition's first parameter
   * @return the number of parameters bound
   * @throws SQLException a parameter cannot be bound
   * @throws PersistenceException a value cannot be converted
   */
  int bind(Container container, PreparedStatement stmt, int pos) throws SQLException, PersistenceException;
}
