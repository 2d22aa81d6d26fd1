/*
 * Exercises CategoryDbLoader's queries against a database that is emptied and refilled before each
 * test. Course 7 gets two categories and course 8 one. A question two levels under a pool is
 * linked to both course-7 categories. The tests check lookups by id, course, type and title, by
 * question, and by pool and course, each narrowed to the expected titles.
 */
package blackboard.persist.category;

import static org.junit.Assert.assertEquals;

import blackboard.data.category.Category;
import blackboard.data.category.Category.CategoryType;
import blackboard.data.course.Course;
import blackboard.data.qti.asi.AsiObject;
import blackboard.db.DbTestUtil;
import blackboard.persist.Id;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class CategoryDbLoaderTest
{
  /**
   * Course pk1 7, matching the crsmain_pk1 given to the asi rows inserted in setUp.
   */
  private static final Id COURSE = Id.generateId(Course.DATA_TYPE, 7);

  private CategoryDbLoader _loader;
  private Category _algebra;
  private Id _pool;
  private Id _question;

  @Before
  public void setUp() throws Exception
  {
    DbTestUtil.emptyTables();
    _loader = CategoryDbLoader.Default.getInstance();
    CategoryDbPersister persister = CategoryDbPersister.Default.getInstance();
    // The pool is a root asi row; its pk1 is kept as an int so it can be the parent of the next
    // inserts.
    int pool = DbTestUtil.insertAsiRow(null, 7);
    _pool = Id.generateId(AsiObject.DATA_TYPE, pool);
    // The question's parent is an intermediate row under the pool, so the pool lookups below must
    // reach a question two levels down.
    _question = Id.generateId(AsiObject.DATA_TYPE, DbTestUtil.insertAsiRow(DbTestUtil.insertAsiRow(pool, 7), 7));
    _algebra = category("Algebra", CategoryType.CATEGORY, COURSE);
    Category hard = category("Hard", CategoryType.LEVEL_OF_DIFFICULTY, COURSE);
    // Belongs to course 8, so the course-filtered counts below show that other courses are left
    // out.
    category("Other", CategoryType.CATEGORY, Id.generateId(Course.DATA_TYPE, 8));
    // The first set lists links to remove (none here), and the second lists links to add to the
    // question.
    persister.persist(Collections.<Category>emptySet(), Set.of(_algebra, hard), _question);
  }

  private static Category category(String title, CategoryType type, Id courseId) throws Exception
  {
    Category c = new Category();
    c.setTitle(title);
    c.setType(type);
    c.setCourseId(courseId);
    CategoryDbPersister.Default.getInstance().persist(c);
    return c;
  }

  private static List<String> titles(List<Category> categories)
  {
    List<String> titles = new ArrayList<String>();
    for (Category c : categories)
    {
      titles.add(c.getTitle());
    }
    return titles;
  }

  @Test
  public void loadsByIdCourseTypeAndTitle() throws Exception
  {
    assertEquals("Algebra", _loader.loadById(_algebra.getId()).getTitle());
    // Two, not three: Other belongs to course 8.
    assertEquals(2, _loader.loadByCourseId(COURSE).size());
    CategoryType level = CategoryType.LEVEL_OF_DIFFICULTY;
    assertEquals(List.of("Hard"), titles(_loader.loadByCourseIdAndCategoryType(COURSE, level)));
    assertEquals(_algebra.getId(), _loader.loadByTitleAndCategoryType("Algebra", CategoryType.CATEGORY).getId());
  }

  @Test
  public void loadsByQuestion() throws Exception
  {
    // Both course-7 categories are linked to the question, so both titles come back.
    assertEquals(List.of("Algebra", "Hard"), titles(_loader.loadByQuestionId(_question)));
    List<Category> hard = _loader.loadByQuestionIdAndCategoryType(_question, CategoryType.LEVEL_OF_DIFFICULTY);
    assertEquals(List.of("Hard"), titles(hard));
    assertEquals(CategoryType.LEVEL_OF_DIFFICULTY, hard.get(0).getType());
  }

  @Test
  public void loadsByPoolAndCourse() throws Exception
  {
    assertEquals(List.of("Algebra", "Hard"), titles(_loader.loadByPoolIdCourseId(_pool, COURSE)));
    // Filtering by CATEGORY drops Hard, whose type is LEVEL_OF_DIFFICULTY; the last argument is
    // null here.
    assertEquals(List.of("Algebra"),
                 titles(_loader.loadByPoolIdCourseIdAndCategoryType(_pool, COURSE, CategoryType.CATEGORY, null)));
  }
}
