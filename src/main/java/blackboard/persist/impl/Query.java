package blackboard.persist.impl;

import blackboard.db.BbDatabase;
import blackboard.db.ConnectionManager;
import blackboard.persist.BbPersistenceManager;
import blackboard.persist.Container;
import blackboard.persist.PersistenceException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Base of the database queries. {@link #run(Connection)} takes the connection, calls {@link #execute(Connection)}
 * and releases what the query holds.
 */
public abstract class Query
{
  /**
   * Runs the query on the thread's transaction connection if there is one, else on a connection of its own,
   * auto-commit, released afterwards.
   *
   * @throws PersistenceException the query failed
   */
  public void run() throws PersistenceException
  {
    run(null);
  }

  /**
   * Runs the query. A given connection is neither committed nor closed; with null, see {@link #run()}.
   *
   * @param con the connection, or null
   * @throws PersistenceException the query failed
   */
  public void run(Connection con) throws PersistenceException
  {
    ConnectionManager cm = ConnectionManager.getDefaultInstance();
    // c starts as the caller's con, so the finally block can tell a given connection from an
    // obtained one.
    Connection c = con;
    try
    {
      if (c == null)
      {
        c = cm.getConnection();
      }
      execute(c);
    }
    catch (SQLException e)
    {
      // SQL errors are wrapped; a PersistenceException from execute passes through unchanged.
      throw new PersistenceException(e);
    }
    finally
    {
      // close runs first, so statements are released before the connection goes back.
      close();
      // Only a connection this method obtained is released; a given one stays open and
      // uncommitted.
      if (con == null)
      {
        cm.releaseConnection(c);
      }
    }
  }

  /**
   * Does the query's work.
   *
   * @param con the connection
   * @throws SQLException the database refused
   * @throws PersistenceException the values could not be bound or read
   */
  protected abstract void execute(Connection con) throws SQLException, PersistenceException;

  /**
   * Releases the statements and result sets the query holds.
   */
  public void close()
  {
  }

  /**
   * @return the container handed to the mappings (a DatabaseContainer)
   */
  protected Container getContainer()
  {
    return BbPersistenceManager.getDefaultInstance().getContainer();
  }

  /**
   * @return the configured database, whose dialect the SQL follows
   */
  protected BbDatabase getBbDatabase()
  {
    return BbDatabase.getDefaultInstance();
  }
}
