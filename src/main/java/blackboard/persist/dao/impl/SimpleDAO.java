package blackboard.persist.dao.impl;

import blackboard.persist.PersistenceException;
import blackboard.persist.impl.PersistQuery;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.impl.mapping.annotation.AnnotationMappingFactory;

/**
 * Data access for an annotation-mapped class (see {@link AnnotationMappingFactory}).
 *
 * @param <T> the mapped class
 */
public class SimpleDAO<T>
{
  /**
   * The DAO holds nothing but the class; each persist builds its own query.
   */
  private final Class<T> _type;

  /**
   * @param type the mapped class
   */
  public SimpleDAO(Class<T> type)
  {
    _type = type;
  }

  /**
   * @return the map of the class
   */
  public DbObjectMap getMap()
  {
    return AnnotationMappingFactory.getMap(_type);
  }

  /**
   * Inserts the object if its id is unset, setting the generated id on it, else updates its row; on the thread's
   * transaction connection if there is one, else on a connection of its own.
   *
   * @param obj the object
   * @throws PersistenceException the database refused
   */
  public void persist(T obj) throws PersistenceException
  {
    // Whether this inserts or updates depends on whether the object's id is set when the query
    // runs.
    new PersistQuery(getMap(), obj).run();
  }
}
