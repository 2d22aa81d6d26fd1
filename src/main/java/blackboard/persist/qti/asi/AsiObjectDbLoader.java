/*
 * Declares the read side of persistence for QTI assessment, section and item objects, grouped as
 * generic, assessment, section, item, object, criteria, question-block and upgrade loads. Most
 * lookups come in pairs: one form takes only its keys, and the other also takes a JDBC Connection
 * so the caller can run it on a connection it already holds. Lookups return a single typed object,
 * a List, a Set of Ids or a count. Implementations are obtained through the Default factory, keyed
 * by the interface class and TYPE, and inherit the Loader and QtiCacheInfo contracts.
 */
package blackboard.persist.qti.asi;

import blackboard.data.qti.asi.AsiMetadata;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.assessment.Assessment;
import blackboard.data.qti.asi.item.Item;
import blackboard.data.qti.asi.section.Section;
import blackboard.persist.DbLoaderFactory;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.Loader;
import blackboard.persist.PersistenceException;
import blackboard.persist.qti.QtiCacheInfo;
import blackboard.persist.qti.asi.criteria.SelectionCriteria;
import blackboard.util.ImsResourceIdentifier;

import java.sql.Connection;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

/**
 * A database loader interface for {@link AsiObject}s.
 */
public interface AsiObjectDbLoader extends Loader, QtiCacheInfo
{
  /**
   * TYPE is passed with the interface class to DbLoaderFactory.newInstance, so renaming it changes
   * the key the factory receives.
   */
  public static final String TYPE = "AsiObjectDbLoader";
  /**
   * Built once, when the interface is initialised; callers take the loader from this factory
   * rather than naming an implementation class.
   */
  public final static DbLoaderFactory<AsiObjectDbLoader> Default = DbLoaderFactory.newInstance(AsiObjectDbLoader.class, TYPE);

  // generic loads
  public AsiObject loadById(Id id) throws KeyNotFoundException, PersistenceException;
  /**
   * Same lookup as the overload above, but run on the given Connection; this keys-only/Connection
   * pairing repeats through most of the interface.
   */
  public AsiObject loadById(Id id, Connection connection) throws KeyNotFoundException, PersistenceException;

  // assessment loads
  public Assessment loadAssessmentById(Id id) throws KeyNotFoundException, PersistenceException;
  public Assessment loadAssessmentById(Id id, Connection connection) throws KeyNotFoundException, PersistenceException;

  /**
   * Looks an assessment up by its IMS resource identifier instead of its database Id.
   */
  public Assessment loadAssessmentByImsResourceId(ImsResourceIdentifier resourceId) throws KeyNotFoundException, PersistenceException;
  public Assessment loadAssessmentByImsResourceId(ImsResourceIdentifier resourceId, Connection connection) throws KeyNotFoundException, PersistenceException;

  /**
   * Takes the Id of another object, named a descendant, and returns one Assessment rather than a
   * list.
   */
  public Assessment loadAssessmentByDescendantId(Id descendantId) throws KeyNotFoundException, PersistenceException;
  public Assessment loadAssessmentByDescendantId(Id descendantId, Connection connection) throws KeyNotFoundException, PersistenceException;

  public List<Assessment> loadAssessmentsByCourseId(Id courseId) throws KeyNotFoundException, PersistenceException;
  public List<Assessment> loadAssessmentsByCourseId(Id courseId, Connection connection) throws KeyNotFoundException, PersistenceException;

  /**
   * Filters by course and assessment type like the Id-only query below, but also takes a due date
   * and returns full Assessment objects.
   */
  public List<Assessment> loadAssessmentsByCourseIdAndType(Id courseId, AsiMetadata.BbmdAssessmentType type, Calendar dueDate) throws KeyNotFoundException, PersistenceException;
  public List<Assessment> loadAssessmentsByCourseIdAndType(Id courseId, AsiMetadata.BbmdAssessmentType type, Calendar dueDate, Connection connection) throws KeyNotFoundException, PersistenceException;

  /**
   * Has no Connection overload; returning a Set means duplicate Ids collapse to one.
   */
  public Set<Id> loadAssessmentIdsByCourseIdAndType(Id courseId, AsiMetadata.BbmdAssessmentType type) throws KeyNotFoundException, PersistenceException;

  /**
   * Same course and type keys as the query above, restricted to assessments named as unused.
   */
  public List<Assessment> loadUnusedAssessmentsByCourseIdAndType(Id courseId, AsiMetadata.BbmdAssessmentType type) throws KeyNotFoundException, PersistenceException;
  public List<Assessment> loadUnusedAssessmentsByCourseIdAndType(Id courseId, AsiMetadata.BbmdAssessmentType type, Connection connection) throws KeyNotFoundException, PersistenceException;

  // section loads
  public Section loadSectionById(Id id) throws KeyNotFoundException, PersistenceException;
  public Section loadSectionById(Id id, Connection connection) throws KeyNotFoundException, PersistenceException;

  public Section loadSectionByImsResourceId(ImsResourceIdentifier resourceId) throws KeyNotFoundException, PersistenceException;
  public Section loadSectionByImsResourceId(ImsResourceIdentifier resourceId, Connection connection) throws KeyNotFoundException, PersistenceException;

  /**
   * Sections are looked up by their container Id rather than by their own key.
   */
  public List<Section> loadSectionsByContainerId(Id containerId) throws KeyNotFoundException, PersistenceException;
  public List<Section> loadSectionsByContainerId(Id containerId, Connection connection) throws KeyNotFoundException, PersistenceException;

