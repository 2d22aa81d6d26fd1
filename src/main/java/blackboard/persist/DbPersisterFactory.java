package blackboard.persist;

/**
 * Hands out the persister registered under a TYPE key; the implementation is resolved on first use.
 *
 * @param <T> the persister interface
 */
public class DbPersisterFactory<T extends Persister>
{
  private final Class<T> _type;
  private final String _key;

  private DbPersisterFactory(Class<T> type, String key)
  {
    _type = type;
    _key = key;
  }

  /**
   * @param type the persister interface
   * @param key its TYPE key
   * @return a factory for the persister
   */
  public static <T extends Persister> DbPersisterFactory<T> newInstance(Class<T> type, String key)
  {
    return new DbPersisterFactory<T>(type, key);
  }

  /**
   * @return the initialised persister
   * @throws PersistenceException the key has no usable implementation
   */
  public T getInstance() throws PersistenceException
  {
    // Looked up on each call; the manager caches one instance per key. The cast throws
    // ClassCastException when the registered class does not implement T.
    return _type.cast(BbPersistenceManager.getDefaultInstance().getPersister(_key));
  }
}
