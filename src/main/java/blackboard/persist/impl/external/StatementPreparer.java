package blackboard.persist.impl.external;

import blackboard.persist.PersistenceException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Builds the statement of a named query in place of the default one.
 */
public interface StatementPreparer
{
  /**
   * @param helper the query's SQL and parameter binding
   * @param con the connection
   * @return the statement, with its parameters bound
   * @throws SQLException the statement cannot be prepared
   * @throws PersistenceException a value cannot be bound
   */
  PreparedStatement execute(ExternalQueryHelper helper, Connection con) throws SQLException, PersistenceException;
}
