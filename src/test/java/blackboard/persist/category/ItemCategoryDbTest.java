/*
 * Tests ItemCategoryDbLoader and ItemCategoryDbPersister on a small tree: a pool, a section
 * beneath it, and one question under each. A single untyped category is linked to both questions.
 * Container queries accept several container ids: the section alone matches the question inside
 * it, while section plus pool matches both links. Deleting by id and by category-and-question pair
 * each remove one link.
 */
package blackboard.persist.category;

import static org.junit.Assert.assertEquals;

import blackboard.data.category.Category;
import blackboard.data.category.ItemCategory;
import blackboard.data.qti.asi.AsiObject;
import blackboard.db.DbTestUtil;
import blackboard.persist.Id;

import org.junit.Before;
import org.junit.Test;

public class ItemCategoryDbTest
{
  private ItemCategoryDbPersister _persister;
  private ItemCategoryDbLoader _loader;
  private Id _category;
  private Id _section;
  private Id _pool;
  private ItemCategory _inSection;
  private ItemCategory _inPool;

  @Before
  public void setUp() throws Exception
  {
    DbTestUtil.emptyTables();
    _persister = ItemCategoryDbPersister.Default.getInstance();
    _loader = ItemCategoryDbLoader.Default.getInstance();
    int pool = DbTestUtil.insertAsiRow(null, 7);
    int section = DbTestUtil.insertAsiRow(pool, 7);
    _pool = Id.generateId(AsiObject.DATA_TYPE, pool);
    _section = Id.generateId(AsiObject.DATA_TYPE, section);
    // Only a title is set, which is enough for persist to accept the category.
    Category c = new Category();
    c.setTitle("Algebra");
    CategoryDbPersister.Default.getInstance().persist(c);
    _category = c.getId();
    // _inSection's question sits under the section, while _inPool's sits directly under the pool.
    _inSection = link(DbTestUtil.insertAsiRow(section, 7));
    _inPool = link(DbTestUtil.insertAsiRow(pool, 7));
  }

  /**
   * Persists a link between the shared category and the given question row, and returns it with
   * its new id.
   */
  private ItemCategory link(int question) throws Exception
  {
    ItemCategory ic = new ItemCategory();
    ic.setCategoryId(_category);
    ic.setQuestionId(Id.generateId(AsiObject.DATA_TYPE, question));
    _persister.persist(ic);
    return ic;
  }

  @Test
  public void loads() throws Exception
  {
    assertEquals(_inSection.getQuestionId(), _loader.loadById(_inSection.getId()).getQuestionId());
    assertEquals(2, _loader.loadByCategoryId(_category).size());
    assertEquals(_inPool.getId(), _loader.loadByQuestionId(_inPool.getQuestionId()).get(0).getId());
    assertEquals(_inPool.getId(), _loader.loadByCategoryIdAndQuestionId(_category, _inPool.getQuestionId()).getId());
    assertEquals(_inSection.getId(), _loader.loadByContainerIds(_section).get(0).getId());
    assertEquals(2, _loader.loadByContainerIds(_section, _pool).size());
    // The count query agrees with the list query above: two links.
    assertEquals(2, _loader.loadCountByCategoryId(_category));
  }

  @Test
  public void deletesByIdAndByCategoryAndQuestion() throws Exception
  {
    _persister.deleteById(_inSection.getId());
    assertEquals(1, _loader.loadCountByCategoryId(_category));
    // Removes the remaining link by its category and question pair instead of by id, leaving none.
    _persister.deleteByCategoryIdAndQuestionId(_category, _inPool.getQuestionId());
    assertEquals(0, _loader.loadCountByCategoryId(_category));
  }
}
