package blackboard.persist.qti.asi;

import blackboard.data.course.Course;
import blackboard.data.qti.asi.AsiMetadata.BbmdAssessmentType;
import blackboard.data.qti.asi.AsiMetadata.BbmdQuestionType;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.AsiObjects;
import blackboard.data.qti.asi.QuesTestInterop;
import blackboard.data.qti.asi.assessment.Assessment;
import blackboard.data.qti.asi.item.Item;
import blackboard.data.qti.asi.section.Section;
import blackboard.db.ConnectionManager;
import blackboard.persist.Id;
import blackboard.persist.qti.QtiXmlBinderFactory;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;

/**
 * Test data for the ASI persistence tests: two-level trees (root, one section, items) stored as a host stores them,
 * through AsiObjects.flatten and the persister, parents first.
 */
public final class AsiTestTree
{
  /** The course of the stored trees. */
  public static final Id COURSE = Id.generateId(Course.DATA_TYPE, 7);

  /**
   * Static helpers only.
   */
  private AsiTestTree()
  {
  }

  /**
   * Stores the Castor tests' questestinterop.xml: a test "Unit test", its section and six items (MC, TF, FIB,
   * Essay, Matching, Calculated).
   *
   * @return the rows: assessment, section, items
   * @throws Exception the file or the database failed
   */
  public static AsiObject[] storeAssessment() throws Exception
  {
    String file = "/blackboard/persist/qti/castor/questestinterop.xml";
    // If the resource is missing, getResourceAsStream returns null and the reader fails with a
    // NullPointerException.
    try (Reader in = new InputStreamReader(AsiTestTree.class.getResourceAsStream(file), StandardCharsets.UTF_8))
    {
      QuesTestInterop qti = (QuesTestInterop) QtiXmlBinderFactory.getInstance().unmarshal(in);
      // Only the first QTI element is stored. As the root it has no container.
      return store(AsiObjects.flatten(qti.getQtiElements()[0], COURSE, Id.UNSET_ID));
    }
  }

  /**
   * Stores a pool whose section holds one item of each type.
   *
   * @param types the items' question types
   * @return the rows: pool, section, items
   * @throws Exception the database failed
   */
  public static AsiObject[] storePool(BbmdQuestionType... types) throws Exception
  {
    Assessment pool = new Assessment();
    Section section = new Section();
    pool.addAssessmentElement(section);
    for (int i = 0; i < types.length; i++)
    {
      // One empty item per type. The types are set on the flattened rows below.
      section.addSectionElement(new Item());
    }
    AsiObject[] rows = AsiObjects.flatten(pool, COURSE, Id.UNSET_ID);
    rows[0].getMetadata().setBbmdAssessmentType(BbmdAssessmentType.POOL);
    for (int i = 0; i < types.length; i++)
    {
      // Flatten puts the pool at 0 and the section at 1, so the items start at index 2.
      rows[i + 2].getMetadata().setBbmdQuestionType(types[i]);
    }
    return store(rows);
  }

  /**
   * Persists the rows in order so each parent has an id before its children refer to it. Row 1
   * hangs under row 0 and every later row under row 1, so only two-level trees fit.
   */
  private static AsiObject[] store(AsiObject[] rows) throws Exception
  {
    for (int i = 0; i < rows.length; i++)
    {
      if (i > 0)
      {
        // The parent was persisted in an earlier pass, so its id is already set.
        rows[i].setContainerId(rows[i == 1 ? 0 : 1].getId());
      }
      AsiObjectDbPersister.Default.getInstance().persist(rows[i]);
    }
    return rows;
  }

  /**
   * Runs an SQL statement on the test database, e.g. to add rows of the wider LMS's tables.
   *
   * @param sql the statement
   * @throws Exception the database failed
   */
  public static void execute(String sql) throws Exception
  {
    Connection con = ConnectionManager.getDefaultInstance().getConnection();
    // The statement is closed by the try block, and the connection is released in finally.
    try (Statement stmt = con.createStatement())
    {
      stmt.execute(sql);
    }
    finally
    {
      ConnectionManager.getDefaultInstance().releaseConnection(con);
    }
  }
}
