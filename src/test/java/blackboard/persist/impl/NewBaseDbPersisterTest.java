/*
 * Checks that the persister and loader work inside a connection the caller passes in. The
 * connection is left open, and its uncommitted insert is visible through that connection. The same
 * insert is not visible to the loader overload that takes no connection. Rolling back removes the
 * row.
 */
package blackboard.persist.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import blackboard.data.category.Category;
import blackboard.data.course.Course;
import blackboard.db.ConnectionManager;
import blackboard.db.DbTestUtil;
import blackboard.persist.Id;
import blackboard.persist.category.CategoryDbLoader;
import blackboard.persist.category.CategoryDbPersister;

import java.sql.Connection;

import org.junit.Before;
import org.junit.Test;

public class NewBaseDbPersisterTest
{
  private static final Id COURSE = Id.generateId(Course.DATA_TYPE, 7);

  @Before
  public void setUp() throws Exception
  {
    DbTestUtil.emptyTables();
  }

  @Test
  public void callersConnectionStaysOpenAndUncommitted() throws Exception
  {
    CategoryDbLoader loader = CategoryDbLoader.Default.getInstance();
    Category c = new Category();
    c.setTitle("Algebra");
    c.setCourseId(COURSE);
    Connection con = ConnectionManager.getDefaultInstance().getConnection();
    try
    {
      // With auto-commit off, the insert stays in an open transaction, so the rollback below can
      // undo it.
      con.setAutoCommit(false);
      CategoryDbPersister.Default.getInstance().persist(c, con);

      assertFalse(con.isClosed());
      assertEquals(1, loader.loadByCourseId(COURSE, con).size());
      // The overload without a connection does not see the uncommitted row, so it runs outside
      // this transaction.
      assertTrue(loader.loadByCourseId(COURSE).isEmpty());
      con.rollback();
      // After the rollback even the caller's connection finds nothing, so the insert was never
      // committed.
      assertTrue(loader.loadByCourseId(COURSE, con).isEmpty());
    }
    finally
    {
      con.close();
    }
  }
}
