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
 * Calls a stored procedure. Parameters are numbered in the order added, output parameters first: the call is
 * <code>{? = call name(?, ...)}</code>, its output the procedure's return value, read by
 * {@link #processResults(CallableStatement)}.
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
    int out = _outputs.indexOf(name);
    // With outputs [r] and inputs [a, b], r is at 1, a at 2 and b at 3. A name never added yields
    // _outputs.size(), which is not an input's position.
    return out >= 0 ? out + 1 : _outputs.size() + _inputs.indexOf(name) + 1;
  }

  /**
   * @return whether the procedure's outputs come as a result set rather than output parameters; never here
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
   * Reads the first row of a result set of the procedure's outputs; does nothing by default.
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
    // Any output adds a single leading "? = " placeholder, the return value, at position 1 ahead
    // of the inputs.
    StringBuilder sql = new StringBuilder("{").append(_outputs.isEmpty() ? "" : "? = ").append("call ")
        .append(_procedureName).append('(');
    // One placeholder is written per input; with no inputs the call reads "{call name()}".
    for (int i = 0; i < _inputs.size(); i++)
    {
      sql.append(i == 0 ? "?" : ", ?");
    }
    CallableStatement stmt = con.prepareCall(sql.append(")}").toString());
    try
    {
      // Output parameters must be registered here, before execute, or JDBC cannot read them
      // afterwards.
      marshallParams(stmt);
      stmt.execute();
      // Outputs are read from the call itself; the ResultSet overload is not called from here.
      processResults(stmt);
    }
    finally
    {
      // Closed here because the call is local; Query.close does not hold it.
      stmt.close();
    }
  }
}
