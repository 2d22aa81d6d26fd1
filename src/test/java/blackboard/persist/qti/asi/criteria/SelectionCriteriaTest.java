/*
 * Integration tests of SelectionCriteria, built from parameter, metadata, logical and structure
 * criteria and run through AsiObjectDbLoader. The database holds two trees in one course. _test is
 * the stored assessment, its section and six items (MC, TF, FIB, Essay, Matching, Calculated).
 * _pool is a pool, its section and five items typed MC, MC, MC, TF and Essay. Most checks go
 * through count, and every expected number follows from these trees; for example, 8 test rows plus
 * 7 pool rows give the 15 rows in the course.
 */
package blackboard.persist.qti.asi.criteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import blackboard.data.category.Category;
import blackboard.data.qti.asi.AsiMetadata.BbmdQuestionType;
import blackboard.data.qti.asi.AsiObject;
import blackboard.db.DbTestUtil;
import blackboard.persist.Id;
import blackboard.persist.category.CategoryDbPersister;
import blackboard.persist.qti.asi.AsiObjectDbLoader;
import blackboard.persist.qti.asi.AsiObjectDbPersister;
import blackboard.persist.qti.asi.AsiTestTree;
import blackboard.persist.qti.asi.criteria.AncestorTreeCriterion.DepthOperator;
import blackboard.persist.qti.asi.criteria.MetadataCriterion.MetadataOperator;

