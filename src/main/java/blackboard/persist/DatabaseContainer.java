package blackboard.persist;

import blackboard.db.BbDatabase;

/**
 * The container of objects persisted in a database.
 */
public class DatabaseContainer implements Container
{
  /**
   * The manager builds one over the default database; the reference never changes afterwards.
   */
  private final BbDatabase _db;

  /**
   * @param db the database
   */
  public DatabaseContainer(BbDatabase db)
  {
    _db = db;
  }

  /**
   * @return the database
   */
  public BbDatabase getBbDatabase()
  {
    return _db;
  }
}
