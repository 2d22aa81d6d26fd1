package blackboard.persist;

import blackboard.base.AppVersion;
import blackboard.db.BbDatabase;
import blackboard.persist.impl.Query;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Creates the loaders and persisters registered under their TYPE keys in the classpath resource
 * <code>/blackboard/persist/registry.properties</code> (key = implementation class), one initialised instance per
 * key, and runs database queries.
 */
public class BbPersistenceManager
{
  private static final String REGISTRY_RESOURCE = "/blackboard/persist/registry.properties";

  /**
   * Built when the class is first loaded; a missing or unreadable registry then fails class
   * initialisation, and every later use fails too.
   */
  private static final BbPersistenceManager DEFAULT = new BbPersistenceManager();

  private final Properties _registry = new Properties();
  private final Map<String, Object> _instances = new HashMap<String, Object>();
  private final Container _container = new DatabaseContainer(BbDatabase.getDefaultInstance());

  private BbPersistenceManager()
  {
    InputStream in = BbPersistenceManager.class.getResourceAsStream(REGISTRY_RESOURCE);
    if (in == null)
    {
      throw new IllegalStateException("Cannot read " + REGISTRY_RESOURCE);
    }
    try
    {
      try
      {
        _registry.load(in);
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      throw new IllegalStateException("Cannot read " + REGISTRY_RESOURCE, e);
    }
  }

  /**
   * @return the persistence manager of the configured database
   */
  public static BbPersistenceManager getDefaultInstance()
  {
    return DEFAULT;
  }

  /**
   * @return the container of the persisted objects
   */
  public Container getContainer()
  {
    return _container;
  }

  /**
   * @param type a loader's TYPE key
   * @return the initialised loader
   * @throws PersistenceException the key has no usable implementation
   */
  public Loader getLoader(String type) throws PersistenceException
  {
    return (Loader) getInstance(type);
  }

  /**
   * @param type a persister's TYPE key
   * @return the initialised persister
   * @throws PersistenceException the key has no usable implementation
   */
  public Persister getPersister(String type) throws PersistenceException
  {
    return (Persister) getInstance(type);
  }

  /**
   * Runs a query on a connection of its own (see {@link #runDbQuery(Query, Connection)}).
   *
   * @param query the query
   * @throws PersistenceException the query failed
   */
  public void runDbQuery(Query query) throws PersistenceException
  {
    // A null connection lets the query pick the thread's transaction connection or one of its own.
    query.run(null);
  }

  /**
   * Runs a query. On a null connection it runs on the thread's transaction connection if there is one, else on a
   * connection of its own, auto-commit, released afterwards. A given connection is neither committed nor closed.
   *
   * @param query the query
   * @param con the connection, or null
   * @throws PersistenceException the query failed
   */
  public void runDbQuery(Query query, Connection con) throws PersistenceException
  {
    query.run(con);
  }

  /**
   * Synchronized so that each key gets one instance even under concurrent first calls; the HashMap
   * is not thread-safe either.
   */
  private synchronized Object getInstance(String type) throws PersistenceException
  {
    Object instance = _instances.get(type);
    if (instance == null)
    {
      String className = _registry.getProperty(type);
      if (className == null)
      {
        throw new PersistenceException("No implementation registered for " + type);
      }
      try
      {
        // Trimmed because Properties.load keeps trailing whitespace in values, which would leave
        // the class name unresolvable.
        instance = Class.forName(className.trim()).getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e)
      {
        throw new PersistenceException("Cannot create " + className + " for " + type, e);
      }
      // Anything that is not a Loader is initialised as a Persister; a class that is neither fails
      // here with a ClassCastException.
      if (instance instanceof Loader)
      {
        ((Loader) instance).init(this, new AppVersion());
      }
      else
      {
        ((Persister) instance).init(this, new AppVersion());
      }
      // Cached only after init returns, so an init that throws leaves the key unresolved and the
      // next call tries again.
      _instances.put(type, instance);
    }
    return instance;
  }
}
