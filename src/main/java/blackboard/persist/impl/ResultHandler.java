package blackboard.persist.impl;

import blackboard.persist.PersistenceException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Reads a query's whole result set in place of its default row processing.
 */
public interface ResultHandler
{
  /**
   * @param query the query
   * @param rst the result set, before its first row
   * @return the query's results
   * @throws SQLException the rows cannot be read
   * @throws PersistenceException a value cannot be read
   */
  List<Object> processResults(SelectQuery query, ResultSet rst) throws SQLException, PersistenceException;
}
