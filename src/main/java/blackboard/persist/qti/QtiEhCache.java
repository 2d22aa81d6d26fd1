package blackboard.persist.qti;

import blackboard.data.BbObject;
import blackboard.db.DbUtil;
import blackboard.persist.BbPersistenceManager;
import blackboard.persist.CacheEh;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.cache.CacheEhService;
import blackboard.persist.impl.Bb5Util;
import blackboard.persist.impl.SelectQuery;
import blackboard.persist.qti.asi.impl.CachingAsiObjectDbLoaderImpl;
import blackboard.persist.qti.results.impl.CachingResultObjectDbLoaderImpl;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class implements loading of content into and parsing data out of a cache. Objects are cached per container,
 * and each object is also cached individually in an item cache.
 */
public class QtiEhCache<T extends BbObject>
{

  public static enum QtiCacheName
  {
    QtiCanvasCache, QtiResultCache, QtiCanvasItemCache, QtiResultItemCache
  };

  /**
   * Cache contents, held through a soft reference
   */
  public static class QtiCacheContent<T extends BbObject> implements Serializable
  {
    private static final long serialVersionUID = 6186179146362345017L;
    /**
     * Transient, so after deserialization this is null. The soft reference can also be cleared by
     * the collector under memory pressure.
     */
    transient SoftReference<T> _contentReference;

    public QtiCacheContent(T content)
    {
      _contentReference = new SoftReference<T>(content);
    }

    public SoftReference<T> getContentReference()
    {
      return _contentReference;
    }

    public T getContent()
    {
      // Null when the entry was deserialized or the referent was collected. Callers must be ready
      // to reload.
      return _contentReference == null ? null : _contentReference.get();
    }
  }

  /**
   * Cache Entry, hard keys and values
   */
  public static class QtiCacheEntry<T extends BbObject> implements Serializable
  {
    private static final long serialVersionUID = -1614262584564150061L;
    private Calendar _lastModified;
    private boolean _isLoading = false;
    private LinkedHashMap<Id, QtiCacheContent<T>> _contents = new LinkedHashMap<Id, QtiCacheContent<T>>();

    public QtiCacheEntry(Calendar lastModified, LinkedHashMap<Id, QtiCacheContent<T>> contents)
    {
      _lastModified = lastModified;
      if (contents != null)
        _contents = contents;
    }

    /**
     * Only called once the entry is no longer loading, after a last modified date has been set.
     */
    boolean isEqualTo(Calendar date)
    {
      return _lastModified.equals(date);
    }

    public Calendar getLastModified()
    {
      return _lastModified;
    }

    public LinkedHashMap<Id, QtiCacheContent<T>> getContents()
    {
      return _contents;
    }

    public void setLastModified(Calendar lastModified)
    {
      this._lastModified = lastModified;
    }

    public void setContents(LinkedHashMap<Id, QtiCacheContent<T>> contents)
    {
      this._contents = contents;
    }

    public boolean isLoading()
    {
      return _isLoading;
    }

    public void setLoading(boolean isLoading)
    {
      this._isLoading = isLoading;
    }

    /**
     * Returns objects in the map's insertion order. A collected object is fetched again through
     * the loader with no connection, but it is not stored back, so later calls fetch it again.
     */
    public List<T> getObjects(QtiCachingLoader<T> loader) throws PersistenceException
    {
      List<T> objects = new ArrayList<T>();
      Set<Map.Entry<Id, QtiCacheContent<T>>> entries = _contents.entrySet();
      for (Map.Entry<Id, QtiCacheContent<T>> entry : entries)
      {
        Id id = entry.getKey();
        T content = entry.getValue().getContent();
        // the soft reference was cleared, so load the object again
        if (content == null)
          content = loader.retrieveObjectById(id, null);

        objects.add(content);
      }
      return objects;
    }
  }

  /**
   * A helper class for the "item" cache. Holds the owning container ID and the cached object.
   */
  public static class ItemHolder<T> implements Serializable
  {
    private static final long serialVersionUID = 5462871941447383734L;
    public Id _container;
    public T _object;

    public ItemHolder(Id container, T asiObject)
    {
      _container = container;
      _object = asiObject;
    }
  }

  /**
   * Caching logic is controlled by the supplied loader
   */
  public interface QtiCachingLoader<T>
  {
    public List<T> loadContents(Id contentId, Calendar lastModified, Connection con) throws PersistenceException;

    public List<Id> loadIds(Id contentId, Connection con) throws PersistenceException;

    public T retrieveObjectById(Id objectId, Connection con) throws KeyNotFoundException, PersistenceException;
  }

  /*
   * The cache that holds the container information
   */
  private String _qti_cache_name = null;
  /*
   * The cache that holds the item information
   */
  private String _item_cache_name = null;
  /*
   * Flag that lets us know if this cache is initialized
   */
  private boolean _cacheInitialized;
  /**
   * The loader is the only manager of what data is retrieved
   */
  private QtiCachingLoader<T> _loader;

  private final String _lastModificationDateSQL;
  private final BbPersistenceManager _pm;

