/*
 * Tests AsiObjectDbLoader's typed and untyped queries on an assessment tree that
 * AsiTestTree.storeAssessment stores before each test. The tree is an assessment, one section, and
 * six items in that section. Most calls use the connection taken in setUp and released in
 * tearDown, while some use the overloads without one. Lookups go by id and by IMS resource id
 * (written onto rows first). They also go by descendant, by course and type, by container, and by
 * ancestor up to a depth.
 */
package blackboard.persist.qti.asi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import blackboard.data.qti.asi.AsiMetadata.BbmdAssessmentType;
import blackboard.data.qti.asi.AsiMetadata.BbmdQuestionType;
import blackboard.data.qti.asi.AsiMetadata.BbmdSectionType;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.AsiObjects;
import blackboard.data.qti.asi.assessment.Assessment;
import blackboard.data.qti.asi.item.Item;
import blackboard.data.qti.asi.section.Section;
import blackboard.db.ConnectionManager;
import blackboard.db.DbTestUtil;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.util.ImsResourceIdentifier;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AsiObjectDbLoaderTest
{
  private AsiObjectDbLoader _loader;
  /**
   * Stored rows: index 0 is the assessment, index 1 its section, and index 2 the MC item.
   */
  private AsiObject[] _rows;
  private Id _assessment;
  private Id _section;
  /**
   * Shared connection for the connection-taking overloads; tearDown hands it back to the
   * ConnectionManager.
   */
  private Connection _con;

  @Before
  public void setUp() throws Exception
  {
    DbTestUtil.emptyTables();
    _loader = AsiObjectDbLoader.Default.getInstance();
    _rows = AsiTestTree.storeAssessment();
    _assessment = _rows[0].getId();
    _section = _rows[1].getId();
    _con = ConnectionManager.getDefaultInstance().getConnection();
  }

  @After
  public void tearDown()
  {
    ConnectionManager.getDefaultInstance().releaseConnection(_con);
  }

  /**
   * Gives the row a new unsourced IMS identifier, stores it so the loader can find it by that
   * identifier, and returns the identifier.
   */
  private ImsResourceIdentifier setPlirid(AsiObject row) throws Exception
  {
    ImsResourceIdentifier plirid = new ImsResourceIdentifier(ImsResourceIdentifier.UrnScheme.UNSOURCED_IMS);
    row.setPlirId(plirid.toString());
    AsiObjectDbPersister.Default.getInstance().persist(row);
    return plirid;
  }

  private AsiObject store(AsiObject row) throws Exception
  {
    AsiObjectDbPersister.Default.getInstance().persist(row);
    return row;
  }

  @Test
  public void loadsTypedObjectsByIdImsIdAndDescendant() throws Exception
  {
    Id item = _rows[2].getId();
    ImsResourceIdentifier assessmentPlirid = setPlirid(_rows[0]);
    ImsResourceIdentifier sectionPlirid = setPlirid(_rows[1]);
    ImsResourceIdentifier itemPlirid = setPlirid(_rows[2]);

    Assessment assessment = _loader.loadAssessmentById(_assessment, _con);
    assertEquals("Unit test", assessment.getTitle());
    assertEquals(_assessment, assessment.getAsiWrapper().getId());
    assertEquals(_assessment, _loader.loadAssessmentByImsResourceId(assessmentPlirid, _con).getAsiWrapper().getId());
    // Given the item two levels down, the call returns the enclosing assessment.
    assertEquals(_assessment, _loader.loadAssessmentByDescendantId(item, _con).getAsiWrapper().getId());
    assertEquals(_section, _loader.loadSectionById(_section, _con).getAsiWrapper().getId());
    assertEquals(_section, _loader.loadSectionByImsResourceId(sectionPlirid, _con).getAsiWrapper().getId());
    assertEquals("MC", _loader.loadItemById(item, _con).getTitle());
    assertEquals(item, _loader.loadItemByImsResourceId(itemPlirid, _con).getAsiWrapper().getId());
    // The untyped load returns the wrapper, whose data is an Item.
    assertTrue(_loader.loadById(item, _con).getData() instanceof Item);
  }

  @Test(expected = KeyNotFoundException.class)
  public void aTypedLoadOfAnotherTypeThrowsKeyNotFound() throws Exception
  {
    // The id exists but belongs to a section, so the assessment-typed load reports it as not
    // found.
    _loader.loadAssessmentById(_section);
  }

  @Test
  public void loadsByCourse() throws Exception
  {
    Id pool = AsiTestTree.storePool(BbmdQuestionType.ESSAY)[0].getId();
    AsiObject survey = AsiObjects.createAsiWrapper(new Assessment(), AsiTestTree.COURSE);
    survey.getMetadata().setBbmdAssessmentType(BbmdAssessmentType.SURVEY);
    store(survey);
    // The course query counts three assessments in course 7: the unit test, the pool and the
    // survey.
    AsiTestTree.execute("insert into course_assessment (crsmain_pk1, qti_asi_data_pk1) values (7, "
                        + _assessment.getPk1() + ")");
    // Passing this time makes the TEST query return nothing, while null above returns the unit
    // test.
    Calendar later = Calendar.getInstance();
    later.add(Calendar.HOUR, 1);

    assertEquals(3, _loader.loadAssessmentsByCourseId(AsiTestTree.COURSE, _con).size());
    List<Assessment> tests = _loader.loadAssessmentsByCourseIdAndType(AsiTestTree.COURSE, BbmdAssessmentType.TEST,
                                                                      null, _con);
    assertEquals("Unit test", tests.get(0).getTitle());
    assertTrue(_loader.loadAssessmentsByCourseIdAndType(AsiTestTree.COURSE, BbmdAssessmentType.TEST, later).isEmpty());
    // Only the pool has type POOL; ids come back as a set.
    assertEquals(Set.of(pool), _loader.loadAssessmentIdsByCourseIdAndType(AsiTestTree.COURSE, BbmdAssessmentType.POOL));
    assertTrue(_loader.loadUnusedAssessmentsByCourseIdAndType(AsiTestTree.COURSE, BbmdAssessmentType.TEST, _con)
        .isEmpty());
    // The survey stored above is the only survey id for the course.
    assertEquals(List.of(survey.getId()), _loader.loadCourseSurveyIds(AsiTestTree.COURSE));
  }

  @Test
  public void loadsByContainer() throws Exception
  {
    List<String> titles = new ArrayList<String>();
    for (Item item : _loader.loadItemsByContainerId(_section, _con))
    {
      titles.add(item.getTitle());
    }

    // The expected list fixes the order in which the six items must come back.
    assertEquals(List.of("MC", "TF", "FIB", "Essay", "Matching", "Calculated"), titles);
    assertEquals(_section, _loader.loadSectionsByContainerId(_assessment, _con).get(0).getAsiWrapper().getId());
    assertEquals(List.of(_section), _loader.loadSectionsIdsByContainerId(_assessment, _con));
    assertEquals(6, _loader.loadAsiObjectsByContainerId(_section, _con).size());
  }

  @Test
  public void loadsTheLevelsBelowAnAncestorToADepth() throws Exception
  {
    // Depth 0 yields only the ancestor and depth 1 adds the section. An unlimited depth gives all
    // 8 rows: assessment, section and six items.
    assertEquals(1, _loader.loadAsiObjectsByAncestorIdToDepth(_assessment, 0).size());
    assertEquals(2, _loader.loadAsiObjectsByAncestorIdToDepth(_assessment, 1, _con).size());
    assertEquals(8, _loader.loadAsiObjectsByAncestorIdToDepth(_assessment, Integer.MAX_VALUE, _con).size());
  }

  @Test
  public void loadsQuestionBlocksByCourse() throws Exception
  {
    // Created under the existing section and marked as a question block, so the course query finds
    // it.
    AsiObject block = AsiObjects.createAsiWrapper(new Section(), AsiTestTree.COURSE, _section);
    block.getMetadata().setBbmdSectionType(BbmdSectionType.QUESTION_BLOCK);
    store(block);

    assertEquals(block.getId(), _loader.loadQuestionBlocksByCourseId(AsiTestTree.COURSE, _con).get(0).getId());
  }
}
