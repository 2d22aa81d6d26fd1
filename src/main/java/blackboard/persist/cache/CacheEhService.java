package blackboard.persist.cache;

import blackboard.persist.CacheEh;

/**
 * The platform's cache service.
 */
public interface CacheEhService
{
  /**
   * Returns the cache.
   *
   * @return the cache
   */
  CacheEh getCache();

  /**
   * Hands out the cache service.
   */
  public static class Factory
  {
    /**
     * Created when Factory is first used, so the cache manager is built once and shared by all
     * callers.
     */
    private static final CacheEhService INSTANCE = new CacheEhServiceImpl();

    /**
     * Returns the cache service.
     *
     * @return the cache service
     */
    public static CacheEhService getInstance()
    {
      return INSTANCE;
    }
  }
}
