/*
 * Integration tests of the ASI object manager, run against an emptied test database. Each test
 * starts from the assessment tree stored by AsiTestTree, where _rows[0] is the assessment,
 * _rows[1] its section and _rows[2] onward its six items. The tests check that plain objects
 * persist and that question or random blocks keep their question mappings in QtiBlockMappingDAO.
 * Mappings must be replaced on a second persist, copied with a cloned block, and rolled back
 * together with a block whose mapping fails. They must also be found through a question, a pool or
 * the assessment.
 */
package blackboard.persist.qti.asi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import blackboard.data.qti.asi.AsiMetadata.BbmdQuestionType;
import blackboard.data.qti.asi.AsiMetadata.BbmdSectionType;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.AsiObjects;
import blackboard.data.qti.asi.item.Item;
import blackboard.data.qti.asi.section.Section;
import blackboard.db.DbTestUtil;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.persist.qti.asi.impl.QtiBlockMappingDAO;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class AsiObjectManagerTest
{
  private final AsiObjectManager _manager = AsiObjectManagerFactory.getInstance();
  private final QtiBlockMappingDAO _dao = QtiBlockMappingDAO.get();
  private AsiObjectDbLoader _loader;
  private AsiObject[] _rows;

  @Before
  public void setUp() throws Exception
  {
    // The tables are emptied before the tree is stored, so every count below sees only this test's
    // rows.
    DbTestUtil.emptyTables();
    _loader = AsiObjectDbLoader.Default.getInstance();
    _rows = AsiTestTree.storeAssessment();
  }

  /**
   * Builds an unsaved Section wrapper in the test course, tagged with the block type and contained
   * in the stored section _rows[1]. Callers persist it themselves through the manager, which
   * assigns its id.
   */
  private AsiObject newBlock(BbmdSectionType type)
  {
    AsiObject block = AsiObjects.createAsiWrapper(new Section(), AsiTestTree.COURSE, _rows[1].getId());
    block.getMetadata().setBbmdSectionType(type);
    return block;
  }

  @Test
  public void persistAsiObjectStoresTheObject() throws Exception
  {
    AsiObject item = AsiObjects.createAsiWrapper(new Item(), AsiTestTree.COURSE, _rows[1].getId());
    _manager.persistAsiObject(item, null);

    // Reloading by the new id proves that persistAsiObject gave the wrapper an id and stored a row
    // under it.
    assertEquals(item.getId(), _loader.loadItemById(item.getId()).getAsiWrapper().getId());
  }

  @Test
  public void persistingABlockReplacesItsMappings() throws Exception
  {
    AsiObject block = newBlock(BbmdSectionType.QUESTION_BLOCK);
    _manager.persistQuestionSetOrRandomBlock(block, List.of(_rows[2].getId(), _rows[3].getId()), null);
    // The first call maps two questions and this one maps only _rows[4]. Exactly one mapping must
    // remain afterwards, so a second persist replaces the block's mappings rather than adding to
    // them.
    _manager.persistQuestionSetOrRandomBlock(block, List.of(_rows[4].getId()), null, false);

    List<QtiBlockMapping> mappings = _dao.loadAllByQuestionBlock(block.getId());
    assertEquals(1, mappings.size());
    assertEquals(_rows[4].getId(), mappings.get(0).getQuestionId());
  }

  @Test
  public void cloningABlockMapsTheCopy() throws Exception
  {
    AsiObject block = newBlock(BbmdSectionType.QUESTION_BLOCK);
    _manager.persistQuestionSetOrRandomBlock(block, List.of(_rows[2].getId()), null);
    // Copies the stored block into the same section and course, giving the copy _rows[3] instead
    // of the original's _rows[2].
    _manager.cloneQuestionSetOrRandomBlock(block.getId(), _rows[1].getId(), AsiTestTree.COURSE,
                                           List.of(_rows[3].getId()), null);

    List<AsiObject> blocks = _loader.loadQuestionBlocksByCourseId(AsiTestTree.COURSE);
    // Two blocks are expected: the original and its copy. The copy is assumed to load second and
    // to map only _rows[3].
    assertEquals(2, blocks.size());
    assertEquals(_rows[3].getId(), _dao.loadAllByQuestionBlock(blocks.get(1).getId()).get(0).getQuestionId());
  }

  @Test
  public void aBlockWhoseMappingFailsIsRolledBack() throws Exception
  {
    AsiObject block = newBlock(BbmdSectionType.RANDOM_BLOCK);
    try
    {
      // The question id with pk 999 is relied on to match no stored row, so mapping it must throw.
      // fail() raises an AssertionError, which the PersistenceException catch does not swallow.
      _manager.persistQuestionSetOrRandomBlock(block, List.of(Id.generateId(AsiObject.DATA_TYPE, 999)), null);
      fail();
    }
    catch (PersistenceException e)
    {
      // The stored tree has no sections below _rows[1], so an empty result shows that the block
      // row was not kept after its mapping failed.
      assertTrue(_loader.loadSectionsByContainerId(_rows[1].getId()).isEmpty());
    }
  }

  @Test
  public void blockMappingsAreFoundThroughTheirQuestionsAndPools() throws Exception
  {
    // The pool rows are pool[0] the pool, pool[1] its section and pool[2] the single essay item.
    AsiObject[] pool = AsiTestTree.storePool(BbmdQuestionType.ESSAY);
    Id poolQuestion = pool[2].getId();
    // The random block maps the pool id itself, not any question in it.
    _manager.persistQuestionSetOrRandomBlock(newBlock(BbmdSectionType.RANDOM_BLOCK), List.of(pool[0].getId()), null);

    assertEquals(1, _dao.loadCountByQuestionOrPoolId(pool[0].getId()));
    assertEquals(1, _dao.loadBlockMappingByQuestionOrPoolId(poolQuestion).size());
    // The block sits in section _rows[1], whose container is the assessment _rows[0]. The pool's
    // question therefore leads back to _rows[0].
    assertEquals(List.of(_rows[0].getId()), _dao.loadAssessmentIdsByQuestionId(poolQuestion));
    assertTrue(_dao.doesBlocksUseQuestionsFromAssessmentId(pool[0].getId(), AsiTestTree.COURSE));
    // Only blocks drawing from the pool count, so the assessment that holds the block does not
    // match itself.
    assertFalse(_dao.doesBlocksUseQuestionsFromAssessmentId(_rows[0].getId(), AsiTestTree.COURSE));
  }
}
