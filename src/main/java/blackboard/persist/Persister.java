package blackboard.persist;

import blackboard.base.AppVersion;

/**
 * A persister, created and initialised by the {@link BbPersistenceManager} under its TYPE key.
 */
public interface Persister
{
  /**
   * Initialises the persister once, after it is created.
   *
   * @param pm the persistence manager that created it
   * @param appVersion the application version
   */
  void init(BbPersistenceManager pm, AppVersion appVersion);
}
