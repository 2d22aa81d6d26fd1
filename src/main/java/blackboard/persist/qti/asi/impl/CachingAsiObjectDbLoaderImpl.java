/*
 * Loads ASI objects and question items through a QtiEhCache, falling back to the inherited
 * database loaders when the cache cannot supply an object and then storing what was loaded in the
 * cache. The cache is built in init with this loader and a query for a row's modification date, so
 * init must run before any other method. Item lookups take a caller-owned set of container ids,
 * which is filled in whenever a whole container's questions are pulled into the cache.
 * loadContents, loadIds and retrieveObjectById query by container or id through inherited
 * selection criteria.
 */
package blackboard.persist.qti.asi.impl;

import blackboard.base.AppVersion;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.AsiObjects;
import blackboard.data.qti.asi.item.Item;
import blackboard.persist.BbPersistenceManager;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.qti.QtiEhCache;
import blackboard.persist.qti.asi.AsiObjectDbLoader;
import blackboard.persist.qti.asi.criteria.ContainerIdCriterion;
import blackboard.persist.qti.asi.criteria.IdCriterion;
import blackboard.persist.qti.asi.criteria.MetadataCriterion;
import blackboard.persist.qti.asi.criteria.SelectionCriteria;

import java.sql.Connection;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

public class CachingAsiObjectDbLoaderImpl extends AsiObjectDbLoaderImpl implements QtiEhCache.QtiCachingLoader<AsiObject>, AsiObjectDbLoader
{
  /**
   * Reads one object's bbmd_date_modified by primary key; it is handed to the cache together with
   * this loader when the cache is created.
   */
  private static final String LAST_MODIFICATION_DATE_SQL = "SELECT bbmd_date_modified FROM qti_asi_data WHERE pk1 = ?";

  /**
   * Null until init runs; every cache-backed method dereferences it.
   */
  private QtiEhCache<AsiObject> _cache;

  @Override
  public void init(BbPersistenceManager pm, AppVersion appVersion)
  {
    super.init(pm, appVersion);

    _cache = new QtiEhCache<AsiObject>(this, LAST_MODIFICATION_DATE_SQL, pm);
  }

  @Override
  public List<AsiObject> loadAsiObjectsByContainerId(Id containerId, Connection con) throws KeyNotFoundException, PersistenceException
  {
    return _cache.loadCachedObjectsByContainerId(containerId, con);
  }

  @Override
  public List<AsiObject> loadContents(Id containerId, Calendar getSince, Connection con) throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new ContainerIdCriterion(containerId));

    if (getSince != null)
    {
      // With a null getSince every object in the container is returned; otherwise only those
      // modified strictly after getSince (GT), e.g. a row stamped at 10:05 passes for 10:00 but
      // one stamped exactly 10:00 does not.
      criteria.addMetadataCriterion(new MetadataCriterion(MetadataCriterion.MetadataOperator.GT, "bbmd_date_modified", getSince));
    }

    return super.loadAsiObjectsByCriteria(criteria, con);
  }

  @Override
  public Item loadCachedItemById(Id id, Connection con, Set<Id> cachedContainers) throws KeyNotFoundException, PersistenceException
  {
    // Defaults to pulling the item's sibling questions into the cache as well.
    return loadCachedItemById(id, con, cachedContainers, true);
  }

  /**
   *  See {@link AsiObjectDbLoader#loadCachedItemById(Id, java.sql.Connection, Set, boolean)}
   *
   * @param loadAllQuestions
   *    If true, load the item and all sibling questions into cache.
   */
  @Override
  public Item loadCachedItemById(Id id, Connection con, Set<Id> cachedContainers, boolean loadAllQuestions) throws KeyNotFoundException, PersistenceException
  {
    AsiObject asiObject = _cache.loadItemById(id, con, cachedContainers, loadAllQuestions);

    // Not found in the cache: load the item directly and refresh the cache.
    if (asiObject == null)
    {
      return loadItemAndRefreshCanvasCache(id, con, cachedContainers, loadAllQuestions);
    }

    // The cache holds the AsiObject wrapper, so it is turned back into an Item; the cast assumes
    // the id names an item.
    Item item = (Item) AsiObjects.invert(asiObject);
    return item;
  }

  private Item loadItemAndRefreshCanvasCache(Id id, Connection con, Set<Id> cachedContainers, boolean loadAllQuestions)
      throws KeyNotFoundException, PersistenceException
  {
    // Goes straight to the database, bypassing the cache, then stores the wrapper under its own
    // container id.
    Item item = super.loadItemById(id, con);
    _cache.putItem(item.getAsiWrapper().getContainerId(), item.getAsiWrapper());

    // The caller's cachedContainers set is changed here, so later calls sharing the same set see
    // this container as already cached.
    if (loadAllQuestions)
    {
      // load all the questions...
      _cache.loadCachedObjectsByContainerId(item.getAsiWrapper().getContainerId(), con);
      // ...and mark the container as cached
      cachedContainers.add(item.getAsiWrapper().getContainerId());
    }

    return item;
  }

  @Override
  public Item loadCachedItemById(Id id, Id containerId, Connection con, Set<Id> cachedContainers) throws KeyNotFoundException, PersistenceException
  {
    AsiObject asiObject = _cache.loadItemById(id, con, cachedContainers, true);
    // Not found in the cache: load it and its container's questions into the cache.
    if (asiObject == null)
    {
      // Without a container id the item must first be loaded on its own to learn which container
      // it belongs to.
      if (containerId == null)
      {
        return loadItemAndRefreshCanvasCache(id, con, cachedContainers, true);
      }

      // ...load all the questions...
      _cache.loadCachedObjectsByContainerId(containerId, con);
      // ...mark the container as cached...
      cachedContainers.add(containerId);
      // The container has just been loaded into the cache, so this normally hits the item cache;
      // it queries the database only if the item is still missing.
      asiObject = retrieveObjectById(id, con);
    }

    Item item = (Item) AsiObjects.invert(asiObject);
    return item;
  }

  @Override
  public List<Id> loadIds(Id containerId, Connection con) throws PersistenceException
  {
    // Returns ids only, for objects whose container id matches.
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new ContainerIdCriterion(containerId));
    return super.loadAsiIdsByCriteriaAsList(criteria, con);
  }

  @Override
  public AsiObject retrieveObjectById(Id id, Connection con) throws KeyNotFoundException, PersistenceException
  {
    AsiObject asiObject = null;

    QtiEhCache.ItemHolder<AsiObject> holder = _cache.retrieveFromItemCache(id);
    // A null holder means the item cache has no entry; the object is then loaded by id and cached
    // under its own container id.
    if (holder == null)
    {
      SelectionCriteria criteria = new SelectionCriteria();
      criteria.setParameterCriterion(new IdCriterion(id));
      asiObject = super.loadAsiObjectByCriteria(criteria, con);
      _cache.putItem(asiObject.getContainerId(), asiObject);
    }
    else
    {
      asiObject = holder._object;
    }
    return asiObject;
  }

  @Override
  public void flushCache()
  {
    _cache.flushCache();
  }

  @Override
  public void dynamicallyTuneCache(int desiredMinSize)
  {
    _cache.dynamicallyTuneCache(desiredMinSize);
  }

}
