/*
 * Tests that the default AsiObjectDbLoader is CachingAsiObjectDbLoaderImpl and how its cache
 * behaves. Repeated container loads must return the same instances, and a persisted change must
 * show on the next load while unchanged siblings stay cached. Loading an item of a known container
 * must cache that container, and flushCache must drop cached objects. setUp stores one section
 * with two items in an emptied database.
 */
package blackboard.persist.qti.asi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import blackboard.data.course.Course;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.AsiObjects;
import blackboard.data.qti.asi.item.Item;
import blackboard.data.qti.asi.section.Section;
import blackboard.db.DbTestUtil;
import blackboard.persist.Id;
import blackboard.persist.qti.asi.AsiObjectDbLoader;
import blackboard.persist.qti.asi.AsiObjectDbPersister;

public class CachingAsiObjectDbLoaderImplTest
{
  private static final Id COURSE_ID = Id.generateId(Course.DATA_TYPE, 7);

  private AsiObjectDbLoader _loader;
  private AsiObjectDbPersister _persister;
  private Id _sectionId;
  private Id _itemId;

  @Before
  public void setUp() throws Exception
  {
    DbTestUtil.emptyTables();
    _loader = AsiObjectDbLoader.Default.getInstance();
    // The loader is a shared instance, so its cache is flushed to discard objects left from
    // earlier tests whose rows were just deleted.
    _loader.flushCache();
    _persister = AsiObjectDbPersister.Default.getInstance();
    _sectionId = persist(AsiObjects.createAsiWrapper(new Section(), COURSE_ID, Id.UNSET_ID));
    persist(AsiObjects.createAsiWrapper(new Item(), COURSE_ID, _sectionId));
    // Only the second item's id is kept; the tests expect it at index 1 of every container load.
    _itemId = persist(AsiObjects.createAsiWrapper(new Item(), COURSE_ID, _sectionId));
  }

  private Id persist(AsiObject asiObject) throws Exception
  {
    _persister.persist(asiObject);
    return asiObject.getId();
  }

  @Test
  public void secondLoadServesCachedObjects() throws Exception
  {
    assertTrue(_loader instanceof CachingAsiObjectDbLoaderImpl);
    List<AsiObject> first = _loader.loadAsiObjectsByContainerId(_sectionId, null);
    List<AsiObject> second = _loader.loadAsiObjectsByContainerId(_sectionId, null);

    assertEquals(2, second.size());
    // assertSame checks identity: the second load must hand back the very objects of the first,
    // not equal copies.
    assertSame(first.get(0), second.get(0));
    assertSame(first.get(1), second.get(1));
    Item item = _loader.loadCachedItemById(first.get(1).getId(), null, new HashSet<Id>());
    // The cached item is the same Item object held as the data of the cached wrapper.
    assertSame(first.get(1).getData(), item);
  }

  @Test
  public void persistedChangeIsSeenOnNextLoad() throws Exception
  {
    List<AsiObject> first = _loader.loadAsiObjectsByContainerId(_sectionId, null);
    AsiObject changed = _loader.loadById(first.get(0).getId());
    changed.setTitle("Changed");
    _persister.persist(changed);

    // a cached item refreshes its container first
    Item item = _loader.loadCachedItemById(changed.getId(), null, new HashSet<Id>());
    assertEquals("Changed", item.getAsiWrapper().getTitle());
    List<AsiObject> second = _loader.loadAsiObjectsByContainerId(_sectionId, null);
    assertEquals("Changed", second.get(0).getTitle());
    // the unchanged sibling is not reloaded
    assertSame(first.get(1), second.get(1));
  }

  @Test
  public void uncachedItemInKnownContainerCachesTheContainer() throws Exception
  {
    Set<Id> cachedContainers = new HashSet<Id>();
    // Passing the section id as the item's container lets the loader cache that whole container,
    // and it records the id in cachedContainers.
    Item item = _loader.loadCachedItemById(_itemId, _sectionId, null, cachedContainers);

    assertTrue(cachedContainers.contains(_sectionId));
    // The item's wrapper is the same instance that a later container load returns at index 1.
    assertSame(item.getAsiWrapper(), _loader.loadAsiObjectsByContainerId(_sectionId, null).get(1));
  }

  @Test
  public void flushCacheEmptiesTheCaches() throws Exception
  {
    List<AsiObject> first = _loader.loadAsiObjectsByContainerId(_sectionId, null);
    _loader.flushCache();

    Item item = _loader.loadCachedItemById(first.get(1).getId(), null, new HashSet<Id>(), false);
    // After the flush, both the item and the container's objects are fresh instances.
    assertNotSame(first.get(1).getData(), item);
    assertNotSame(first.get(0), _loader.loadAsiObjectsByContainerId(_sectionId, null).get(0));
  }
}
