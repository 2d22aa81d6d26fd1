/*
 * Backs the platform cache with one Ehcache manager built from ehcache.xml, and serves as its own
 * cache, so every region call goes to that manager. Each operation finds its region by name, which
 * must be declared in ehcache.xml or added with addCache first.
 */
package blackboard.persist.cache;

import blackboard.persist.CacheEh;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

/**
 * The cache service over Ehcache 2, configured by <code>ehcache.xml</code> on the classpath, which declares the
 * platform's cache regions.
 */
public class CacheEhServiceImpl implements CacheEhService, CacheEh
{
  private final CacheManager _cacheManager = CacheManager.newInstance(CacheEhServiceImpl.class
      .getResource("/ehcache.xml"));

  /**
   * {@inheritDoc}
   */
  public CacheEh getCache()
  {
    return this;
  }

  /**
   * {@inheritDoc}
   */
  public synchronized void addCache(String cacheName)
  {
    // Synchronized so that the existence check and the add happen together and two threads cannot
    // both add the same name.
    if (!_cacheManager.cacheExists(cacheName))
    {
      _cacheManager.addCache(cacheName);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void put(String cacheName, String key, Object value)
  {
    getEhcache(cacheName).put(new Element(key, value));
  }

  /**
   * {@inheritDoc}
   */
  public Object get(String cacheName, String key)
  {
    Element element = getEhcache(cacheName).get(key);
    // A missing or expired entry has no element, so it reads as null.
    return element == null ? null : element.getObjectValue();
  }

  /**
   * {@inheritDoc}
   */
  public void flush(String cacheName, String key)
  {
    getEhcache(cacheName).remove(key);
  }

  /**
   * {@inheritDoc}
   */
  public void flushAll(String cacheName)
  {
    getEhcache(cacheName).removeAll();
  }

  private Ehcache getEhcache(String cacheName)
  {
    return _cacheManager.getEhcache(cacheName);
  }
}
