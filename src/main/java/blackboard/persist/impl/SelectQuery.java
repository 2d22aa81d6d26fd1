package blackboard.persist.impl;

import blackboard.persist.PersistenceException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * A query that reads rows: {@link #prepareStatement(Connection)} builds the statement with its parameters bound,
 * then {@link #processRow(ResultSet)} runs once per row and hands objects to {@link #addResult(Object)}.
 */
public abstract class SelectQuery extends Query
{
  /**
   * Never cleared, so a second run appends its rows to those of the first run.
   */
  private final List<Object> _results = new ArrayList<Object>();
  private Statement _stmt;
  private ResultSet _rst;

  /**
   * Builds the statement, a PreparedStatement with its parameters bound.
   *
   * @param con the connection
   * @return the statement
   * @throws SQLException the statement cannot be prepared
   * @throws PersistenceException a value cannot be bound
   */
  protected abstract Statement prepareStatement(Connection con) throws SQLException, PersistenceException;

  /**
   * Reads the row the result set is on.
   *
   * @param rst the result set
   * @throws SQLException the row cannot be read
   * @throws PersistenceException a value cannot be unmarshalled
   */
  protected abstract void processRow(ResultSet rst) throws SQLException, PersistenceException;

  @Override
  protected void execute(Connection con) throws SQLException, PersistenceException
  {
    _stmt = prepareStatement(con);
    // This cast requires prepareStatement to return a PreparedStatement, as its contract states.
    _rst = ((PreparedStatement) _stmt).executeQuery();
    // The statement and result set are kept in fields so that close, which run always calls, can
    // release them after success or failure.
    processResults(_rst);
  }

  /**
   * Reads the result set, which is before its first row; by default calls {@link #processRow(ResultSet)} per row.
   *
   * @param rst the result set
   * @throws SQLException the rows cannot be read
   * @throws PersistenceException a value cannot be unmarshalled
   */
  protected void processResults(ResultSet rst) throws SQLException, PersistenceException
  {
    // Rows are handled in result set order, so getResults keeps the SQL ordering.
    while (rst.next())
    {
      processRow(rst);
    }
  }

  /**
   * @param result an object read from the results, appended to {@link #getResults()}
   */
  protected void addResult(Object result)
  {
    _results.add(result);
  }

  /**
   * @return the objects read, in order
   */
  @SuppressWarnings("rawtypes")
  public List getResults()
  {
    // Returns the live list rather than a copy; changing it changes the query's results.
    return _results;
  }

  /**
   * @return the first object read, or null
   */
  public Object getResult()
  {
    // Returns null both when there are no rows and when the first result is itself null.
    return _results.isEmpty() ? null : _results.get(0);
  }

  @Override
  public void close()
  {
    try
    {
      if (_rst != null)
      {
        _rst.close();
      }
      if (_stmt != null)
      {
        _stmt.close();
      }
    }
    catch (SQLException e)
    {
      // nothing more to release
    }
    // Clearing the fields makes a repeated close do nothing.
    _rst = null;
    _stmt = null;
  }
}