import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class SelectionCriteriaTest
{
  private static final BbmdQuestionType MC = BbmdQuestionType.MULTIPLE_CHOICE;
  private static final BbmdQuestionType TF = BbmdQuestionType.TRUE_FALSE;

  private AsiObjectDbLoader _loader;
  private AsiObject[] _test;
  private AsiObject[] _pool;

  @Before
  public void setUp() throws Exception
  {
    DbTestUtil.emptyTables();
    _loader = AsiObjectDbLoader.Default.getInstance();
    _test = AsiTestTree.storeAssessment();
    // The pool items land at _pool[2] to _pool[6] in the order given, so _pool[2..4] are MC,
    // _pool[5] is TF and _pool[6] is Essay.
    _pool = AsiTestTree.storePool(MC, MC, MC, TF, BbmdQuestionType.ESSAY);
  }

  /**
   * Sets the parameter criterion and files every other criterion by class. Metadata and logical
   * criteria go to their own lists, and anything else is cast to StructureCriterion, so passing
   * another kind throws ClassCastException.
   */
  private int count(ParameterCriterion parameter, SelectionCriterion... others) throws Exception
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(parameter);
    for (SelectionCriterion other : others)
    {
      if (other instanceof MetadataCriterion)
      {
        criteria.addMetadataCriterion((MetadataCriterion) other);
      }
      else if (other instanceof LogicalCriterion)
      {
        criteria.addLogicalCriterion((LogicalCriterion) other);
      }
      else
      {
        criteria.addStructureCriterion((StructureCriterion) other);
      }
    }
    return _loader.loadAsiObjectCountByCriteria(criteria);
  }

  private int countInPool(MetadataOperator operator, String name, Object value) throws Exception
  {
    // Limits the count to the pool's section, so only its five items can match.
    return count(new ContainerIdCriterion(_pool[1].getId()), new MetadataCriterion(operator, name, value));
  }

  @Test
  public void selectsByKeys() throws Exception
  {
    Id item = _test[2].getId();
    // Gives _test[3] a plirid and an object bank id and stores them, so each key criterion below
    // matches exactly that one row.
    _test[3].setPlirId("URN:IMS-PLIRID-V0:x");
    _test[3].setObjectBankId(_pool[0].getId());
    AsiObjectDbPersister.Default.getInstance().persist(_test[3]);
    SelectionCriteria byId = new SelectionCriteria();
    IdCriterion idCriterion = new IdCriterion();
    idCriterion.setId(item);
    byId.setParameterCriterion(idCriterion);
    SelectionCriteria byDescendant = new SelectionCriteria();
    byDescendant.setParameterCriterion(new DescendantIdCriterion(item));

    assertEquals(item, _loader.loadAsiObjectByCriteria(byId).getId());
    // The descendant criterion for an item is expected to return the root assessment _test[0]
    // first.
    assertEquals(_test[0].getId(), _loader.loadAsiObjectsByCriteria(byDescendant).get(0).getId());
    assertEquals(1, count(new PliridCriterion("URN:IMS-PLIRID-V0:x")));
    assertEquals(1, count(new ObjectBankIdCriterion(_pool[0].getId())));
    assertEquals(6, count(new ContainerIdCriterion(_test[1].getId())));
    // All 15 rows of both trees share the course: 8 from the test and 7 from the pool.
    assertEquals(15, count(new CourseIdCriterion(AsiTestTree.COURSE)));
  }

  @Test
  public void selectsByStructures() throws Exception
  {
    _test[2].getMetadata().setBbmdKeywords("algebra, sets");
    AsiObjectDbPersister.Default.getInstance().persist(_test[2]);
    Category sets = new Category();
    sets.setTitle("Sets");
    sets.setType(Category.CategoryType.CATEGORY);
    sets.setCourseId(AsiTestTree.COURSE);
    CategoryDbPersister.Default.getInstance().persist(sets);
    // Links the new category to _test[3] only, so the category criterion below finds one row in
    // the test tree.
    CategoryDbPersister.Default.getInstance().persist(Set.of(), Set.of(sets), _test[3].getId());

    // 13 is the 15 rows less the two roots, so this criterion counts the rows below the listed
    // ancestors but not the ancestors themselves.
    assertEquals(13, count(new AncestorTreeInCriterion(List.of(_test[0].getId(), _pool[0].getId()))));
    assertEquals(1, count(new AncestorTreeCriterion(_test[0].getId()), new CategoryInCriterion(List.of(sets.getId()))));
    // Only _test[2] carries keywords containing "sets", giving one match.
    assertEquals(1, count(new AncestorTreeCriterion(_test[0].getId()), new LikeCriterion("%sets%")));
  }

  @Test
  public void combinesWithAndOrAndNot() throws Exception
  {
    OrCriterion mcOrTf = new OrCriterion();
    mcOrTf.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_questiontype", MC));
    mcOrTf.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_questiontype", TF));
    NotCriterion notMc = new NotCriterion();
    notMc.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_questiontype", MC));

    // 3 MC plus 1 TF make 4. Excluding MC leaves TF and Essay, which make 2. Both criteria
    // together leave only the TF item, so logical criteria are combined with AND.
    assertEquals(4, count(new ContainerIdCriterion(_pool[1].getId()), mcOrTf));
    assertEquals(2, count(new ContainerIdCriterion(_pool[1].getId()), notMc));
    assertEquals(1, count(new ContainerIdCriterion(_pool[1].getId()), mcOrTf, notMc));
  }

  @Test
  public void comparesMetadataWithEachOperator() throws Exception
  {
    // Only _pool[2] gets keywords; the LIKE, IS_NULL and IS_NOT_NULL counts below rely on that.
    _pool[2].getMetadata().setBbmdKeywords("k");
    AsiObjectDbPersister.Default.getInstance().persist(_pool[2]);

    assertEquals(3, countInPool(MetadataOperator.EQ, "bbmd_questiontype", MC));
    assertEquals(2, countInPool(MetadataOperator.NEQ, "bbmd_questiontype", MC));
    // The ordering operators compare the stored type values. The counts show that the three MC
    // values sort below TF and the Essay value above it: LT gives 3, LTE 4, GT 1 and GTE 2.
    assertEquals(3, countInPool(MetadataOperator.LT, "bbmd_questiontype", TF));
    assertEquals(4, countInPool(MetadataOperator.LTE, "bbmd_questiontype", TF));
    assertEquals(1, countInPool(MetadataOperator.GT, "bbmd_questiontype", TF));
    assertEquals(2, countInPool(MetadataOperator.GTE, "bbmd_questiontype", TF));
    assertEquals(1, countInPool(MetadataOperator.LIKE, "bbmd_keywords", "k%"));
    // Four of the five pool items have no keywords.
    assertEquals(4, countInPool(MetadataOperator.IS_NULL, "bbmd_keywords", null));
    assertEquals(1, countInPool(MetadataOperator.IS_NOT_NULL, "bbmd_keywords", null));
  }

  @Test
  public void limitsTheAncestorTreeByDepth() throws Exception
  {
    Id test = _test[0].getId();
    // From the assessment to depth 1, the tree holds the assessment and its section (2). Dropping
    // the ancestor leaves just the section (1).
    AncestorTreeCriterion belowOnly = new AncestorTreeCriterion(test, 1);
    belowOnly.setAncestorIncluded(false);
    // Depth EQ 2 selects only the six items. NEQ 1 drops only the section from the 8 rows, leaving
    // 7.
    AncestorTreeCriterion itemsOnly = new AncestorTreeCriterion(test, 2);
    itemsOnly.setDepthOperator(DepthOperator.EQ);
    AncestorTreeCriterion notTheSection = new AncestorTreeCriterion(test, 1);
    notTheSection.setDepthOperator(DepthOperator.NEQ);

    assertEquals(2, count(new AncestorTreeCriterion(test, 1)));
    assertEquals(1, count(belowOnly));
    assertEquals(6, count(itemsOnly));
    assertEquals(7, count(notTheSection));
  }

  @Test
  public void oracleTreeKeepsTheAncestorAsAskedAndUsesTheDepthOperator()
  {
    AncestorTreeCriterion withAncestor = new AncestorTreeCriterion(_test[0].getId(), 2);
    withAncestor.setDepthOperator(DepthOperator.EQ);
    AncestorTreeCriterion belowOnly = new AncestorTreeCriterion(_test[0].getId(), 2);
    belowOnly.setAncestorIncluded(false);

    // toSql produces Oracle hierarchical SQL in which level 1 is the ancestor itself. EQ turns
    // into "level = ?". The "level <> 1" filter is added only when the ancestor is excluded, and
    // no database call is made here.
    assertTrue(withAncestor.toSql().contains("WHERE level = ? "));
    assertFalse(withAncestor.toSql().contains("level <> 1"));
    assertTrue(belowOnly.toSql().contains("WHERE level <= ?     AND level <> 1"));
  }

  @Test
  public void drawsAtMostCountQuestionsOfTheAskedTypes() throws Exception
  {
    Id pool = _pool[0].getId();
    // The pool has three MC items, so asking for 2 returns exactly 2, each of type MC.
    List<AsiObject> drawn = _loader.loadRandomQuestionAsiObjectsFromPool(pool, 2, new BbmdQuestionType[] { MC });

    assertEquals(2, drawn.size());
    for (AsiObject question : drawn)
    {
      assertEquals(MC, question.getMetadata().getBbmdQuestionType());
    }
    BbmdQuestionType[] mcOrTf = new BbmdQuestionType[] { MC, TF };
    // Asking for 9 MC or TF items is capped at the 4 the pool holds.
    assertEquals(4, _loader.loadRandomQuestionAsiObjectsFromPool(pool, 9, mcOrTf, null).size());
  }

  @Test
  public void searchesQuestionIdsBelowTheAncestors() throws Exception
  {
    // Disables the pool's TF item _pool[5] and stores the change.
    _pool[5].getMetadata().setBbmdIsDisabled(true);
    AsiObjectDbPersister.Default.getInstance().persist(_pool[5]);
    List<Id> ancestors = List.of(_test[0].getId(), _pool[0].getId());

    // With false, the TF search below both roots returns only the test's TF item _test[3]. With
    // true, it also returns the disabled _pool[5], giving two.
    Set<Id> ids = _loader.loadIdsFromSearch(ancestors, List.of(TF), null, null, null, null, false, null);
    assertEquals(Set.of(_test[3].getId()), ids);
    assertEquals(2, _loader.loadIdsFromSearch(ancestors, List.of(TF), null, null, null, null, true, null).size());
  }

  @Test
  public void loadsOneRowPerObjectWithSeveralAssociations() throws Exception
  {
    for (int i = 0; i < 2; i++)
    {
      // Adds two association rows for one item through raw SQL. The load must still return six
      // items, one row per object, and flag the first item.
      AsiTestTree.execute("insert into association_entity (qti_asi_data_pk1) values (" + _test[2].getId().getPk1()
                          + ")");
    }
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new ContainerIdCriterion(_test[1].getId()));

    List<AsiObject> items = _loader.loadAsiObjectsByCriteria(criteria, null);
    assertEquals(6, items.size());
    assertTrue(items.get(0).isMayHaveRubricAssociations());
  }
}
