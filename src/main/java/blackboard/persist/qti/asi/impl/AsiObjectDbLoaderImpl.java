/*
 * Reads QTI ASI records (assessments, sections, items and question blocks) from the ASI object
 * table and returns them as AsiObject or as typed subclasses. Most public loaders build a
 * SelectionCriteria with one parameter criterion (id, IMS resource id, descendant, course,
 * container or ancestor tree) plus metadata filters such as bbmd_asi_type. They pass it to
 * loadAsiObjectByCriteria, loadAsiObjectsByCriteria or the id-only variants, which wrap it in
 * LoadAsiObjectQuery and run it through the base loader's loadObject or loadList. Typed results
 * come from passing the loaded objects through AsiObjects.invert and casting. The inner query
 * classes build SQL that differs between SQL Server and Oracle for recursive WITH clauses, row
 * limits, random ordering and NULL ordering. Overloads without a Connection pass null down the
 * same path.
 */
package blackboard.persist.qti.asi.impl;

import blackboard.base.AppVersion;
import blackboard.data.qti.asi.AsiMetadata;
import blackboard.data.qti.asi.AsiMetadata.BbmdQuestionType;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.AsiObjects;
import blackboard.data.qti.asi.assessment.Assessment;
import blackboard.data.qti.asi.item.Item;
import blackboard.data.qti.asi.section.Section;
import blackboard.db.BbDatabase;
import blackboard.db.DbUtil;
import blackboard.persist.BbPersistenceManager;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.Bb5Util;
import blackboard.persist.impl.DbBbObjectMapUnmarshaller;
import blackboard.persist.impl.DbUnmarshaller;
import blackboard.persist.impl.JdbcQueryHelper;
import blackboard.persist.impl.NewBaseDbLoader;
import blackboard.persist.impl.SelectQuery;
import blackboard.persist.impl.UnmarshallSelectQuery;
import blackboard.persist.impl.external.ExternalQueryFactory;
import blackboard.persist.impl.external.ExternalSelectQuery;
import blackboard.persist.impl.mapping.DbBbObjectMap;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.impl.mapping.MappingUtils;
import blackboard.persist.impl.mapping.annotation.AnnotationMappingFactory;
import blackboard.persist.qti.asi.AsiObjectDbLoader;
import blackboard.persist.qti.asi.AsiUpgradeKeywordQuestion;
import blackboard.persist.qti.asi.criteria.AncestorTreeCriterion;
import blackboard.persist.qti.asi.criteria.AncestorTreeInCriterion;
import blackboard.persist.qti.asi.criteria.CategoryInCriterion;
import blackboard.persist.qti.asi.criteria.ContainerIdCriterion;
import blackboard.persist.qti.asi.criteria.CourseIdCriterion;
import blackboard.persist.qti.asi.criteria.DescendantIdCriterion;
import blackboard.persist.qti.asi.criteria.IdCriterion;
import blackboard.persist.qti.asi.criteria.MetadataCriterion;
import blackboard.persist.qti.asi.criteria.MetadataCriterion.MetadataOperator;
import blackboard.persist.qti.asi.criteria.OrCriterion;
import blackboard.persist.qti.asi.criteria.PliridCriterion;
import blackboard.persist.qti.asi.criteria.SelectionCriteria;
import blackboard.util.CollectionUtils;
import blackboard.util.ImsResourceIdentifier;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implementation of DB Loaders for all ASI objects.
 * 
 */
public class AsiObjectDbLoaderImpl extends NewBaseDbLoader<AsiObject> implements AsiObjectDbLoader
{
  /**
   * Only delegates to the base loader; the outer class has no fields of its own to set up.
   */
  @Override
  public void init(BbPersistenceManager pm, AppVersion appVersion)
  {
    super.init(pm, appVersion);
  }

  /******************************************************************************
   * Load by ID Methods
   *******************************************************************************/
  @Override
  public AsiObject loadById(Id id) throws KeyNotFoundException, PersistenceException
  {
    // The one-argument overloads in this class all forward a null Connection, so behaviour lives
    // only in the Connection-taking versions.
    return loadById(id, (Connection) null);
  }

  @Override
  public AsiObject loadById(Id id, Connection con) throws KeyNotFoundException, PersistenceException
  {
    // No bbmd_asi_type filter is added, so the row may be an assessment, section or item, and it
    // is returned as a plain AsiObject without AsiObjects.invert.
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new IdCriterion(id));

    AsiObject asiObject = loadAsiObjectByCriteria(criteria, con);

