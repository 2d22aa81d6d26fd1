package blackboard.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import blackboard.data.ValidationException;
import blackboard.data.category.Category;
import blackboard.data.course.Course;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.persist.category.CategoryDbLoader;
import blackboard.persist.category.CategoryDbPersister;

import java.sql.Connection;

import org.junit.Before;
import org.junit.Test;

public class ConnectionManagerTest
{
  private static final Id COURSE = Id.generateId(Course.DATA_TYPE, 7);

  @Before
  public void setUp() throws Exception
  {
    DbTestUtil.emptyTables();
  }

  @Test
  public void performTransactionThatThrowsRollsBack() throws Exception
  {
    final Category c = new Category();
    c.setTitle("Algebra");
    c.setCourseId(COURSE);
    try
    {
      ConnectionManager.getDefaultInstance().performTransaction(new DatabaseTransaction("failing")
      {
        public void run(Connection con) throws PersistenceException, ValidationException
        {
          CategoryDbPersister.Default.getInstance().persist(c, con);
          throw new PersistenceException("failed");
        }
      });
      fail();
    }
    catch (PersistenceException e)
    {
      assertEquals("failed", e.getMessage());
    }
    assertTrue(CategoryDbLoader.Default.getInstance().loadByCourseId(COURSE).isEmpty());
  }
}
