package blackboard.persist.impl;

import blackboard.base.AppVersion;
import blackboard.persist.BbPersistenceManager;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.Loader;
import blackboard.persist.PersistenceException;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the database loaders.
 *
 * @param <T> the type of the loaded objects
 */
public abstract class NewBaseDbLoader<T> implements Loader
{
  /** The persistence manager that created the loader. */
  protected BbPersistenceManager _pm;

  @Override
  public void init(BbPersistenceManager pm, AppVersion appVersion)
  {
    // Kept for subclasses; the application version is not stored.
    _pm = pm;
  }

  /**
   * Runs the query (see {@link BbPersistenceManager#runDbQuery(Query, Connection)}) and returns its first result.
   *
   * @param query the query
   * @param con the connection, or null
   * @return the first object read
   * @throws KeyNotFoundException the query read no row
   * @throws PersistenceException the query failed
   */
  @SuppressWarnings("unchecked")
  protected T loadObject(SelectQuery query, Connection con) throws KeyNotFoundException, PersistenceException
  {
    query.run(con);
    // A missing row throws rather than returning null, so callers can tell "no row" from a found
    // object.
    if (query.getResults().isEmpty())
    {
      throw new KeyNotFoundException("No row found by " + query.getClass().getName());
    }
    // Only the first row is returned; any further rows are ignored.
    return (T) query.getResult();
  }

  /**
   * Runs the query (see {@link BbPersistenceManager#runDbQuery(Query, Connection)}) and returns its results.
   *
   * @param query the query
   * @param con the connection, or null
   * @return the objects read, in order; empty if none
   * @throws PersistenceException the query failed
   */
  @SuppressWarnings("unchecked")
  protected List<T> loadList(SelectQuery query, Connection con) throws PersistenceException
  {
    query.run(con);
    // Copied into a new list so the returned list is separate from the query's own results.
    return new ArrayList<T>(query.getResults());
  }
}
