package blackboard.db;

import blackboard.data.ValidationException;
import blackboard.persist.PersistenceException;
import blackboard.platform.config.ConfigurationService;
import blackboard.platform.config.ConfigurationServiceFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Hands out connections to the configured database (<code>bbconfig.database.*</code> in the platform configuration)
 * and runs database transactions. While a transaction runs, its connection is bound to the thread, and
 * {@link #getConnection()} returns it, so that work which takes no connection joins the transaction.
 */
public class ConnectionManager
{
  private static final ConnectionManager DEFAULT = new ConnectionManager();

  private final ThreadLocal<Connection> _transactionConnection = new ThreadLocal<Connection>();
  /**
   * Guarded by the lock of initialise. It is set only after the check succeeds, so a failure is
   * retried on the next connection.
   */
  private boolean _initialised;

  /**
   * @return the connection manager of the configured database
   */
  public static ConnectionManager getDefaultInstance()
  {
    return DEFAULT;
  }

  /**
   * Returns the connection of the thread's transaction if one runs, else a new auto-commit connection, which the
   * caller hands back through {@link #releaseConnection(Connection)}. On the first connection, an empty database
   * gets the scripts named by <code>bbconfig.database.init</code>.
   *
   * @return a connection
   * @throws SQLException the database cannot be reached
   */
  public Connection getConnection() throws SQLException
  {
    // Inside a transaction the bound connection is returned and initialisation is skipped.
    Connection con = _transactionConnection.get();
    if (con != null)
    {
      return con;
    }
    ConfigurationService config = ConfigurationServiceFactory.getInstance();
    con = DriverManager.getConnection(config.getBbProperty("bbconfig.database.url", null),
                                      config.getBbProperty("bbconfig.database.user", ""),
                                      config.getBbProperty("bbconfig.database.password", ""));
    try
    {
      initialise(con, config.getBbProperty("bbconfig.database.init", ""));
    }
    catch (SQLException e)
    {
      // Closed here because the caller never receives a connection to release.
      con.close();
      throw e;
    }
    return con;
  }

  /**
   * Closes a connection obtained from {@link #getConnection()}, unless it is the thread's transaction connection.
   *
   * @param con the connection, or null
   */
  public void releaseConnection(Connection con)
  {
    // The bound connection stays open here; performTransaction closes it after unbinding it.
    if (con != null && con != _transactionConnection.get())
    {
      try
      {
        con.close();
      }
      catch (SQLException e)
      {
        // the connection is gone either way
      }
    }
  }

  /**
   * Runs the transaction on one connection: commits when it returns, rolls back and re-throws when it throws. A
   * transaction started inside another one joins it.
   *
   * @param transaction the work
   * @throws PersistenceException the work or the commit failed
   * @throws ValidationException the work found invalid data
   */
  public void performTransaction(DatabaseTransaction transaction) throws PersistenceException, ValidationException
  {
    Connection con = _transactionConnection.get();
    if (con != null)
    {
      // Joined work neither commits nor rolls back. A failure propagates, and the outer
      // transaction rolls all of it back.
      transaction.run(con);
      return;
    }
    boolean committed = false;
    try
    {
      // Nothing is bound yet, so this is a new connection.
      con = getConnection();
      con.setAutoCommit(false);
      // Bound only after auto-commit is off, so joining work never runs on an auto-commit
      // connection.
      _transactionConnection.set(con);
      transaction.run(con);
      con.commit();
      committed = true;
    }
    catch (SQLException e)
    {
      throw new PersistenceException("Transaction " + transaction.getName() + " failed", e);
    }
    finally
    {
      // Rolls back on every failure. ValidationException and runtime exceptions pass through
      // unwrapped.
      if (!committed)
      {
        rollback(con);
      }
      // Must come before releaseConnection, which skips the thread's bound connection and would
      // otherwise leave it open.
      _transactionConnection.remove();
      releaseConnection(con);
    }
  }

  private static void rollback(Connection con)
  {
    try
    {
      // Null when getConnection failed.
      if (con != null)
      {
        con.rollback();
      }
    }
    catch (SQLException e)
    {
      // the original failure is the one reported
    }
  }

  private synchronized void initialise(Connection con, String scripts) throws SQLException
  {
    if (_initialised)
    {
      return;
    }
    // An existing QTI_ASI_DATA table counts as an initialised database, and then no script runs.
    ResultSet tables = con.getMetaData().getTables(null, null, "QTI_ASI_DATA", null);
    try
    {
      if (!tables.next())
      {
        // Comma-separated class-path resources, run in the order listed. Blank entries are
        // skipped, so an empty setting runs nothing.
        for (String script : scripts.split(","))
        {
          if (!script.trim().isEmpty())
          {
            runScript(con, script.trim());
          }
        }
      }
    }
    finally
    {
      tables.close();
    }
    // Also set when the table already existed, so the check runs only once per manager.
    _initialised = true;
  }

  private static void runScript(Connection con, String resource) throws SQLException
  {
    InputStream in = ConnectionManager.class.getClassLoader().getResourceAsStream(resource);
    if (in == null)
    {
      // Raised as SQLException so getConnection closes the connection and the next call tries
      // again.
      throw new SQLException("Database script not found: " + resource);
    }
    Statement stmt = con.createStatement();
    try
    {
      BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
      try
      {
        StringBuilder sql = new StringBuilder();
        for (String line = reader.readLine(); line != null; line = reader.readLine())
        {
          // Only whole comment lines are skipped. A "--" after SQL on the same line is sent with
          // it.
          if (line.trim().startsWith("--"))
          {
            continue;
          }
          sql.append(line).append('\n');
          // A statement ends only at a line ending in a semicolon. Text after the last such line
          // is never executed.
          if (line.trim().endsWith(";"))
          {
            // Executed without its closing semicolon.
            stmt.execute(sql.substring(0, sql.lastIndexOf(";")));
            sql.setLength(0);
          }
        }
      }
      finally
      {
        reader.close();
      }
    }
    catch (IOException e)
    {
      // Wrapped so a read failure takes the same path as a failing statement.
      throw new SQLException("Cannot read database script " + resource, e);
    }
    finally
    {
      stmt.close();
    }
  }
}
