package blackboard.persist.impl;

import blackboard.persist.PersistenceException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Receives each row of a query, which then collects no results.
 */
public interface RowHandler
{
  /**
   * @param rst the result set, on a row
   * @throws SQLException the row cannot be read
   * @throws PersistenceException a value cannot be read
   */
  void processRow(ResultSet rst) throws SQLException, PersistenceException;
}