  /**
   * Cache names depend on the loader type. For any other loader, both names stay null.
   */
  public QtiEhCache(QtiCachingLoader<T> loader, String lastModificationDateSQL, BbPersistenceManager pm)
  {
    _loader = loader;
    _lastModificationDateSQL = lastModificationDateSQL;
    _pm = pm;

    if (_loader instanceof CachingAsiObjectDbLoaderImpl)
    {
      _qti_cache_name = QtiCacheName.QtiCanvasCache.toString();
      _item_cache_name = QtiCacheName.QtiCanvasItemCache.toString();
    }
    else if (_loader instanceof CachingResultObjectDbLoaderImpl)
    {
      _qti_cache_name = QtiCacheName.QtiResultCache.toString();
      _item_cache_name = QtiCacheName.QtiResultItemCache.toString();
    }
  }

  /**
   * Gets the cache from the system.
   * 
   * @return the cache, with the container and item caches registered
   */
  private CacheEh getCache()
  {
    // The caches are registered on first use by this instance, not in the constructor.
    CacheEh cache = CacheEhService.Factory.getInstance().getCache();
    // register the caches once per instance
    if (!_cacheInitialized)
    {
      cache.addCache(_qti_cache_name);
      // Create the cache for the item data.
      if (_item_cache_name != null)
        cache.addCache(_item_cache_name);
      _cacheInitialized = true;
    }
    return cache;
  }

  /**
   * The "main" load method. This is called by a user that just wants to load a single object.
   * 
   * @param id
   *          the ID of the object.
   * @param con
   * @param refreshedContainers
   *          containers already refreshed; updated when a container is refreshed here
   * @param refreshContainer
   *          whether to refresh the owning container first
   * @return the cached object, or null if it is not cached
   * @throws PersistenceException
   *           thrown if something blows up.
   */
  @SuppressWarnings("unchecked")
  public T loadItemById(Id id, Connection con, Set<Id> refreshedContainers, boolean refreshContainer)
      throws PersistenceException
  {
    // Only the item cache is consulted. A miss returns null and never reaches the database.
    // refreshedContainers is only read when refreshContainer is true.
    ItemHolder<T> holder = retrieveFromItemCache(id);
    if (holder != null)
    {
      // if we need to refresh the container, too
      if (refreshContainer && !refreshedContainers.contains(holder._container))
      {
        // refresh the cached container contents.
        loadCachedObjectsByContainerId(holder._container, con);
        // Note that we've refreshed the cache for this container.
        refreshedContainers.add(holder._container);
        // now REALLY get the holder.
        holder = retrieveFromItemCache(id);
        if (holder == null)
          return null;
      }

      return holder._object;
    }

    return null;
  }

  /**
   * The main loading of objects based on the container ID.
   * 
   * @param containerId
   *          The Container ID
   * @param con
   *          The Connection
   * @return the objects of the container
   * @throws PersistenceException
   */
  public List<T> loadCachedObjectsByContainerId(Id containerId, Connection con) throws PersistenceException
  {
    LinkedHashMap<Id, QtiCacheContent<T>> contents = new LinkedHashMap<Id, QtiCacheContent<T>>();

    QtiCacheEntry<T> cacheEntry = null;
    boolean isInitial = false;
    List<T> fromDbSinceLastTime = null;

    // lock and get our data
    synchronized (this)
    {
      // get the cached object
      cacheEntry = retrieve(containerId);
      if (cacheEntry == null)
      {
        // Create the new cache entry and assign it for this stub.
        cacheEntry = new QtiCacheEntry<T>(null, null);
        cacheEntry.setLoading(true);
        put(containerId, cacheEntry);
      }
    }

    // Fast path without the entry lock, taken only when the entry is fully loaded and its date
    // still matches the database.
    if (!cacheEntry.isLoading())
    {
      // get the last modified date
      Calendar lastModifiedfromDb = loadLastModificationDateById(containerId, con);
      if (cacheEntry.isEqualTo(lastModifiedfromDb))
      {
        // return the hits out of the cache.
        return cacheEntry.getObjects(_loader);
      }
    }

    // The date is read again under the entry lock, because another thread may have refreshed the
    // entry while this one waited.
    synchronized (cacheEntry)
    {
      Calendar lastModifiedfromDb = loadLastModificationDateById(containerId, con);

      Calendar lastModifiedCached = null;

      // The placeholder is still loading, so this is the first full load of the container.
      if (cacheEntry.isLoading())
      {
        isInitial = true;

        // find the initial entry
        fromDbSinceLastTime = _loader.loadContents(containerId, null, con);
        if (fromDbSinceLastTime != null)
        {
          for (T obj : fromDbSinceLastTime)
          {
            contents.put(obj.getId(), new QtiCacheContent<T>(obj));
          }
          // store each item individually
          putItems(containerId, fromDbSinceLastTime);
        }

        // definitely add this new stuff to the cache
        cacheEntry.setContents(contents);
        cacheEntry.setLastModified(lastModifiedfromDb);
        // let the cache know we're fully loaded now.
        cacheEntry.setLoading(false);
        // Stored again so the cache holds the updated entry.
        put(containerId, cacheEntry);
      }
      else
      {
        // Another thread refreshed the entry while this one waited for the lock.
        if (cacheEntry.isEqualTo(lastModifiedfromDb))
          return cacheEntry.getObjects(_loader);

        // get rid of any old items which have been removed from the
        // collection to avoid taking up memory.
        lastModifiedCached = cacheEntry.getLastModified();
        // based on this so long as the cached and DB dates don't equal,
        // then get everything since the cached date.
        fromDbSinceLastTime = _loader.loadContents(containerId, lastModifiedCached, con);

        // get the list of ids for this collection from the database.
        List<Id> allIds = _loader.loadIds(containerId, con);

        // steal the old ones
        LinkedHashMap<Id, QtiCacheContent<T>> cached = cacheEntry.getContents();

        if (fromDbSinceLastTime != null)
        {
          for (T obj : fromDbSinceLastTime)
          {
            cached.put(obj.getId(), new QtiCacheContent<T>(obj));
          }
          // store each item individually
          putItems(containerId, fromDbSinceLastTime);
        }

        // remove items that have been removed from the collection from the master cache.
        for (Id id : allIds)
        {
          QtiCacheContent<T> obj = cached.remove(id);
          if (obj != null)
          {
            contents.put(id, obj);
          }
        }

        // Entries left behind are gone from the container, so they are evicted from the item cache
        // too.
        for (Map.Entry<Id, QtiCacheContent<T>> fromCache : cached.entrySet())
        {
          removeFromItemCache(fromCache.getKey());
        }

        // definitely add this new stuff to the cache
        cacheEntry.setContents(contents);
        cacheEntry.setLastModified(lastModifiedfromDb);
        put(containerId, cacheEntry);
      }
    }
    // The first load returns the loader's list directly. It is null if the loader returned null.
    if (isInitial)
      return fromDbSinceLastTime;
    return cacheEntry.getObjects(_loader);
  }// loadCachedObjectsByContainerId()


