package blackboard.persist.impl;

import blackboard.base.AppVersion;
import blackboard.data.ValidationException;
import blackboard.persist.BbPersistenceManager;
import blackboard.persist.PersistenceException;
import blackboard.persist.Persister;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.platform.validation.constraints.Length;
import blackboard.util.BundleUtil;

import java.lang.reflect.Method;
import java.sql.Connection;

/**
 * Base of the database persisters.
 *
 * @param <T> the type of the persisted objects
 */
public abstract class NewBaseDbPersister<T> implements Persister
{
  /** The persistence manager that created the persister. */
  protected BbPersistenceManager _pm;

  @Override
  public void init(BbPersistenceManager pm, AppVersion appVersion)
  {
    _pm = pm;
  }

  /**
   * Validates the object against the {@link Length} constraints of its getters, then inserts it if its id is unset
   * (setting the generated id on it) or updates its row (see {@link PersistQuery}).
   *
   * @param map the object's map
   * @param obj the object
   * @param con the connection, or null (see {@link BbPersistenceManager#runDbQuery(Query, Connection)})
   * @throws ValidationException a value breaks a constraint
   * @throws PersistenceException the database refused
   */
  protected void doPersist(DbObjectMap map, T obj, Connection con) throws ValidationException, PersistenceException
  {
    // getMethods includes inherited public methods, so annotated public getters of superclasses
    // are checked too.
    for (Method getter : obj.getClass().getMethods())
    {
      Length length = getter.getAnnotation(Length.class);
      // Only no-argument methods are invoked; an annotated method that takes parameters is
      // skipped.
      if (length != null && getter.getParameterCount() == 0)
      {
        String value;
        try
        {
          // An annotated getter must return a String or null; any other type makes this cast throw
          // ClassCastException.
          value = (String) getter.invoke(obj);
        }
        catch (ReflectiveOperationException e)
        {
          throw new PersistenceException(e);
        }
        // A null value counts as length 0, so it fails only when min is above 0.
        int n = value == null ? 0 : value.length();
        // Both bounds are inclusive: with min 1 and max 50, lengths 1 through 50 pass.
        if (n < length.min() || n > length.max())
        {
          throw new ValidationException(BundleUtil.getMessage(length.bundle(), length.message()));
        }
      }
    }
    // This runs only after every getter has passed, so an object that fails validation writes
    // nothing.
    new PersistQuery(map, obj).run(con);
  }

  /**
   * Runs a procedure, delete or other query (see {@link BbPersistenceManager#runDbQuery(Query, Connection)}).
   *
   * @param query the query
   * @param con the connection, or null
   * @throws PersistenceException the query failed
   */
  protected void runQuery(Query query, Connection con) throws PersistenceException
  {
    query.run(con);
  }
}
