/*
 * Checks that the default result-object loader caches the results of a container: repeated loads
 * return the same instances, persisting one changed result refreshes only that entry, and a flush
 * yields new instances. setUp empties the tables and flushes the cache before it persists
 * anything. It then builds a section holding one item, and a section result holding two item
 * results. Flushing first keeps objects cached by earlier tests out of the identity checks.
 */
package blackboard.persist.qti.results.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import blackboard.data.course.Course;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.AsiObjects;
import blackboard.data.qti.asi.item.Item;
import blackboard.data.qti.asi.section.Section;
import blackboard.data.qti.results.ItemResult;
import blackboard.data.qti.results.ResultObject;
import blackboard.data.qti.results.ResultObjects;
import blackboard.data.qti.results.SectionResult;
import blackboard.db.DbTestUtil;
import blackboard.persist.Id;
import blackboard.persist.qti.QtiEhCache;
import blackboard.persist.qti.asi.AsiObjectDbPersister;
import blackboard.persist.qti.results.ResultObjectDbLoader;
import blackboard.persist.qti.results.ResultObjectDbPersister;

public class CachingResultObjectDbLoaderImplTest
{
  /**
   * Course id given to both ASI wrappers; no Course row is persisted here.
   */
  private static final Id COURSE_ID = Id.generateId(Course.DATA_TYPE, 7);

  private ResultObjectDbLoader _loader;
  private ResultObjectDbPersister _persister;
  private Id _sectionId;
  private Id _sectionResultId;

  @Before
  public void setUp() throws Exception
  {
    DbTestUtil.emptyTables();
    _loader = ResultObjectDbLoader.Default.getInstance();
    // flushCache casts _loader, so _loader must be assigned before this call.
    flushCache();
    _persister = ResultObjectDbPersister.Default.getInstance();
    AsiObjectDbPersister asiPersister = AsiObjectDbPersister.Default.getInstance();
    AsiObject section = AsiObjects.createAsiWrapper(new Section(), COURSE_ID, Id.UNSET_ID);
    asiPersister.persist(section);
    _sectionId = section.getId();
    AsiObject item = AsiObjects.createAsiWrapper(new Item(), COURSE_ID, _sectionId);
    asiPersister.persist(item);

    ResultObject sectionResult = ResultObjects.createResultWrapper(new SectionResult(), _sectionId, Id.UNSET_ID);
    _persister.persist(sectionResult);
    _sectionResultId = sectionResult.getId();
    // Both item results point at the one item and sit under the section result, so loading by
    // _sectionResultId yields exactly two.
    for (int i = 0; i < 2; i++)
    {
      _persister.persist(ResultObjects.createResultWrapper(new ItemResult(), item.getId(), _sectionResultId,
                                                           Id.UNSET_ID));
    }
  }

  // the result loader has no flushCache of its own: a QtiEhCache over it flushes the (JVM-wide) result regions
  private void flushCache()
  {
    new QtiEhCache<ResultObject>((CachingResultObjectDbLoaderImpl) _loader, null, null).flushCache();
  }

  @Test
  public void cachesUntilChangedAndUntilFlushed() throws Exception
  {
    // The assertSame checks below only prove caching if the default loader is this caching
    // implementation.
    assertTrue(_loader instanceof CachingResultObjectDbLoaderImpl);
    List<ResultObject> first = _loader.loadResultObjectsWithAsiContainerIdsByContainerId(_sectionResultId);
    List<ResultObject> second = _loader.loadResultObjectsWithAsiContainerIdsByContainerId(_sectionResultId);
    assertEquals(2, second.size());
    // Identical instances on the second load show the list came from the cache rather than from
    // newly read rows.
    assertSame(first.get(0), second.get(0));
    assertSame(first.get(1), second.get(1));

    ResultObject changed = _loader.loadResultObjectById(first.get(0).getId());
    changed.setGrade("5.0");
    _persister.persist(changed);
    // After persisting the new grade, this load must see it, while the untouched second result
    // must still be the cached instance.
    List<ResultObject> third = _loader.loadResultObjectsWithAsiContainerIdsByContainerId(_sectionResultId);
    assertEquals("5.0", third.get(0).getGrade());
    // The refreshed entry must keep its ASI container id, the section it belongs to.
    assertEquals(_sectionId, third.get(0).getAsiContainerId());
    assertSame(first.get(1), third.get(1));

    flushCache();
    // After the flush the same row comes back as a new instance, so the flush reached the regions
    // this loader reads.
    assertNotSame(third.get(1), _loader.loadResultObjectsWithAsiContainerIdsByContainerId(_sectionResultId).get(1));
  }
}
