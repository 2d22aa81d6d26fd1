/*
 * Tests CategoryDbPersister against an emptied database and reads the results back through
 * CategoryDbLoader. A first persist assigns an id, and a later persist changes the same row. A
 * null title is rejected, and a deleted id can no longer be loaded. The three-argument persist
 * adds and removes question links and drops categories left unlinked. Equality and serialisation
 * of Category are checked as well. Every test starts from emptyTables, so the counts are exact.
 */
package blackboard.persist.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import blackboard.data.ValidationException;
import blackboard.data.category.Category;
import blackboard.data.category.Category.CategoryType;
import blackboard.data.course.Course;
import blackboard.data.qti.asi.AsiObject;
import blackboard.db.DbTestUtil;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class CategoryDbPersisterTest
{
  private static final Id COURSE = Id.generateId(Course.DATA_TYPE, 7);

  private CategoryDbPersister _persister;
  private CategoryDbLoader _loader;

  @Before
  public void setUp() throws Exception
  {
    DbTestUtil.emptyTables();
    _persister = CategoryDbPersister.Default.getInstance();
    _loader = CategoryDbLoader.Default.getInstance();
  }

  /**
   * Persists a category in COURSE with the given title and no type set, and returns the same
   * object with its id now filled in.
   */
  private Category persisted(String title) throws Exception
  {
    Category c = new Category();
    c.setTitle(title);
    c.setCourseId(COURSE);
    _persister.persist(c);
    return c;
  }

  @Test
  public void persistInsertsThenUpdates() throws Exception
  {
    Category c = persisted("Algebra");
    // The first persist fills in the id; the count of 1 at the end shows that the second persist
    // changed this row rather than adding one.
    assertTrue(c.getId().isSet());
    c.setTitle("Geometry");
    c.setType(CategoryType.KEYWORD);
    _persister.persist(c);

    Category loaded = _loader.loadById(c.getId());
    assertEquals("Geometry", loaded.getTitle());
    assertEquals(CategoryType.KEYWORD, loaded.getType());
    assertEquals(COURSE, loaded.getCourseId());
    assertEquals(1, _loader.loadByCourseId(COURSE).size());
  }

  @Test
  public void categoriesCompareByTitleAndKeepTheirTypeThroughSerialisation() throws Exception
  {
    Category c = persisted("Algebra");
    c.setType(CategoryType.KEYWORD);
    // Two blank categories are equal, while the persisted one, with its title, id and type,
    // differs from a blank one.
    assertEquals(new Category(), new Category());
    assertNotEquals(new Category(), c);

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(c);
    out.close();
    Category copy = (Category) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    // assertSame requires the very KEYWORD instance after deserialisation, not just an equal
    // value.
    assertSame(CategoryType.KEYWORD, copy.getType());
  }

  @Test(expected = ValidationException.class)
  public void persistRejectsAnEmptyTitle() throws Exception
  {
    // A null title makes persist throw the expected ValidationException.
    persisted(null);
  }

  @Test(expected = KeyNotFoundException.class)
  public void deleteById() throws Exception
  {
    Category c = persisted("Algebra");
    _persister.deleteById(c.getId());
    // The deleted id is expected to make loadById throw KeyNotFoundException.
    _loader.loadById(c.getId());
  }

  @Test
  public void persistSetsLinksQuestionAndDeletesCategoriesNoLongerUsed() throws Exception
  {
    // Two bare root asi rows serve as questions, so one category can be linked to both.
    Id q1 = Id.generateId(AsiObject.DATA_TYPE, DbTestUtil.insertAsiRow(null, 7));
    Id q2 = Id.generateId(AsiObject.DATA_TYPE, DbTestUtil.insertAsiRow(null, 7));
    Category shared = persisted("Shared");
    Category only = persisted("Only");
    Set<Category> none = Collections.emptySet();
    _persister.persist(none, Set.of(shared, only), q1);
    _persister.persist(none, Set.of(shared), q2);
    assertEquals(2, _loader.loadByQuestionId(q1).size());

    // Both links are removed from q1. Only is then linked to nothing and is deleted, while Shared
    // survives because q2 still uses it, so course 7 ends with one category.
    _persister.persist(Set.of(shared, only), none, q1);

    assertTrue(_loader.loadByQuestionId(q1).isEmpty());
    assertEquals(1, _loader.loadByQuestionId(q2).size());
    assertEquals("Shared", _loader.loadByCourseId(COURSE).get(0).getTitle());
    assertEquals(1, _loader.loadByCourseId(COURSE).size());
  }
}
