/*
 * Integration tests of ResultObjectDbPersister and ResultObjectDbLoader on an emptied database.
 * setUp stores a test assessment, its section and two items, one of them unanswered, each with a
 * fresh plirid. It then stores a matching result tree: an assessment result, a section result
 * below it, and a graded item result for the answered question, plus an attempt row tied to the
 * assessment result. Tests load results by id, plirid, container, ancestor, criteria and attempt,
 * delete them several ways and count which assessments and questions are in use. The connection
 * opened in setUp serves every call that takes one and is released in tearDown.
 */
package blackboard.persist.qti.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import blackboard.data.course.Course;
import blackboard.data.gradebook.impl.IAttempt;
import blackboard.data.qti.asi.AsiMetadata.BbmdAssessmentType;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.AsiObjects;
import blackboard.data.qti.asi.assessment.Assessment;
import blackboard.data.qti.asi.item.Item;
import blackboard.data.qti.asi.section.Section;
import blackboard.data.qti.results.AssessmentResult;
import blackboard.data.qti.results.ItemResult;
import blackboard.data.qti.results.ResultObject;
import blackboard.data.qti.results.ResultObjects;
import blackboard.data.qti.results.SectionResult;
import blackboard.db.ConnectionManager;
import blackboard.db.DbTestUtil;
import blackboard.persist.DataType;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.qti.asi.AsiObjectDbPersister;
import blackboard.persist.qti.asi.criteria.SelectionCriteria;
import blackboard.persist.qti.results.criteria.AsiObjectAncestorIdCriterion;
import blackboard.persist.qti.results.criteria.AsiObjectIdCriterion;
import blackboard.util.ImsResourceIdentifier;
import blackboard.util.ImsResourceIdentifier.UrnScheme;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ResultObjectDbTest
{
  private static final Id COURSE = Id.generateId(Course.DATA_TYPE, 7);

  private ResultObjectDbPersister _persister;
  private ResultObjectDbLoader _loader;
  private Connection _con;
  private AsiObject _assessment;
  private AsiObject _section;
  private AsiObject _unanswered;
  private AsiObject _question;
  private ImsResourceIdentifier _assessmentPlirid;
  private ImsResourceIdentifier _sectionPlirid;
  private ImsResourceIdentifier _questionPlirid;
  private ResultObject _assessmentResult;
  private ResultObject _sectionResult;
  private ResultObject _itemResult;
  private Id _attempt;

  /**
   * An assessment with a section of two questions, and one attempt at it answering the second question.
   */
  @Before
  public void setUp() throws Exception
  {
    DbTestUtil.emptyTables();
    _persister = ResultObjectDbPersister.Default.getInstance();
    _loader = ResultObjectDbLoader.Default.getInstance();
    // This connection stays open for the whole test and is passed to the overloads taking a
    // Connection; tearDown gives it back.
    _con = ConnectionManager.getDefaultInstance().getConnection();
    _assessment = AsiObjects.createAsiWrapper(new Assessment(), COURSE);
    _assessment.getMetadata().setBbmdAssessmentType(BbmdAssessmentType.TEST);
    _assessmentPlirid = persist(_assessment);
    _section = AsiObjects.createAsiWrapper(new Section(), COURSE, _assessment.getId());
    _sectionPlirid = persist(_section);
    _unanswered = AsiObjects.createAsiWrapper(new Item(), COURSE, _section.getId());
    persist(_unanswered);
    _question = AsiObjects.createAsiWrapper(new Item(), COURSE, _section.getId());
    _questionPlirid = persist(_question);

    // The assessment result points at the assessment's ASI id, which is how loads by plirid,
    // course and type find it.
    _assessmentResult = ResultObjects.createResultWrapper(new AssessmentResult(), _assessment.getId());
    _persister.persist(_assessmentResult);
    // The section result is tied to the section's ASI id and placed under the assessment result.
    _sectionResult = ResultObjects.createResultWrapper(new SectionResult(), _section.getId(),
                                                       _assessmentResult.getId());
    _persister.persist(_sectionResult, _con);
    _itemResult = ResultObjects.createResultWrapper(new ItemResult(), _question.getId(), _sectionResult.getId(),
                                                    _question.getId());
    _itemResult.setGrade("5");
    // Persisting with true dates the parent as well. The first test relies on this to find the
    // section result modified after the item result.
    _persister.persist(_itemResult, _con, true);
    // The attempt row refers to the assessment result by pk1, and its returned key is wrapped as
    // an IAttempt id for the attempt loads.
    int attempt = DbTestUtil.insertAttempt(_assessmentResult.getId().getPk1());
    _attempt = Id.generateId(new DataType(IAttempt.class), attempt);
  }

  @After
  public void tearDown()
  {
    ConnectionManager.getDefaultInstance().releaseConnection(_con);
  }

  /**
   * Gives the row a newly generated unsourced IMS identifier before storing it and returns that
   * identifier, so tests can load results by plirid.
   */
  private static ImsResourceIdentifier persist(AsiObject row) throws Exception
  {
    ImsResourceIdentifier plirid = new ImsResourceIdentifier(UrnScheme.UNSOURCED_IMS);
    row.setPlirId(plirid.toString());
    AsiObjectDbPersister.Default.getInstance().persist(row);
    return plirid;
  }

  private static List<Id> ids(List<ResultObject> results)
  {
    List<Id> ids = new ArrayList<Id>();
    for (ResultObject result : results)
    {
      ids.add(result.getId());
    }
    return ids;
  }

  /**
   * Reloads the result so that the date compared is the one stored in the database, in
   * milliseconds.
   */
  private long dateModified(ResultObject result) throws Exception
  {
    return _loader.loadResultObjectById(result.getId()).getMetadata().getDateModified().getTimeInMillis();
  }

  @Test
  public void persistStoresTheXmlAndDatesTheParentOnlyWhenAsked() throws Exception
  {
    ResultObject loaded = _loader.loadResultObjectById(_itemResult.getId(), _con);
    assertTrue(loaded.getData() instanceof ItemResult);
    assertEquals("5", loaded.getGrade());
    assertTrue(dateModified(_sectionResult) > dateModified(_itemResult));

    long sectionDate = dateModified(_sectionResult);
    _itemResult.setGrade("7");
    _persister.persist(_itemResult, _con, false);
    // Persisting with false leaves the parent's date unchanged, even though the grade itself is
    // stored.
    assertEquals(sectionDate, dateModified(_sectionResult));
    assertEquals("7", _loader.loadResultObjectById(_itemResult.getId()).getGrade());
    // updateParentDateModified dates the section result explicitly, so its date moves past the
    // earlier value.
    _persister.updateParentDateModified(_itemResult.getId(), _con);
    assertTrue(dateModified(_sectionResult) > sectionDate);
  }

  @Test
  public void deleteByIdTakesTheChildren() throws Exception
  {
    _persister.deleteById(_sectionResult.getId());
    // After the section result is deleted, the assessment result alone remains at any depth, so
    // the item result below it went too.
    assertEquals(List.of(_assessmentResult.getId()), ids(_loader.loadResultObjectsByAncestorIdToDepth(
        _assessmentResult.getId(), Integer.MAX_VALUE)));
  }

  @Test
  public void deleteByImsResourceIdAndByAsiObjectId() throws Exception
  {
    ImsResourceIdentifier plirid = new ImsResourceIdentifier(UrnScheme.UNSOURCED_IMS);
    // Gives the item result an ASI plirid and stores it; deleting by that plirid removes it, and
    // the question is no longer in use.
    _itemResult.setAsiPlirId(plirid.toString());
    _persister.persist(_itemResult);
    _persister.deleteByImsResourceId(plirid);
    assertEquals(0, _loader.loadInUseQuestionCount(_question.getId()));

    // Deleting by the assessment's ASI id removes every remaining result of that tree, so the use
    // count and the ancestor load both come back empty.
    _persister.deleteByAsiObjectId(_assessment.getId());
    assertEquals(0, _loader.loadInUseAssessmentCount(_assessment.getId()));
    assertEquals(List.of(), ids(_loader.loadResultObjectsByAsiObjectAncestorId(_assessment.getId())));
  }

  @Test
  public void loadsAssessmentResults() throws Exception
  {
    Id id = _assessmentResult.getId();
    assertEquals(id, _loader.loadAssessmentResultById(id).getResultWrapper().getId());
    assertEquals(id, _loader.loadAssessmentResultByImsResourceId(_assessmentPlirid).getResultWrapper().getId());
    // The answered question's ASI id leads up to the assessment result that contains it.
    assertEquals(id, _loader.loadAssessmentResultByDescendantId(_question.getId()).getResultWrapper().getId());
    assertEquals(id, _loader.loadAssessmentResultsByCourseId(COURSE).get(0).getResultWrapper().getId());
    assertEquals(1, _loader.loadAssessmentResultsByCourseIdAndType(COURSE, BbmdAssessmentType.TEST).size());
    // The assessment is typed TEST, so a SURVEY lookup finds nothing.
    assertEquals(0, _loader.loadAssessmentResultsByCourseIdAndType(COURSE, BbmdAssessmentType.SURVEY).size());
    assertEquals(List.of(id), ids(_loader.loadAssessmentResultObjectsByCourseId(COURSE, _con)));
  }

  @Test
  public void loadsSectionAndItemResults() throws Exception
  {
    Id sectionId = _sectionResult.getId();
    assertEquals(sectionId, _loader.loadSectionResultById(sectionId).getResultWrapper().getId());
    assertEquals(sectionId, _loader.loadSectionResultByImsResourceId(_sectionPlirid).getResultWrapper().getId());
    // Section results are found by the ASI id of the assessment that contains their section.
    List<SectionResult> sections = _loader.loadSectionResultsByContainerId(_assessment.getId());
    assertEquals(sectionId, sections.get(0).getResultWrapper().getId());
    Id itemId = _itemResult.getId();
    assertEquals(itemId, _loader.loadItemResultById(itemId).getResultWrapper().getId());
    assertEquals(itemId, _loader.loadItemResultByImsResourceId(_questionPlirid).getResultWrapper().getId());
    assertEquals(itemId, _loader.loadItemResultsByContainerId(_section.getId()).get(0).getResultWrapper().getId());
  }

  @Test(expected = KeyNotFoundException.class)
  public void typedLoadOfAnotherTypeFindsNothing() throws Exception
  {
    // An assessment result's id given to the section loader throws KeyNotFoundException instead of
    // returning a result of another type.
    _loader.loadSectionResultById(_assessmentResult.getId());
  }

  @Test
  public void loadsResultObjectsByIdAsiObjectContainerAndAncestor() throws Exception
  {
    Id itemId = _itemResult.getId();
    assertEquals(_section.getId(), _loader.loadResultObjectWithAsiContainerIdById(itemId).getAsiContainerId());
    assertEquals(itemId, _loader.loadResultObjectByAsiObjectId(_question.getId()).getId());
    List<Id> belowAssessment = List.of(_sectionResult.getId(), itemId);
    // Results whose ASI objects lie below the assessment are the section result and the item
    // result, in that order; the assessment's own result is not included.
    assertEquals(belowAssessment, ids(_loader.loadResultObjectsByAsiObjectAncestorId(_assessment.getId())));
    assertEquals(List.of(itemId), ids(_loader.loadResultObjectsByContainerId(_sectionResult.getId())));
    ResultObject withAsiContainer = _loader.loadResultObjectsWithAsiContainerIdsByContainerId(_sectionResult.getId())
        .get(0);
    assertEquals(_section.getId(), withAsiContainer.getAsiContainerId());
    ResultObject withAsiObject = _loader.loadResultObjectsWithAsiObjectsDataListByContainerId(_sectionResult.getId(),
                                                                                              _con).get(0);
    assertEquals(_question.getId(), withAsiObject.getAsiObject().getId());
    // Depth 1 from the assessment result returns itself and the section result, but not the item
    // result at depth 2.
    assertEquals(List.of(_assessmentResult.getId(), _sectionResult.getId()),
                 ids(_loader.loadResultObjectsByAncestorIdToDepth(_assessmentResult.getId(), 1)));
  }

  @Test
  public void loadsByCriteria() throws Exception
  {
    SelectionCriteria byQuestion = new SelectionCriteria();
    byQuestion.setParameterCriterion(new AsiObjectIdCriterion(_question.getId()));
    assertEquals(_itemResult.getId(), _loader.loadResultObjectByCriteria(byQuestion).getId());
    SelectionCriteria belowSection = new SelectionCriteria();
    // Selects results by the ASI ancestor; only the item result lies below the section.
    belowSection.setParameterCriterion(new AsiObjectAncestorIdCriterion(_section.getId()));
    assertEquals(List.of(_itemResult.getId()), ids(_loader.loadResultObjectsByCriteria(belowSection)));
    assertEquals(List.of(_itemResult.getId()), _loader.loadResultObjectsIdsByCriteria(belowSection, _con));
    assertEquals(1, _loader.loadResultObjectCountByCriteria(belowSection));
    ResultObject withAsiContainer = _loader.loadResultObjectsWithAsiContainerIdsByCriteria(byQuestion, _con).get(0);
    assertEquals(_section.getId(), withAsiContainer.getAsiContainerId());
  }

  @Test
  public void countsUseWithAndWithoutResults() throws Exception
  {
    assertEquals(1, _loader.loadInUseAssessmentCount(_assessment.getId()));
    assertEquals(1, _loader.loadInUseQuestionCount(_question.getId()));
    // The unanswered item has no result, so it counts 0 and leads to no assessment.
    assertEquals(0, _loader.loadInUseQuestionCount(_unanswered.getId()));
    assertEquals(List.of(_assessment.getId()), _loader.loadAssessmentIdsWithResultsForQuestion(_question.getId()));
    assertEquals(List.of(), _loader.loadAssessmentIdsWithResultsForQuestion(_unanswered.getId()));
  }

  @Test
  public void loadsItemResultsOfAnAttempt() throws Exception
  {
    List<Id> answer = List.of(_itemResult.getId());
    // Both loads take the attempt and the question's ASI id and return the single item result.
    assertEquals(answer, ids(_loader.loadItemResultsForAttemptAndQuestion(_attempt, _question.getId())));
    assertEquals(answer, ids(_loader.loadItemResultsForAttemptAndCanvasElement(_attempt, _question.getId())));
  }

  @Test
  public void passesGradedQuestionResultIdsToTheRowHandler() throws Exception
  {
    List<Integer> graded = new ArrayList<Integer>();
    // The row handler reads column 1 of each row as an int; the only graded question result is the
    // item result, so its pk1 is expected.
    _loader.loadGradedQuestionResultIdsForUpgrade(COURSE, rst -> graded.add(rst.getInt(1)));
    assertEquals(List.of(_itemResult.getId().getPk1()), graded);
  }
}