    return asiObject;
  }

  /******************************************************************************
   * Assessment Methods
   *******************************************************************************/
  @Override
  public Assessment loadAssessmentById(Id id) throws KeyNotFoundException, PersistenceException
  {
    return loadAssessmentById(id, (Connection) null);
  }

  @Override
  public Assessment loadAssessmentById(Id id, Connection con) throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new IdCriterion(id));
    // Restricting bbmd_asi_type to ASSESSMENT means an id that belongs to a section or item
    // matches no row here, even though loadById would find it.
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
        AsiMetadata.BbmdAsiType.ASSESSMENT));

    AsiObject asiObject = loadAsiObjectByCriteria(criteria, con);

    // The cast to Assessment relies on the type filter above, which limits the loaded row to
    // assessments, and on AsiObjects.invert returning the matching subtype.
    return (Assessment)AsiObjects.invert(asiObject);
  }

  @Override
  public Assessment loadAssessmentByImsResourceId(ImsResourceIdentifier id) throws KeyNotFoundException,
      PersistenceException
  {
    return loadAssessmentByImsResourceId(id, (Connection) null);
  }

  @Override
  public Assessment loadAssessmentByImsResourceId(ImsResourceIdentifier id, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    // PliridCriterion matches on the IMS resource identifier instead of the primary key; the same
    // assessment-type filter still applies.
    criteria.setParameterCriterion(new PliridCriterion(id));
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
        AsiMetadata.BbmdAsiType.ASSESSMENT));

    AsiObject asiObject = loadAsiObjectByCriteria(criteria, con);

    return (Assessment)AsiObjects.invert(asiObject);

  }

  @Override
  public Assessment loadAssessmentByDescendantId(Id descendantId) throws KeyNotFoundException, PersistenceException
  {
    return loadAssessmentByDescendantId(descendantId, (Connection) null);
  }

  @Override
  public Assessment loadAssessmentByDescendantId(Id descendantId, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    // Selects by the given descendant id; because the assessment-type filter is also applied, only
    // an assessment row can satisfy the criteria.
    criteria.setParameterCriterion(new DescendantIdCriterion(descendantId));
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
        AsiMetadata.BbmdAsiType.ASSESSMENT));

    AsiObject asiObject = loadAsiObjectByCriteria(criteria, con);

    return (Assessment)AsiObjects.invert(asiObject);
  }

  @Override
  public List<Assessment> loadAssessmentsByCourseId(Id courseId) throws KeyNotFoundException, PersistenceException
  {
    return loadAssessmentsByCourseId(courseId, (Connection) null);
  }

  @Override
  public List<Assessment> loadAssessmentsByCourseId(Id courseId, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new CourseIdCriterion(courseId));
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
        AsiMetadata.BbmdAsiType.ASSESSMENT));

    List<AsiObject> asiObjects = loadAsiObjectsByCriteria(criteria, con);

    // The raw List lets the array from AsiObjects.invert be returned as List<Assessment> without a
    // compile-time check. Arrays.asList gives a fixed-size list, so add or remove on the result
    // throws UnsupportedOperationException.
    List assessments = Arrays.asList(AsiObjects.invert(asiObjects.toArray(new AsiObject[asiObjects.size()])));
    return assessments;
  }

  @Override
  public List<Assessment> loadAssessmentsByCourseIdAndType(Id courseId,
      AsiMetadata.BbmdAssessmentType bbAssessmentType, Calendar modifiedSince) throws KeyNotFoundException,
      PersistenceException
  {
    return loadAssessmentsByCourseIdAndType(courseId, bbAssessmentType, modifiedSince, (Connection) null);
  }

  @Override
  public List<Assessment> loadAssessmentsByCourseIdAndType(Id courseId,
      AsiMetadata.BbmdAssessmentType bbAssessmentType, Calendar modifiedSince, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new CourseIdCriterion(courseId));
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
        AsiMetadata.BbmdAsiType.ASSESSMENT));
    // Adds a second equality filter on bbmd_assessmenttype, so a row must match both the
    // ASSESSMENT asi type and the requested assessment type.
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_assessmenttype",
        bbAssessmentType));

    // A null modifiedSince adds no date filter and every assessment of that type in the course is
    // returned. GT is strict, so a row whose bbmd_date_modified equals modifiedSince exactly is
    // left out.
    if (modifiedSince != null)
    {
      criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.GT, "bbmd_date_modified", modifiedSince));
    }

    List<AsiObject> asiObjects = loadAsiObjectsByCriteria(criteria, con);

    List assessments = Arrays.asList(AsiObjects.invert(asiObjects.toArray(new AsiObject[asiObjects.size()])));
    return assessments;
  }

  @Override
  public Set<Id> loadAssessmentIdsByCourseIdAndType(Id courseId, AsiMetadata.BbmdAssessmentType bbAssessmentType)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new CourseIdCriterion(courseId));
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
        AsiMetadata.BbmdAsiType.ASSESSMENT));
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_assessmenttype",
        bbAssessmentType));

    // There is no Connection overload of this method, so null is always passed. Collecting into a
    // Set drops the query's ordering.
    Set<Id> ids = loadAsiIdsByCriteria(criteria, null);

    return ids;
  }

  @Override
  public List<Assessment> loadUnusedAssessmentsByCourseIdAndType(Id courseId,
      AsiMetadata.BbmdAssessmentType bbAssessmentType) throws KeyNotFoundException, PersistenceException
  {
    return loadUnusedAssessmentsByCourseIdAndType(courseId, bbAssessmentType, (Connection) null);
  }

  @Override
  public List<Assessment> loadUnusedAssessmentsByCourseIdAndType(Id courseId,
      AsiMetadata.BbmdAssessmentType bbAssessmentType, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    // This differs from loadAssessmentsByCourseIdAndType only in the true flag given to
    // CourseIdCriterion; that criterion's SQL decides which assessments qualify.
    criteria.setParameterCriterion(new CourseIdCriterion(courseId, true));
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
        AsiMetadata.BbmdAsiType.ASSESSMENT));
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_assessmenttype",
        bbAssessmentType));

    List<AsiObject> asiObjects = loadAsiObjectsByCriteria(criteria, con);

    List assessments = Arrays.asList(AsiObjects.invert(asiObjects.toArray(new AsiObject[asiObjects.size()])));
    return assessments;
  }

  /******************************************************************************
   * Section Methods
   *******************************************************************************/
  @Override
  public Section loadSectionById(Id id) throws KeyNotFoundException, PersistenceException
  {
    return loadSectionById(id, (Connection) null);
  }

  @Override
  public Section loadSectionById(Id id, Connection con) throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new IdCriterion(id));
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
        AsiMetadata.BbmdAsiType.SECTION));

    AsiObject asiObject = loadAsiObjectByCriteria(criteria, con);

    return (Section)AsiObjects.invert(asiObject);
  }

  @Override
  public Section loadSectionByImsResourceId(ImsResourceIdentifier id) throws KeyNotFoundException, PersistenceException
  {
    return loadSectionByImsResourceId(id, (Connection) null);
  }

  @Override
  public Section loadSectionByImsResourceId(ImsResourceIdentifier id, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new PliridCriterion(id));
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
        AsiMetadata.BbmdAsiType.SECTION));

    AsiObject asiObject = loadAsiObjectByCriteria(criteria, con);

    return (Section)AsiObjects.invert(asiObject);
  }

  @Override
  public List<Section> loadSectionsByContainerId(Id containerId) throws KeyNotFoundException, PersistenceException

  {
    return loadSectionsByContainerId(containerId, (Connection) null);
  }

  @Override
  public List<Section> loadSectionsByContainerId(Id containerId, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    // ContainerIdCriterion selects by the given container id; combined with the SECTION type
    // filter, only section rows are returned.
    criteria.setParameterCriterion(new ContainerIdCriterion(containerId));
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
        AsiMetadata.BbmdAsiType.SECTION));

    List<AsiObject> asiObjects = loadAsiObjectsByCriteria(criteria, con);

    // Uses the same invert-and-wrap pattern as the assessment lists, so the returned list is
    // fixed-size as well.
    List sections = Arrays.asList(AsiObjects.invert(asiObjects.toArray(new AsiObject[asiObjects
        .size()])));
    return sections;
  }

  @Override
  public List<Id> loadSectionsIdsByContainerId(Id containerId) throws KeyNotFoundException, PersistenceException
  {
    return loadSectionsIdsByContainerId(containerId, (Connection) null);
  }

  @Override
  public List<Id> loadSectionsIdsByContainerId(Id containerId, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new ContainerIdCriterion(containerId));
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
        AsiMetadata.BbmdAsiType.SECTION));

    // The list variant keeps the query's parent, position, pk1 order and any repeats; the Set
    // variant used elsewhere loses both.
    List<Id> ids = loadAsiIdsByCriteriaAsList(criteria, con);
    return ids;
  }

  /******************************************************************************
   * Item Methods
   *******************************************************************************/
  @Override
  public Item loadItemById(Id id) throws KeyNotFoundException, PersistenceException
  {
    return loadItemById(id, (Connection) null);
  }

  @Override
  public Item loadItemById(Id id, Connection con) throws KeyNotFoundException, PersistenceException
  {
    // The ITEM type filter here plays the same role as the ASSESSMENT and SECTION filters in the
    // methods above: it restricts the result to one kind of row.
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new IdCriterion(id));
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
        AsiMetadata.BbmdAsiType.ITEM));

    AsiObject asiObject = loadAsiObjectByCriteria(criteria, con);

    return (Item)AsiObjects.invert(asiObject);
  }

  @Override
  public Item loadItemByImsResourceId(ImsResourceIdentifier id) throws KeyNotFoundException, PersistenceException
  {
    return loadItemByImsResourceId(id, (Connection) null);
  }

  @Override
  public Item loadItemByImsResourceId(ImsResourceIdentifier id, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new PliridCriterion(id));
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
        AsiMetadata.BbmdAsiType.ITEM));

    AsiObject asiObject = loadAsiObjectByCriteria(criteria, con);

    return (Item)AsiObjects.invert(asiObject);
  }

  @Override
  public List<Item> loadItemsByContainerId(Id containerId) throws KeyNotFoundException, PersistenceException
  {
    return loadItemsByContainerId(containerId, (Connection) null);
  }

  @Override
  public List<Item> loadItemsByContainerId(Id containerId, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new ContainerIdCriterion(containerId));
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
        AsiMetadata.BbmdAsiType.ITEM));

    List<AsiObject> asiObjects = loadAsiObjectsByCriteria(criteria, con);

    // As with sections and assessments, the list wraps the inverted array and cannot change size.
    List items = Arrays.asList(AsiObjects.invert(asiObjects.toArray(new AsiObject[asiObjects.size()])));
    return items;
  }

  /******************************************************************************
   * Common Load Methods (could be ASI Object, Section, or Item)
   *******************************************************************************/
  @Override
  public List<AsiObject> loadAsiObjectsByContainerId(Id containerId) throws KeyNotFoundException, PersistenceException
  {
    return loadAsiObjectsByContainerId(containerId, (Connection) null);
  }

  @Override
  public List<AsiObject> loadAsiObjectsByContainerId(Id containerId, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    // There is no type filter, so assessments, sections and items under the container come back
    // together, un-inverted, in parent, position, pk1 order.
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new ContainerIdCriterion(containerId));

    List<AsiObject> asiObjects = loadAsiObjectsByCriteria(criteria, con);
    return asiObjects;
  }

  @Override
  public List<AsiObject> loadAsiObjectsByAncestorIdToDepth(Id ancestorId, int depth) throws KeyNotFoundException,
      PersistenceException
  {
    return loadAsiObjectsByAncestorIdToDepth(ancestorId, depth, (Connection) null);
  }

  @Override
  public List<AsiObject> loadAsiObjectsByAncestorIdToDepth(Id ancestorId, int depth, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    // Bypasses SelectionCriteria entirely. LoadByAncestorIdToDepthQuery starts from the ancestor
    // row itself, so the ancestor is included in the result along with descendants down to the
    // given depth.
    LoadByAncestorIdToDepthQuery query = new LoadByAncestorIdToDepthQuery(ancestorId, depth);
    return super.loadList(query, con);
  }

  @Override
  public List<AsiObject> loadRandomQuestionAsiObjectsFromPool(Id poolId, int numQuestions,
      BbmdQuestionType[] questionTypes) throws KeyNotFoundException, PersistenceException
  {
    return loadRandomQuestionAsiObjectsFromPool(poolId, numQuestions, questionTypes, null);
  }

  @Override
  public List<AsiObject> loadRandomQuestionAsiObjectsFromPool(Id poolId, int numQuestions,
      BbmdQuestionType[] questionTypes, Connection con) throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();

    // The AncestorTreeCriterion depth argument is passed as given; excluding the ancestor keeps
    // the pool's own row out of the random sample.
    AncestorTreeCriterion atCrit = new AncestorTreeCriterion(poolId, 3);
    atCrit.setAncestorIncluded(false); // don't find the pool itself...

    criteria.setParameterCriterion(atCrit);
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
        AsiMetadata.BbmdAsiType.ITEM));

    // add an OR criterion that ORs together criteria for each of the QuestionType values that were passed in.
    // If no question types were passed into this method, then we do not add the or criterion
    // If one question type was passed into the this method, then we'll add the OR criterion and return
    // questionTypes of that were specified.
    if ((questionTypes != null) && (questionTypes.length > 0))
    {
      // Each requested type adds one EQ term to a single OrCriterion, so an item qualifies when
      // its bbmd_questiontype equals any of them. The group is then attached to the criteria
      // alongside the pool and ITEM filters.
      OrCriterion orCrit = new OrCriterion();

      for (BbmdQuestionType questionType : questionTypes)
      {
        orCrit.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_questiontype", questionType));
      }

      criteria.addLogicalCriterion(orCrit);
    }

    LoadAsiObjectQuery query = new LoadAsiObjectQuery(criteria);
    // The limit becomes TOP n on SQL Server or a rownum bound on Oracle. If numQuestions is 0 or
    // negative, no limit is emitted and every matching item is returned.
    query.setReturnCount(numQuestions);
    // Shuffling replaces the parent/position order with a random order, so two calls with the same
    // pool can return different samples.
    query.setShuffleResults(true);

    List<AsiObject> asiObjects = super.loadList(query, con);

    return asiObjects;
  }

  /**
   * Both null and size zero count as empty, so callers treat an absent filter list and an empty
   * one the same way.
   */
  private boolean isNotEmptyList(List<?> listData)
  {
    return (null != listData) && (listData.size() > 0);
  }

  @Override
  public Set<Id> loadIdsFromSearch(List<Id> ancestorIds, List<BbmdQuestionType> questionTypes, List<Id> categoryIds,
      List<Id> topics, List<Id> levelsOfDifficulty, List<Id> keywords, boolean includeDisabled, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    // A null or empty ancestor list short-circuits to Collections.emptySet(), which is immutable,
    // before any query runs.
    if ((null != ancestorIds) && (ancestorIds.size() > 0))
    {
      Set<Id> ids = new HashSet<Id>();
      SelectionCriteria criteria = null;

      // Split the ancestor ids into batches no larger than the database's bind parameter limit.
      int batchSize = BbDatabase.getDefaultInstance().getMaximumNumberOfBindingParameters();

      // For example, with a limit of 1000 and 2500 ancestor ids, each batch holds at most 1000
      // ids, so at least three queries run and their results are merged below.
      List<List<Id>> subLists = CollectionUtils.splitListIntoGroups(ancestorIds, batchSize);

      for (List<Id> subList : subLists)
      {
        // A fresh SelectionCriteria per batch is needed; reusing one would carry the previous
        // batch's ancestor criterion and filters into the next query.
        criteria = new SelectionCriteria();

        // Only the ancestor ids are batched; the category, topic, difficulty and keyword lists are
        // added whole to every batch's criteria.
        criteria.setParameterCriterion(new AncestorTreeInCriterion(subList));

        // Only add a category criterion if their are categories specified
        if (isNotEmptyList(categoryIds))
        {
          // Each of the four lists becomes its own CategoryInCriterion, so categories, topics,
          // difficulty levels and keywords stay separate conditions rather than one merged IN
          // list.
          criteria.addStructureCriterion(new CategoryInCriterion(categoryIds));
        }

        // Only add a category criterion if their are categories specified
        if (isNotEmptyList(topics))
        {
          criteria.addStructureCriterion(new CategoryInCriterion(topics));
        }

        // Only add a category criterion if their are categories specified
        if (isNotEmptyList(levelsOfDifficulty))
        {
          criteria.addStructureCriterion(new CategoryInCriterion(levelsOfDifficulty));
        }

        // Only add a category criterion if their are categories specified
        if (isNotEmptyList(keywords))
        {
          criteria.addStructureCriterion(new CategoryInCriterion(keywords));
        }

        // Add on metadata requirement for type item
        criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_asi_type",
            AsiMetadata.BbmdAsiType.ITEM));

        // Only add a question type criterion if their are criterion specified
        if (isNotEmptyList(questionTypes))
        {
          // The OR group is attached to the criteria before its terms are added; each listed
          // question type then contributes one EQ term to it.
          OrCriterion or = new OrCriterion();
          criteria.addLogicalCriterion(or);

          for (BbmdQuestionType qType : questionTypes)
          {
            or.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_questiontype", qType));
          }
        }

        if (!includeDisabled)
        {
          // Unless disabled items are requested, rows whose bbmd_is_disabled equals true are
          // filtered out.
          criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.NEQ, "bbmd_is_disabled", Boolean.valueOf(
              true)));
        }

        // The HashSet merges batch results, so an item found under ancestors in two different
        // batches is returned only once.
        ids.addAll(loadAsiIdsByCriteria(criteria, con));
      }

      return ids;
    }
    else
    // Return empty set if the ancestor ids passed in where null or empty
    {
      return Collections.emptySet();
    }

  }

  @SuppressWarnings("unchecked")
  @Override
  public List<Id> loadCourseSurveyIds(final Id courseId)
  {
    // Plain JDBC helper that skips SelectionCriteria and the ASI column mapping: only pk1 is read,
    // and the course id is bound to the single placeholder.
    final JdbcQueryHelper query = new JdbcQueryHelper(
        "select pk1 from qti_asi_data where bbmd_assessmenttype = 3 and bbmd_asi_type = 1 and crsmain_pk1=?");

    query.setId(1, courseId);

    // The pk1 values are returned as Ids of AsiObject.DATA_TYPE; no objects are loaded.
    return query.getAllIds(AsiObject.DATA_TYPE);

  }

  /******************************************************************************
   * Single entry Criteria methods
   *******************************************************************************/

  @Override
  public AsiObject loadAsiObjectByCriteria(SelectionCriteria criteria) throws KeyNotFoundException,
      PersistenceException
  {
    return loadAsiObjectByCriteria(criteria, (Connection) null);
  }

  @Override
  public AsiObject loadAsiObjectByCriteria(SelectionCriteria criteria, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    // loadObject expects the criteria to identify a single row; every by-id and by-resource-id
    // method above goes through here.
    LoadAsiObjectQuery query = new LoadAsiObjectQuery(criteria);
    AsiObject asiObject = super.loadObject(query, con);
    return asiObject;
  }

  @Override
  public List<AsiObject> loadAsiObjectsByCriteria(SelectionCriteria criteria) throws KeyNotFoundException,
      PersistenceException
  {
    return loadAsiObjectsByCriteria(criteria, (Connection) null);
  }

  @Override
  public List<AsiObject> loadAsiObjectsByCriteria(SelectionCriteria criteria, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    LoadAsiObjectQuery query = new LoadAsiObjectQuery(criteria);
    // All list loaders, apart from the ancestor-depth and random-pool ones, end here with the
    // default parent, position, pk1 ordering.
    List<AsiObject> asiObjects = super.loadList(query, con);
    return asiObjects;
  }

  public Set<Id> loadAsiIdsByCriteria(SelectionCriteria criteria, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    // Id-only mode selects just the primary key and skips the association join. Each returned
    // object carries only its id, which is copied into a HashSet.
    LoadAsiObjectQuery query = new LoadAsiObjectQuery(criteria, true);
    List<AsiObject> asiObjects = super.loadList(query, con);
    Set<Id> ids = new HashSet<Id>();
    for (AsiObject ao : asiObjects)
    {
      ids.add(ao.getId());
    }
    return ids;
  }

  public List<Id> loadAsiIdsByCriteriaAsList(SelectionCriteria criteria, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    // Same id-only query, but the ArrayList keeps the SQL ordering and does not remove duplicates.
    LoadAsiObjectQuery query = new LoadAsiObjectQuery(criteria, true);
    List<AsiObject> asiObjects = super.loadList(query, con);
    List<Id> ids = new ArrayList<Id>();
    for (AsiObject ao : asiObjects)
    {
      ids.add(ao.getId());
    }
    return ids;
  }

  @Override
  public List<AsiObject> loadQuestionBlocksByCourseId(Id courseId) throws KeyNotFoundException, PersistenceException
  {
    return loadQuestionBlocksByCourseId(courseId, (Connection) null);
  }

  @Override
  public List<AsiObject> loadQuestionBlocksByCourseId(Id courseId, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new CourseIdCriterion(courseId));
    // This method filters on bbmd_sectiontype only, with no bbmd_asi_type filter, and returns the
    // raw AsiObjects without inverting them.
    criteria.addMetadataCriterion(new MetadataCriterion(MetadataOperator.EQ, "bbmd_sectiontype",
        AsiMetadata.BbmdSectionType.QUESTION_BLOCK));

    List<AsiObject> asiObjects = loadAsiObjectsByCriteria(criteria, con);
    return asiObjects;
  }

  @Override
  public int loadAsiObjectCountByCriteria(SelectionCriteria criteria) throws KeyNotFoundException, PersistenceException
  {
    return loadAsiObjectCountByCriteria(criteria, null);
  }

  @Override
  public int loadAsiObjectCountByCriteria(SelectionCriteria criteria, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    // runDbQuery executes the statement and feeds rows to processRow; getCount must be read after
    // it. The count stays 0 if no row is processed.
    LoadAsiObjectCountQuery query = new LoadAsiObjectCountQuery(criteria);
    _pm.runDbQuery(query, con);
    return query.getCount();
  }

  /******************************************************************************
   * Inner query classes and their related
   *******************************************************************************/
  private static class LoadAsiObjectQuery extends SelectQuery
  {
    /**
     * The alias given to the joined association_entity pk1 column; the same constant names the
     * column in the SQL and reads it back in processRow.
     */
    private static final String ASSOCIATION_ENTITY_PK1_FIELD = "aepk1";

    /**
     * -1 means no row limit; prepareStatement treats any value of 0 or below the same way.
     */
    int _returnCount = -1;
    boolean _shuffleResults = false;
    SelectionCriteria _criteria = null;
    /**
     * When true, only the primary key column is selected and unmarshalled, which is enough for the
     * id loaders.
     */
    boolean _idOnly = false;

    public LoadAsiObjectQuery(SelectionCriteria criteria)
    {
      _criteria = criteria;
    }

    public LoadAsiObjectQuery(SelectionCriteria criteria, boolean idOnly)
    {
      _criteria = criteria;
      _idOnly = idOnly;
    }

    public void setReturnCount(int val)
    {
      _returnCount = val;
    }

    public void setShuffleResults(boolean val)
    {
      _shuffleResults = val;
    }

    /*
     * (non-Javadoc)
     * @see
     * blackboard.persist.impl.SelectQuery#prepareStatement(java.sql.Connection)
     */
    @Override
    protected Statement prepareStatement(Connection con) throws SQLException, PersistenceException
    {
      // The SQL is assembled as an optional SQL Server WITH prefix, an optional Oracle wrapper,
      // the select list, the table with alias ASI, an optional association join, the criteria
      // WHERE, the ordering and an optional Oracle rownum bound.
      StringBuilder sqlColumns = new StringBuilder();
      DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();

      if (_idOnly)
      {
        List<DbMapping> primaryKey = new ArrayList<DbMapping>();
        primaryKey.add(objMap.getPrimaryKeyMapping());
        sqlColumns.append(MappingUtils.getSelectColumnListSql(primaryKey, "ASI", null));
      }
      else
      {
        // The full select list is followed by AE.pk1 under the aepk1 alias, so processRow can tell
        // whether any association_entity row exists.
        sqlColumns.append(objMap.getSelectColumnListSql("ASI"));
        sqlColumns.append(", AE.pk1 ").append(ASSOCIATION_ENTITY_PK1_FIELD).append(" ");
      }

      StringBuilder sqlTables = new StringBuilder();
      sqlTables.append(objMap.getTableName()).append(" ASI ");

      StringBuilder sql = new StringBuilder();

      // In MS SQL Server, the SQL must start with the WITH clause in order to use a recursive CTE.
      if (getBbDatabase().isSqlServer())
      {
        sql.append(_criteria.getWithClausesForMSSQL());
      }

      // Oracle assigns rownum before ORDER BY, so the limit must wrap an ordered subquery. For
      // example, a limit of 5 with shuffling gives: select * from ( select ... order by
      // dbms_random.random() ) where rownum <=5.
      if (getBbDatabase().isOracle() && (_returnCount > 0))
      {
        sql.append(" select * from ( ");
      }

      sql.append("select ");

      if (getBbDatabase().isSqlServer() && (_returnCount > 0))
      {
        // TOP n must sit between select and the column list. The count is concatenated into the
        // text, not bound, so it adds no placeholder.
        sql.append(" top " + _returnCount + " ");
      }
      sql.append(sqlColumns.toString());

      // The alias ASI is what the select list, the join, the criteria and the ordering refer to.
      sql.append(" from " + sqlTables.toString());

      // Skip the association_entity join when only ids are loaded; processRow reads
      // its column only for full loads.
      if (!_idOnly)
      {
        // one row per object, however many associations it has
        sql.append(" left outer join (select qti_asi_data_pk1, max(pk1) pk1 from association_entity"
                   + " group by qti_asi_data_pk1) AE on AE.qti_asi_data_pk1 = ASI.pk1 ");
      }

      // The criteria's SQL is the only source of placeholders in this statement, so marshal can
      // bind from index 0 without allowing for other parameters.
      sql.append(" where " + _criteria.toSql());

      sql.append(" order by  ");

      if (!_shuffleResults)
      {
        // Ordering by parent, then position, groups children under each parent in their stored
        // order, and pk1 breaks ties so repeated loads return the same order.
        sql.append("ASI.parent_pk1");

        // Make Oracle sort NULL parents first, as SQL Server does by default.
        if (getBbDatabase().isOracle())
        {
          sql.append(" nulls first");
        }

        sql.append(", ASI.position, ASI.pk1 ");
      }
      else
      {
        if (getBbDatabase().isSqlServer())
        {
          // newid() yields a fresh value per row, which gives a random order on SQL Server;
          // dbms_random.random() does the same on Oracle.
          sql.append("newid()");
        }
        else if (getBbDatabase().isOracle())
        {
          sql.append("dbms_random.random()");
        }
      }
      if (getBbDatabase().isOracle() && (_returnCount > 0))
      {
        // Closes the Oracle wrapper so rownum counts rows after the inner ORDER BY has been
        // applied.
        sql.append(" ) where rownum <=" + _returnCount);
      }

      PreparedStatement stmt = con.prepareStatement(sql.toString());

      // Binding must follow the same order as the placeholders in toSql and in the SQL Server WITH
      // clauses, which both come from the same criteria object.
      _criteria.marshal(getContainer(), stmt, 0);

      return stmt;
    }

    @Override
    protected void processRow(ResultSet rst) throws SQLException, PersistenceException
    {
      // A new unmarshaller is built for every row, using the same ASI alias that prepareStatement
      // put in the select list.
      DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();

      if (_idOnly)
      {
        // In id-only mode, a map holding only the primary key mapping lets the unmarshaller read
        // just the one column the select returned, instead of looking for columns that were never
        // selected.
        DbObjectMap pkMap = new DbBbObjectMap(AsiObject.class, "qti_asi_data");
        pkMap.addMapping(objMap.getPrimaryKeyMapping());

        objMap = pkMap;
      }

      DbBbObjectMapUnmarshaller asiObjectUnmarshaller = new DbBbObjectMapUnmarshaller(objMap, "ASI");
      asiObjectUnmarshaller.init(getContainer(), rst);
      AsiObject asiObject = (AsiObject)asiObjectUnmarshaller.unmarshall();

      // handle association_entity
      if (!_idOnly)
      {
        // The grouped subquery gives at most one AE row per object, so the join never duplicates
        // objects. When there is no association, the column is SQL NULL, which ResultSet.getInt
        // returns as 0.
        int associationEntityId = rst.getInt(ASSOCIATION_ENTITY_PK1_FIELD);
        if (associationEntityId != 0)
        {
          // The flag is only ever set to true here; objects without an association keep whatever
          // value they were created with.
          asiObject.setMayHaveRubricAssociations(true);
        }
      }
      addResult(asiObject);
    }
  }

  private static class LoadAsiObjectCountQuery extends SelectQuery
  {
    /**
     * The criteria are held only to render and bind the statement; the count query reuses the same
     * WITH, toSql and marshal sequence as LoadAsiObjectQuery.
     */
    private final SelectionCriteria _criteria;
    private int _count;

    public LoadAsiObjectCountQuery(SelectionCriteria criteria)
    {
      _criteria = criteria;
      _count = 0;
    }

    public int getCount()
    {
      return _count;
    }

    @Override
    protected Statement prepareStatement(Connection con) throws SQLException, PersistenceException
    {
      StringBuilder sql = new StringBuilder();

      // In MS SQL Server, the SQL must start with the WITH clause in order to use a recursive CTE.
      if (getBbDatabase().isSqlServer())
      {
        sql.append(_criteria.getWithClausesForMSSQL());
      }

      DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();
      // No association join is added, so each matching ASI row is counted once.
      sql.append("SELECT count(ASI.pk1)");
      sql.append(" FROM " + objMap.getTableName() + " ASI");
      sql.append(" WHERE " + _criteria.toSql());

      PreparedStatement stmt = con.prepareStatement(sql.toString());

      _criteria.marshal(getContainer(), stmt, 0);

      return stmt;
    }

    @Override
    protected void processRow(ResultSet rst) throws SQLException
    {
      // A count query returns a single row, so the first column of that row is the result.
      _count = rst.getInt(1);
    }
  }

  /**
   * parameters: ancestor_id depth
   */
  private static class LoadByAncestorIdToDepthQuery extends UnmarshallSelectQuery
  {
    // Instance Variables
    private Id _ancestorId = null;
    /**
     * Integer.MAX_VALUE is the sentinel for no depth limit: no depth placeholder is emitted, and
     * only the ancestor id is bound.
     */
    private int _depth = Integer.MAX_VALUE;

    public LoadByAncestorIdToDepthQuery(Id ancestorId, int depth)
    {
      _ancestorId = ancestorId;
      _depth = depth;
    }

    @Override
    public void close()
    {
      // After the base close, the inherited _um field is also set to null.
      super.close();
      _um = null;
    }

    @Override
    protected DbUnmarshaller createUnmarshaller()
    {
      // The ASI alias here must match the alias in the select list produced below, or the columns
      // would not be found.
      DbBbObjectMapUnmarshaller um = new DbBbObjectMapUnmarshaller(AsiObjectDbMap.getAsiObjectMapInstance(),
          "ASI");
      return um;
    }

    @Override
    protected Statement prepareStatement(Connection con) throws SQLException
    {
      DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();

      StringBuilder sql = new StringBuilder();

      if (getBbDatabase().isOracle())
      {
        sql.append(" SELECT " + objMap.getSelectColumnListSql("ASI"));
        sql.append(" FROM " + objMap.getTableName() + " ASI ");

        // On Oracle, level is 1 for the START WITH row, so level-1<=depth counts generations below
        // the ancestor. Depth 0 returns only the ancestor, and depth 2 returns the ancestor, its
        // children and its grandchildren.
        if (Integer.MAX_VALUE != _depth)
        {
          sql.append(" WHERE level-1<=? ");
        }

        // CONNECT BY PRIOR ASI.pk1=ASI.parent_pk1 walks from each row to the rows whose parent_pk1
        // points at it, so the tree is traversed downward from the START WITH row.
        sql.append(" CONNECT BY PRIOR ASI.pk1=ASI.parent_pk1 ");
        sql.append(" START WITH ASI.pk1 = ? ");
        sql.append(" ORDER BY ASI.parent_pk1 NULLS FIRST, ASI.position, ASI.pk1 ");
      }
      else
      {
        sql.append(" WITH qti_asi_data_tab ( pk1, lvl ) ");
        sql.append(" AS ");
        // The anchor member is the ancestor at lvl 1, and each recursive step gives children their
        // parent's lvl plus one.
        sql.append(" ( SELECT pk1, 1 lvl ");
        sql.append("     FROM " + objMap.getTableName() + " ASI ");
        sql.append("    WHERE ASI.pk1 = ? ");

        sql.append("    UNION ALL ");

        sql.append("   SELECT ASI.pk1, X.lvl + 1 lvl ");
        sql.append("     FROM " + objMap.getTableName() + " ASI, qti_asi_data_tab X ");
        sql.append("    WHERE ASI.parent_pk1 = X.pk1 ");

        if (Integer.MAX_VALUE != _depth)
        {
          // Reading lvl as the parent row's level, depth 2 admits children (parent at 1) and
          // grandchildren (parent at 2) but stops great-grandchildren (parent at 3). This matches
          // the Oracle branch.
          sql.append("      AND lvl <= ? ");
        }

        sql.append(" ) SELECT " + objMap.getSelectColumnListSql("ASI"));
        sql.append(" FROM qti_asi_data ASI, qti_asi_data_tab ASY ");
        sql.append(" WHERE ASI.pk1 = ASY.pk1 ");
        // No NULLS FIRST is added here, since SQL Server already sorts NULL first in ascending
        // order.
        sql.append("  ORDER BY ASI.parent_pk1, ASI.position, ASI.pk1 ");
      }

      PreparedStatement stmt = con.prepareStatement(sql.toString());

      // Placeholder order follows the SQL text. On Oracle the depth check in WHERE comes before
      // START WITH, so depth is bound first. In the CTE the anchor's id comes before the depth
      // check, so the id is bound first.
      if (getBbDatabase().isOracle() && (Integer.MAX_VALUE != _depth))
      {
        DbUtil.setInteger(stmt, 1, _depth);
        Bb5Util.setId(stmt, 2, _ancestorId);
      }
      else if (getBbDatabase().isOracle() && (Integer.MAX_VALUE == _depth))
      {
        Bb5Util.setId(stmt, 1, _ancestorId);
      }
      else if (Integer.MAX_VALUE != _depth)
      {
        Bb5Util.setId(stmt, 1, _ancestorId);
        DbUtil.setInteger(stmt, 2, _depth);
      }
      else
      {
        Bb5Util.setId(stmt, 1, _ancestorId);
      }

      return stmt;
    }
  }

  /***************************************************************************
   * Cache methods
   * 
   * No cache is kept here; cached loads go straight to the database and the cache maintenance methods do nothing.
   ***************************************************************************/
  @Override
  public Item loadCachedItemById(Id id, Connection con, Set<Id> cachedContainers) throws KeyNotFoundException,
      PersistenceException
  {
    // cachedContainers is ignored; every cached load is a fresh database load by id.
    return loadItemById(id, con);
  }

  @Override
  public Item loadCachedItemById(Id id, Connection con, Set<Id> cachedContainers, boolean loadAllQuestions)
      throws KeyNotFoundException, PersistenceException
  {
    return loadItemById(id, con);
  }

  @Override
  public Item loadCachedItemById(Id id, Id containerId, Connection con, Set<Id> cachedContainers)
      throws KeyNotFoundException, PersistenceException
  {
    // containerId is ignored; the call ends in loadItemById via the four-argument overload.
    return loadCachedItemById(id, con, cachedContainers, true);
  }

  /**
   * There is nothing to flush, since loads here keep no cache.
   */
  @Override
  public void flushCache()
  {
    // No implementation...not needed
  }

  /**
   * The size hint is ignored, for the same reason.
   */
  @Override
  public void dynamicallyTuneCache(int desiredMinSize)
  {
    // No implementation...not needed
  }

  @Override
  public List<AsiUpgradeKeywordQuestion> loadQuestionsWithOldKeywordsByCourseId(Id courseId) throws PersistenceException
  {
    // The row mapping comes from AsiUpgradeKeywordQuestion's annotations, and the SQL is a named
    // external query that binds the course id through the courseId parameter.
    DbObjectMap map = AnnotationMappingFactory.getMap(AsiUpgradeKeywordQuestion.class);
    ExternalSelectQuery query = ExternalQueryFactory.getInstance().loadSelect(
        "assessment/assessment_db_specific/load.with.keywords.by.course", map);
    query.setValue("courseId", courseId);

    query.run();

    // The unchecked cast relies on the external query producing objects of the mapped class.
    @SuppressWarnings("unchecked")
    List<AsiUpgradeKeywordQuestion> questions = query.getResults();
    return questions;
  }

}