  /**
   * Returns only Ids, as a List, where the other Id-only queries return a Set.
   */
  public List<Id> loadSectionsIdsByContainerId(Id containerId) throws KeyNotFoundException, PersistenceException;
  public List<Id> loadSectionsIdsByContainerId(Id containerId, Connection connection) throws KeyNotFoundException, PersistenceException;

  // item loads
  public Item loadItemById(Id id) throws KeyNotFoundException, PersistenceException;
  /**
   * The caller supplies and owns the Set of container Ids; the same Set can be passed across
   * several calls.
   */
  public Item loadCachedItemById(Id id, Connection conn, Set<Id> cachedContainers) throws KeyNotFoundException, PersistenceException;
  /**
   * Adds a loadAllQuestions flag to the cached lookup above.
   */
  public Item loadCachedItemById(Id id, Connection conn, Set<Id> cachedContainers, boolean loadAllQuestions) throws KeyNotFoundException, PersistenceException;
  /**
   * Variant that names the item's container Id explicitly alongside the cached-container Set.
   */
  public Item loadCachedItemById(Id id, Id containerId, Connection conn, Set<Id> cachedContainers) throws KeyNotFoundException, PersistenceException;
  /**
   * Connection form of the plain item lookup, without the cached-container Set.
   */
  public Item loadItemById(Id id, Connection connection) throws KeyNotFoundException, PersistenceException;

  public Item loadItemByImsResourceId(ImsResourceIdentifier resourceId) throws KeyNotFoundException, PersistenceException;
  public Item loadItemByImsResourceId(ImsResourceIdentifier resourceId, Connection connection) throws KeyNotFoundException, PersistenceException;

  public List<Item> loadItemsByContainerId(Id containerId) throws KeyNotFoundException, PersistenceException;
  public List<Item> loadItemsByContainerId(Id containerId, Connection connection) throws KeyNotFoundException, PersistenceException;

  // object loads
  public List<AsiObject> loadAsiObjectsByContainerId(Id containerId) throws KeyNotFoundException, PersistenceException;
  public List<AsiObject> loadAsiObjectsByContainerId(Id containerId, Connection connection) throws KeyNotFoundException, PersistenceException;
  
  /**
   * The depth argument limits how far below the ancestor the query reaches.
   */
  public List<AsiObject> loadAsiObjectsByAncestorIdToDepth(Id ancestorId, int depth) throws KeyNotFoundException, PersistenceException;
  public List<AsiObject> loadAsiObjectsByAncestorIdToDepth(Id ancestorId, int depth, Connection connection) throws KeyNotFoundException, PersistenceException;

  /**
   * Takes a target count and an array of allowed question types; results are returned as generic
   * AsiObjects, not Items.
   */
  public List<AsiObject> loadRandomQuestionAsiObjectsFromPool(Id poolId, int count, AsiMetadata.BbmdQuestionType[] types) throws KeyNotFoundException, PersistenceException;
  public List<AsiObject> loadRandomQuestionAsiObjectsFromPool(Id poolId, int count, AsiMetadata.BbmdQuestionType[] types, Connection connection) throws KeyNotFoundException, PersistenceException;

  /**
   * Exists only in a Connection form. Each List narrows the search by one facet, includeDisabled
   * widens it, and the Set result holds each matching Id once.
   */
  public Set<Id> loadIdsFromSearch(List<Id> ancestorIds, List<AsiMetadata.BbmdQuestionType> questionTypes, List<Id> categoryIds, List<Id> topics,
		  								List<Id> levelsOfDifficulty, List<Id> keywords, boolean includeDisabled, Connection connection) throws KeyNotFoundException, PersistenceException;

  /**
   * Loads the list of survey IDs by course ID.
   *
   * @param  courseId  course ID
   * @return IDs of surveys in the specified course
   */
  public List<Id> loadCourseSurveyIds(final Id courseId);
  
  // criteria loads
  public AsiObject loadAsiObjectByCriteria(SelectionCriteria criteria) throws KeyNotFoundException, PersistenceException;
  /**
   * Criteria loads share one SelectionCriteria shape, so a single criteria object can drive the
   * single, list and count queries.
   */
  public AsiObject loadAsiObjectByCriteria(SelectionCriteria criteria, Connection connection) throws KeyNotFoundException, PersistenceException;

  public List<AsiObject> loadAsiObjectsByCriteria(SelectionCriteria criteria) throws KeyNotFoundException, PersistenceException;
  public List<AsiObject> loadAsiObjectsByCriteria(SelectionCriteria criteria, Connection connection) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Returns a plain int count for the same criteria, without building the objects.
   */
  public int loadAsiObjectCountByCriteria(SelectionCriteria criteria) throws KeyNotFoundException, PersistenceException;
  public int loadAsiObjectCountByCriteria(SelectionCriteria criteria, Connection connection) throws KeyNotFoundException, PersistenceException;

  // question block loads
  public List<AsiObject> loadQuestionBlocksByCourseId(Id courseId) throws KeyNotFoundException, PersistenceException;
  /**
   * Question blocks come back as generic AsiObjects rather than a dedicated subtype.
   */
  public List<AsiObject> loadQuestionBlocksByCourseId(Id courseId,Connection connection) throws KeyNotFoundException, PersistenceException;

  // upgrade
  public List<AsiUpgradeKeywordQuestion> loadQuestionsWithOldKeywordsByCourseId(Id coursePk1) throws PersistenceException;
}