  private void putItems(Id containerId, List<T> items)
  {
    CacheEh cache = getCache();
    for (T item : items)
    {
      // Every item is keyed by its own id and remembers its container, for loadItemById.
      cache.put(_item_cache_name, item.getId().getExternalString(), new ItemHolder<T>(containerId, item));
    }
  }

  public void putItem(Id containerId, T item)
  {
    getCache().put(_item_cache_name, item.getId().getExternalString(), new ItemHolder<T>(containerId, item));
  }


  /**
   * Save into the cache
   * 
   * @param containerId
   * @param cacheEntry
   */
  private void put(Id containerId, QtiCacheEntry<T> cacheEntry)
  {
    getCache().put(_qti_cache_name, containerId.toExternalString(), cacheEntry);
  }

  /**
   * Fetch from the cache
   * 
   * @param containerId
   * @return the cached entry, or null
   */
  private QtiCacheEntry<T> retrieve(Id containerId)
  {
    return (QtiCacheEntry<T>) getCache().get(_qti_cache_name, containerId.toExternalString());
  }

  public ItemHolder<T> retrieveFromItemCache(Id id)
  {
    return (ItemHolder<T>) getCache().get(_item_cache_name, id.toExternalString());
  }

  private void removeFromItemCache(Id id)
  {
    getCache().flush(_item_cache_name, id.toExternalString());
  }


  /**
   * Flushes the entire QTI cache.
   */
  public void flushCache()
  {
    // Clears every container and every item held under this instance's cache names.
    getCache().flushAll(_qti_cache_name);
    getCache().flushAll(_item_cache_name);
  }// flushCache()


  /**
   * Does nothing.
   * 
   * @param minSize
   *          the minimum size of the cache.
   */
  public void dynamicallyTuneCache(int minSize)
  {
  }// dynamicallyTuneCache

  /**
   * The SQL must take the id as its only parameter and return the timestamp in the first column.
   * With no row the result is null; with several rows the last one wins.
   */
  public Calendar loadLastModificationDateById(Id asiObjectId, Connection con) throws PersistenceException
  {
    LastModificationDateQuery query = new LastModificationDateQuery(asiObjectId, _lastModificationDateSQL);
    _pm.runDbQuery(query, con);
    return query.getLastModified();
  }

  private static final class LastModificationDateQuery extends SelectQuery
  {
    private final Id _id;
    private final String _sql;

    private Calendar _lastModified;

    LastModificationDateQuery(Id id, String sql)
    {
      _id = id;
      _sql = sql;
    }

    Calendar getLastModified()
    {
      return _lastModified;
    }

    @Override
    protected Statement prepareStatement(Connection con) throws SQLException
    {
      PreparedStatement statement = con.prepareStatement(_sql);
      Bb5Util.setId(statement, 1, _id);
      return statement;
    }

    @Override
    protected void processRow(ResultSet rst) throws SQLException
    {
      Timestamp time = rst.getTimestamp(1);
      _lastModified = DbUtil.safeCalendar(time);
    }
  }
}
