package blackboard.persist.impl;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls a stored procedure. Parameters are numbered in the order added, output parameters first: unless
 * {@link #getUseResultSet()}, the call is <code>{? = call name(?, ...)}</code>, its output the procedure's return
 * value; otherwise <code>{call name(?, ...)}</code>, whose result set's first row goes to
 * {@link #processResults(ResultSet)}.
 */
public abstract class StoredProcedureQuery extends Query
{
  private final String _procedureName;
  private final List<String> _inputs = new ArrayList<String>();
  private final List<String> _outputs = new ArrayList<String>();

  /**
   * @param procedureName the procedure
   */
  public StoredProcedureQuery(String procedureName)
  {
    _procedureName = procedureName;
  }

  /**
   * @param name an input parameter, appended
   */
  protected void addInputParameter(String name)
  {
    _inputs.add(name);
  }

  /**
   * @param name an output parameter, appended
   */
  protected void addOutputParameter(String name)
  {
    _outputs.add(name);
  }

  /**
   * @param name a parameter
   * @return its 1-based position in the call
   */
  protected int getColumnPosition(String name)
  {
    int out = getUseResultSet() ? -1 : _outputs.indexOf(name);
    return out >= 0 ? out + 1 : (getUseResultSet() ? 0 : _outputs.size()) + _inputs.indexOf(name) + 1;
  }

  /**
   * @return whether the procedure's outputs come as a result set rather than output parameters
   */
  protected boolean getUseResultSet()
  {
    return false;
  }

  /**
   * Binds the parameters, and registers the output parameters.
   *
   * @param stmt the call
   * @throws SQLException a parameter cannot be bound
   * @throws PersistenceException a value cannot be converted
   */
  protected abstract void marshallParams(CallableStatement stmt) throws SQLException, PersistenceException;

  /**
   * Reads the output parameters of the executed call; does nothing by default.
   *
   * @param stmt the executed call
   * @throws SQLException a parameter cannot be read
   */
  public void processResults(CallableStatement stmt) throws SQLException
  {
  }

  /**
   * Reads the first row of the call's result set; does nothing by default.
   *
   * @param rst the result set, on its first row
   * @throws SQLException the row cannot be read
   */
  public void processResults(ResultSet rst) throws SQLException
  {
  }

  /**
   * @param container the container
   * @param rst a result set, on a row
   * @return the procedure's result read from the row; null by default
   * @throws SQLException the row cannot be read
   */
  public Object unmarshall(Container container, ResultSet rst) throws SQLException
  {
    return null;
  }

  /**
   * @param container the container
   * @param stmt the executed call
   * @param pos the position of the output parameter
   * @return the procedure's result read from the output parameter; null by default
   * @throws SQLException the parameter cannot be read
   */
  public Object unmarshall(Container container, CallableStatement stmt, int pos) throws SQLException
  {
    return null;
  }

  @Override
  protected void execute(Connection con) throws SQLException, PersistenceException
  {
    boolean returns = !getUseResultSet() && !_outputs.isEmpty();
    String sql = "{" + (returns ? "? = " : "") + "call " + _procedureName + "("
                 + (_inputs.isEmpty() ? "" : "?, ".repeat(_inputs.size() - 1) + "?") + ")}";
    try (CallableStatement stmt = con.prepareCall(sql))
    {
      marshallParams(stmt);
      stmt.execute();
      if (getUseResultSet())
      {
        try (ResultSet rst = stmt.getResultSet())
        {
          if (rst != null && rst.next())
          {
            processResults(rst);
          }
        }
      }
      else
      {
        processResults(stmt);
      }
    }
  }
}
