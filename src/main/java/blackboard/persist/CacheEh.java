package blackboard.persist;

/**
 * The platform cache: named regions of key/value entries.
 */
public interface CacheEh
{
  /**
   * Registers a cache region; does nothing when it exists already.
   *
   * @param cacheName the region's name
   */
  void addCache(String cacheName);

  /**
   * Stores a value.
   *
   * @param cacheName the region's name
   * @param key the entry's key
   * @param value the value
   */
  void put(String cacheName, String key, Object value);

  /**
   * Returns a cached value.
   *
   * @param cacheName the region's name
   * @param key the entry's key
   * @return the value, or null on a miss
   */
  Object get(String cacheName, String key);

  /**
   * Removes one entry.
   *
   * @param cacheName the region's name
   * @param key the entry's key
   */
  void flush(String cacheName, String key);

  /**
   * Removes every entry of a region.
   *
   * @param cacheName the region's name
   */
  void flushAll(String cacheName);
}
