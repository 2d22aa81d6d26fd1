/*
 * Serves result objects for one container through a QtiEhCache instead of querying the database on
 * every call. init must run first, because it creates the cache and hands it this loader and
 * LAST_MODIFICATION_DATE_SQL. loadContents and loadIds are the QtiCachingLoader side: they query
 * through the parent's non-caching methods, scoped to one container. retrieveObjectById checks the
 * item cache first and fills it on a miss.
 */
package blackboard.persist.qti.results.impl;

import blackboard.base.AppVersion;
import blackboard.data.qti.results.ResultObject;
import blackboard.persist.BbPersistenceManager;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.qti.QtiEhCache;
import blackboard.persist.qti.asi.criteria.ContainerIdCriterion;
import blackboard.persist.qti.asi.criteria.MetadataCriterion;
import blackboard.persist.qti.asi.criteria.SelectionCriteria;
import blackboard.persist.qti.results.ResultObjectDbLoader;

import java.sql.Connection;
import java.util.Calendar;
import java.util.List;

/**
 * Extention of {@link ResultObjectDbLoaderImpl} that provides an Item Object Cache
 */
public class CachingResultObjectDbLoaderImpl extends ResultObjectDbLoaderImpl implements
  QtiEhCache.QtiCachingLoader<ResultObject>, ResultObjectDbLoader
{
  
  /**
   * QtiEhCache receives this query; it reads one result row's modification date by its primary
   * key.
   */
  private static final String LAST_MODIFICATION_DATE_SQL = "SELECT bbmd_date_modified FROM qti_result_data WHERE pk1 = ?";

  @Override
  public void init(BbPersistenceManager pm, AppVersion version) {
    super.init(pm, version);
    // _cache is assigned only here, so any load method called before init fails on a null cache.
    _cache = new QtiEhCache<ResultObject>(this, LAST_MODIFICATION_DATE_SQL, pm);
  }
  
  
  @Override
  public List<ResultObject> loadResultObjectsWithAsiContainerIdsByContainerId(Id containerId, Connection con)
    throws KeyNotFoundException, PersistenceException
  {
    // The cache, which holds this loader as its QtiCachingLoader, supplies the list; no SQL runs
    // directly here.
    return _cache.loadCachedObjectsByContainerId(containerId, con);
  }
  
  /**
   * Loader Interface provide access to the underlying dbloader 
   */
  public List<ResultObject> loadContents(Id containerId, Calendar getSince, Connection con) throws PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new ContainerIdCriterion(containerId, "RESULT"));
    if (getSince != null)
    {
      // With getSince set, only rows whose bbmd_date_modified is strictly later (GT) are returned;
      // null loads the whole container.
      criteria.addMetadataCriterion(new MetadataCriterion(MetadataCriterion.MetadataOperator.GT, "bbmd_date_modified", getSince, "RESULT"));
    }
    //use non-caching method
    return super.loadResultObjectsWithAsiContainerIdsByCriteria(criteria, con);
  }

  public List<Id> loadIds(Id containerId, Connection con) throws PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new ContainerIdCriterion(containerId, "RESULT"));
    //use non-caching method
    return super.loadResultObjectsIdsByCriteria(criteria, con);
  }

  @Override
  public ResultObject retrieveObjectById(Id id, Connection con) throws KeyNotFoundException, PersistenceException
  {
    ResultObject resultObject = null;
    QtiEhCache.ItemHolder<ResultObject> holder = _cache.retrieveFromItemCache(id);
    if(holder == null){
      // On a cache miss the object comes from the database and is cached under the container id
      // read from the loaded object itself.
      resultObject = super.loadResultObjectWithAsiContainerIdById(id, con);
      _cache.putItem(resultObject.getContainerId(), resultObject);
    }else{
      resultObject = holder._object;
    }
    return resultObject;
  }

  private QtiEhCache<ResultObject> _cache;
}
