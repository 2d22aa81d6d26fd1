package blackboard.persist;

/**
 * Hands out the loader registered under a TYPE key; the implementation is resolved on first use.
 *
 * @param <T> the loader interface
 */
public class DbLoaderFactory<T extends Loader>
{
  private final Class<T> _type;
  private final String _key;

  private DbLoaderFactory(Class<T> type, String key)
  {
    _type = type;
    _key = key;
  }

  /**
   * @param type the loader interface
   * @param key its TYPE key
   * @return a factory for the loader
   */
  public static <T extends Loader> DbLoaderFactory<T> newInstance(Class<T> type, String key)
  {
    return new DbLoaderFactory<T>(type, key);
  }

  /**
   * @return the initialised loader
   * @throws PersistenceException the key has no usable implementation
   */
  public T getInstance() throws PersistenceException
  {
    // Looked up on each call; the manager caches one instance per key. The cast throws
    // ClassCastException when the registered class is not a T.
    return _type.cast(BbPersistenceManager.getDefaultInstance().getLoader(_key));
  }
}
