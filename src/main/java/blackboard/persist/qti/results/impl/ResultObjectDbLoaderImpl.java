/*
 * Loads QTI result rows from qti_result_data and returns them as ResultObject instances, as typed
 * assessment, section or item results, as bare ids, or as counts. Most public methods build a
 * SelectionCriteria from one parameter criterion, sometimes with bbmd_asi_type metadata criteria.
 * They then pass through private overloads into LoadResultObjectQuery, which the base loader runs
 * through loadObject or loadList. When a filter touches asi data, that query joins the asi table.
 * Other nested queries handle DataList results with nested asi objects, counts, and a walk down
 * the result tree to a given depth. A few methods call JdbcQueryHelper or named external queries
 * directly and rethrow PersistenceException as PersistenceRuntimeException.
 */
package blackboard.persist.qti.results.impl;

import blackboard.base.AppVersion;
import blackboard.data.qti.asi.AsiMetadata;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.results.AssessmentResult;
import blackboard.data.qti.results.ItemResult;
import blackboard.data.qti.results.ResultObject;
import blackboard.data.qti.results.ResultObjects;
import blackboard.data.qti.results.SectionResult;
import blackboard.db.DbUtil;
import blackboard.persist.BbPersistenceManager;
import blackboard.persist.DataList;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.PersistenceRuntimeException;
import blackboard.persist.impl.Bb5Util;
import blackboard.persist.impl.DataListSelectQuery;
import blackboard.persist.impl.DbBbObjectMapUnmarshaller;
import blackboard.persist.impl.DbUnmarshaller;
import blackboard.persist.impl.JdbcQueryHelper;
import blackboard.persist.impl.NewBaseDbLoader;
import blackboard.persist.impl.RowHandler;
import blackboard.persist.impl.SelectQuery;
import blackboard.persist.impl.UnmarshallSelectQuery;
import blackboard.persist.impl.external.ExternalQueryFactory;
import blackboard.persist.impl.external.ExternalQueryHelper;
import blackboard.persist.impl.external.ExternalSelectQuery;
import blackboard.persist.impl.external.StatementPreparer;
import blackboard.persist.impl.mapping.DbBbObjectMap;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.impl.mapping.MappingUtils;
import blackboard.persist.qti.asi.criteria.ContainerIdCriterion;
import blackboard.persist.qti.asi.criteria.CourseIdCriterion;
import blackboard.persist.qti.asi.criteria.DescendantIdCriterion;
import blackboard.persist.qti.asi.criteria.IdCriterion;
import blackboard.persist.qti.asi.criteria.MetadataCriterion;
import blackboard.persist.qti.asi.criteria.PliridCriterion;
import blackboard.persist.qti.asi.criteria.SelectionCriteria;
import blackboard.persist.qti.asi.impl.AsiObjectDbMap;
import blackboard.persist.qti.results.ResultObjectDbLoader;
import blackboard.persist.qti.results.criteria.AsiObjectAncestorIdCriterion;
import blackboard.persist.qti.results.criteria.AsiObjectIdCriterion;
import blackboard.util.ImsResourceIdentifier;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main DbLoader for the ResultObject persistence framework
 */
public class ResultObjectDbLoaderImpl extends NewBaseDbLoader<ResultObject> implements ResultObjectDbLoader
{
  /**
   * Only forwards to the base initialisation; the inherited _pm used by several methods below
   * comes from the base class.
   */
  @Override
  public void init(BbPersistenceManager pm, AppVersion appVersion)
  {
    super.init(pm, appVersion);
  }

  public AssessmentResult loadAssessmentResultById(Id id)
      throws KeyNotFoundException, PersistenceException
  {
    // Each connectionless overload in this class delegates to its twin with a null Connection, so
    // the query logic lives in one place.
    return loadAssessmentResultById(id, null);
  }

  public AssessmentResult loadAssessmentResultById(Id id, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    // "RESULT" is the alias LoadResultObjectQuery gives qti_result_data, so the criterion's SQL
    // lands in a where clause where that alias exists.
    criteria.setParameterCriterion(new IdCriterion(id, "RESULT"));
    // This filter is on an asi data column, which is why the load below passes usingAsiDataTable
    // as true: without the ASI join the filtered column would not be in the from clause.
    criteria.addMetadataCriterion(
        new MetadataCriterion(
            MetadataCriterion.MetadataOperator.EQ,
            "bbmd_asi_type",
            AsiMetadata.BbmdAsiType.ASSESSMENT));

    // The three-argument private overload builds a LoadResultObjectQuery with the asi join on and
    // container-id loading off, and expects one row.
    ResultObject resultObject = loadResultObjectByCriteria(criteria, true, con);
    // The cast relies on invert turning a row that passed the ASSESSMENT filter into an
    // AssessmentResult; any other subtype would raise ClassCastException here.
    return (AssessmentResult) ResultObjects.invert(resultObject);
  }

  public AssessmentResult loadAssessmentResultByImsResourceId(ImsResourceIdentifier id)
      throws KeyNotFoundException, PersistenceException
  {
    return loadAssessmentResultByImsResourceId(id, null);
  }

  public AssessmentResult loadAssessmentResultByImsResourceId(ImsResourceIdentifier id, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    // Same shape as the id lookup, but keyed on an IMS resource identifier instead of a database
    // key; no table alias is passed to this criterion.
    criteria.setParameterCriterion(new PliridCriterion(id));
    criteria.addMetadataCriterion(
        new MetadataCriterion(
            MetadataCriterion.MetadataOperator.EQ,
            "bbmd_asi_type",
            AsiMetadata.BbmdAsiType.ASSESSMENT));

    ResultObject resultObject = loadResultObjectByCriteria(criteria, true, con);
    return (AssessmentResult) ResultObjects.invert(resultObject);
  }

  public AssessmentResult loadAssessmentResultByDescendantId(Id descendantId)
      throws KeyNotFoundException, PersistenceException
  {
    return loadAssessmentResultByDescendantId(descendantId, null);
  }

  public AssessmentResult loadAssessmentResultByDescendantId(Id descendantId, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    // Matches on a descendant's id rather than the row's own key; the ASSESSMENT filter keeps only
    // assessment-typed rows among the matches.
    criteria.setParameterCriterion(new DescendantIdCriterion(descendantId));
    criteria.addMetadataCriterion(
        new MetadataCriterion(
            MetadataCriterion.MetadataOperator.EQ,
            "bbmd_asi_type",
            AsiMetadata.BbmdAsiType.ASSESSMENT));

    ResultObject resultObject = loadResultObjectByCriteria(criteria, true, con);
    return (AssessmentResult) ResultObjects.invert(resultObject);
  }

  public List<AssessmentResult> loadAssessmentResultsByCourseId(Id courseId)
      throws KeyNotFoundException, PersistenceException
  {
    return loadAssessmentResultsByCourseId(courseId, null);
  }

  public List<AssessmentResult> loadAssessmentResultsByCourseId(Id courseId, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new CourseIdCriterion(courseId));
    criteria.addMetadataCriterion(
            new MetadataCriterion(
                    MetadataCriterion.MetadataOperator.EQ,
                    "bbmd_asi_type",
                    AsiMetadata.BbmdAsiType.ASSESSMENT));

    // usingAsiDataTable is false but loadAsiContainerId is true; the query constructor ORs the
    // two, so the ASI join still happens, the type filter still works, and each result also gets
    // its asi container id from ASI.parent_pk1.
    List<ResultObject> resultObjects = loadResultObjectsByCriteria(criteria, false, true, con);
    // The presized array is filled in list order, inverted as a batch, and wrapped by
    // Arrays.asList, so the returned list is fixed-size: add or remove throws
    // UnsupportedOperationException. The raw List lets it be returned under the generic type.
    List assessments = Arrays.asList(ResultObjects.invert(resultObjects.toArray(new ResultObject[resultObjects.size()])));
    return assessments;
  }

  public List<AssessmentResult> loadAssessmentResultsByCourseIdAndType(Id courseId, AsiMetadata.BbmdAssessmentType bbAssessmentType)
                                                                               throws KeyNotFoundException, PersistenceException
  {
    return loadAssessmentResultsByCourseIdAndType(courseId, bbAssessmentType, null);
  }

  public List<AssessmentResult> loadAssessmentResultsByCourseIdAndType(Id courseId, AsiMetadata.BbmdAssessmentType bbAssessmentType,
                                                                       Connection con) throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new CourseIdCriterion(courseId));
    criteria.addMetadataCriterion(
            new MetadataCriterion(
                    MetadataCriterion.MetadataOperator.EQ,
                    "bbmd_asi_type",
                    AsiMetadata.BbmdAsiType.ASSESSMENT));
    // A second metadata criterion added to the same criteria, so rows must carry both the
    // ASSESSMENT asi type and the requested assessment type.
    criteria.addMetadataCriterion(new MetadataCriterion(
            MetadataCriterion.MetadataOperator.EQ,
            "bbmd_assessmenttype",
            bbAssessmentType));

    // Unlike the course-only variant, this load does not fill in asi container ids; only the join
    // needed for the two filters is turned on.
    List<ResultObject> resultObjects = loadResultObjectsByCriteria(criteria, true, con);
    List assessments = Arrays.asList(ResultObjects.invert(resultObjects.toArray(new ResultObject[resultObjects.size()])));
    return assessments;
  }

  public SectionResult loadSectionResultById(Id id)
      throws KeyNotFoundException, PersistenceException
  {
    return loadSectionResultById(id, null);
  }

  public SectionResult loadSectionResultById(Id id, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new IdCriterion(id, "RESULT"));
    criteria.addMetadataCriterion(
        new MetadataCriterion(
            MetadataCriterion.MetadataOperator.EQ,
            "bbmd_asi_type",
            AsiMetadata.BbmdAsiType.SECTION));

    ResultObject resultObject = loadResultObjectByCriteria(criteria, true, con);
    return (SectionResult) ResultObjects.invert(resultObject);
  }

  public SectionResult loadSectionResultByImsResourceId(ImsResourceIdentifier id)
      throws KeyNotFoundException, PersistenceException
  {
    return loadSectionResultByImsResourceId(id, null);
  }

  public SectionResult loadSectionResultByImsResourceId(ImsResourceIdentifier id, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new PliridCriterion(id));
    criteria.addMetadataCriterion(
        new MetadataCriterion(
            MetadataCriterion.MetadataOperator.EQ,
            "bbmd_asi_type",
            AsiMetadata.BbmdAsiType.SECTION));

    ResultObject resultObject = loadResultObjectByCriteria(criteria, true, con);
    return (SectionResult) ResultObjects.invert(resultObject);
  }

  public List<SectionResult> loadSectionResultsByContainerId(Id containerId)
      throws KeyNotFoundException, PersistenceException
  {
    return loadSectionResultsByContainerId(containerId, null);
  }

  public List<SectionResult> loadSectionResultsByContainerId(Id containerId, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    // The container criterion here gets no table alias, unlike the generic container loads further
    // down that pass "RESULT".
    criteria.setParameterCriterion(new ContainerIdCriterion(containerId));
    criteria.addMetadataCriterion(
        new MetadataCriterion(
            MetadataCriterion.MetadataOperator.EQ,
            "bbmd_asi_type",
            AsiMetadata.BbmdAsiType.SECTION));

    List<ResultObject> resultObjects = loadResultObjectsByCriteria(criteria, true, con);
    List sections = Arrays.asList(ResultObjects.invert(resultObjects.toArray(new ResultObject[resultObjects.size()])));
    return sections;
  }

  public ItemResult loadItemResultById(Id id)
      throws KeyNotFoundException, PersistenceException
  {
    return loadItemResultById(id, null);
  }

  public ItemResult loadItemResultById(Id id, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new IdCriterion(id, "RESULT"));
    criteria.addMetadataCriterion(
        new MetadataCriterion(
            MetadataCriterion.MetadataOperator.EQ,
            "bbmd_asi_type",
            AsiMetadata.BbmdAsiType.ITEM));

    ResultObject resultObject = loadResultObjectByCriteria(criteria, true, con);
    return (ItemResult) ResultObjects.invert(resultObject);
  }

  public ItemResult loadItemResultByImsResourceId(ImsResourceIdentifier id)
      throws KeyNotFoundException, PersistenceException
  {
    return loadItemResultByImsResourceId(id, null);
  }

  public ItemResult loadItemResultByImsResourceId(ImsResourceIdentifier id, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new PliridCriterion(id));
    criteria.addMetadataCriterion(
        new MetadataCriterion(
            MetadataCriterion.MetadataOperator.EQ,
            "bbmd_asi_type",
            AsiMetadata.BbmdAsiType.ITEM));

    ResultObject resultObject = loadResultObjectByCriteria(criteria, true, con);
    return (ItemResult) ResultObjects.invert(resultObject);
  }

  public List<ItemResult> loadItemResultsByContainerId(Id containerId)
      throws KeyNotFoundException, PersistenceException
  {
    return loadItemResultsByContainerId(containerId, null);
  }

  public List<ItemResult> loadItemResultsByContainerId(Id containerId, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new ContainerIdCriterion(containerId));
    criteria.addMetadataCriterion(
        new MetadataCriterion(
            MetadataCriterion.MetadataOperator.EQ,
            "bbmd_asi_type",
            AsiMetadata.BbmdAsiType.ITEM));

    List<ResultObject> resultObjects = loadResultObjectsByCriteria(criteria, true, con);
    List items = Arrays.asList(ResultObjects.invert(resultObjects.toArray(new ResultObject[resultObjects.size()])));
    return items;
  }

  public ResultObject loadResultObjectById(Id id)
      throws KeyNotFoundException, PersistenceException
  {
    return loadResultObjectById(id, null);
  }

  public ResultObject loadResultObjectById(Id id, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    // No metadata criterion, so the load below joins no asi table, returns a row of any asi type,
    // and does not invert it into a subtype.
    criteria.setParameterCriterion(new IdCriterion(id, "RESULT"));

    ResultObject resultObject = loadResultObjectByCriteria(criteria, con);
    return resultObject;
  }

  public ResultObject loadResultObjectWithAsiContainerIdById(Id id)
      throws KeyNotFoundException, PersistenceException
  {
    return loadResultObjectWithAsiContainerIdById(id, null);
  }

  public ResultObject loadResultObjectWithAsiContainerIdById(Id id, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new IdCriterion(id, "RESULT"));

    // Passing loadAsiContainerId as true both forces the ASI join and makes processRow call
    // setAsiContainerId on the loaded object.
    ResultObject resultObject =  loadResultObjectByCriteria(criteria, true, true, con);
    return resultObject;
  }

  public ResultObject loadResultObjectByAsiObjectId(Id asiObjectId)
      throws KeyNotFoundException, PersistenceException
  {
    return loadResultObjectByAsiObjectId(asiObjectId, null);
  }

  public ResultObject loadResultObjectByAsiObjectId(Id asiObjectId, Connection con)
      throws KeyNotFoundException, PersistenceException

  {
    SelectionCriteria criteria = new SelectionCriteria();
    // Looked up by the asi object the result points at; loadObject expects a single matching row.
    criteria.setParameterCriterion(new AsiObjectIdCriterion(asiObjectId));

    ResultObject resultObject = loadResultObjectByCriteria(criteria, con);
    return resultObject;
  }

  public List<ResultObject> loadResultObjectsByAsiObjectAncestorId(Id asiObjectId)
      throws KeyNotFoundException, PersistenceException
  {
    return loadResultObjectsByAsiObjectAncestorId(asiObjectId, null);
  }

  public List<ResultObject> loadResultObjectsByAsiObjectAncestorId(Id asiObjectId, Connection con)
      throws KeyNotFoundException, PersistenceException

  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new AsiObjectAncestorIdCriterion(asiObjectId));

    // The join is on (first flag true) but the container id is not loaded (second flag false).
    List<ResultObject> resultObjects =  loadResultObjectsByCriteria(criteria, true, false,  con);
    return resultObjects;
  }

  public List<ResultObject> loadResultObjectsByContainerId(Id containerId)
      throws KeyNotFoundException, PersistenceException
  {
    return loadResultObjectsByContainerId(containerId, null);
  }

  public List<ResultObject> loadResultObjectsByContainerId(Id containerId, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    // The "RESULT" alias matches the result table alias used by both LoadResultObjectQuery and
    // LoadResultObjectWithAsiObjectDataListQuery.
    criteria.setParameterCriterion(new ContainerIdCriterion(containerId, "RESULT"));

    List<ResultObject> resultObjects = loadResultObjectsByCriteria(criteria, con);
    return resultObjects;
  }

  public DataList<ResultObject> loadResultObjectsWithAsiObjectsDataListByContainerId(Id containerId, Connection conn)
                                              throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new ContainerIdCriterion(containerId, "RESULT"));

    // There is no connectionless overload for this method, and the private loader asserts the
    // connection is non-null, so callers must supply one.
    return loadResultObjectsWithAsiObjectsDataListByCriteria(criteria, conn);
  }

  public List<ResultObject> loadResultObjectsWithAsiContainerIdsByContainerId(Id containerId)
      throws KeyNotFoundException, PersistenceException
  {
    return loadResultObjectsWithAsiContainerIdsByContainerId(containerId, null);
  }

  public List<ResultObject> loadResultObjectsWithAsiContainerIdsByContainerId(Id containerId, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    SelectionCriteria criteria = new SelectionCriteria();
    criteria.setParameterCriterion(new ContainerIdCriterion(containerId, "RESULT"));

    return loadResultObjectsByCriteria(criteria, true, true, con);
  }

  public List<ResultObject> loadResultObjectsByAncestorIdToDepth(Id ancestorId, int depth)
      throws KeyNotFoundException, PersistenceException
  {
    return loadResultObjectsByAncestorIdToDepth(ancestorId, depth, null);
  }

  public List<ResultObject> loadResultObjectsByAncestorIdToDepth(Id ancestorId, int depth, Connection con)
			throws KeyNotFoundException, PersistenceException
	{
  	// A depth of Integer.MAX_VALUE makes the query omit its depth limit; any other value bounds
  	// how far below the ancestor rows are returned.
  	LoadByAncestorIdToDepthQuery query = new LoadByAncestorIdToDepthQuery(ancestorId, depth);
		// Runs through the base loader's loadList, which uses the unmarshaller from
		// createUnmarshaller on each row.
		return super.loadList(query, con);
	}
	
  public ResultObject loadResultObjectByCriteria(SelectionCriteria criteria)
      throws KeyNotFoundException, PersistenceException
  {
    return loadResultObjectByCriteria(criteria, null);
  }

  public ResultObject loadResultObjectByCriteria(SelectionCriteria criteria, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    // Public criteria loads default to no asi join, so the given criteria can only refer to
    // columns of the RESULT table.
    return loadResultObjectByCriteria(criteria, false, con);
  }

  private ResultObject loadResultObjectByCriteria(SelectionCriteria criteria, boolean usingAsiDataTable,
       Connection con)
       throws KeyNotFoundException, PersistenceException
  {
    // idOnly is false, so the full column list of the result map is selected and unmarshalled.
    LoadResultObjectQuery query = new LoadResultObjectQuery(criteria, usingAsiDataTable, false, false);
    ResultObject resultObject = super.loadObject(query, con);
    return resultObject;
  }

  private ResultObject loadResultObjectByCriteria(SelectionCriteria criteria, boolean usingAsiDataTable,
        boolean loadAsiContainerId, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    // loadAsiContainerId true also turns on the join through the constructor, whatever
    // usingAsiDataTable says.
    LoadResultObjectQuery  query = new LoadResultObjectQuery(criteria, usingAsiDataTable, loadAsiContainerId, false);
    ResultObject resultObject = super.loadObject(query, con);
    return resultObject;
  }

  public List<ResultObject> loadResultObjectsByCriteria(SelectionCriteria criteria)
      throws KeyNotFoundException, PersistenceException
  {
    return loadResultObjectsByCriteria(criteria, null);
  }

  public List<ResultObject> loadResultObjectsWithAsiContainerIdsByCriteria(SelectionCriteria criteria, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    // Same as the container-id-loading private overload: the join is forced and each result
    // carries its asi container id.
    return loadResultObjectsByCriteria(criteria, true, true, con);
  }

  public List<Id> loadResultObjectsIdsByCriteria(SelectionCriteria criteria, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    // idOnly true selects just the primary key column, and processRow narrows its map to match, so
    // each returned ResultObject has only its id set.
    LoadResultObjectQuery query = new LoadResultObjectQuery(criteria, false, false, true);
    List<ResultObject> resultObjects = super.loadList(query, con);

    List<Id> ids = new ArrayList<Id>();
    // Ids come out in the query's parent_pk1, position, pk1 order; no rows gives an empty list,
    // not an exception.
    for (ResultObject ao : resultObjects)
    {
      ids.add(ao.getId());
    }

    return ids;
  }

  public List<ResultObject> loadResultObjectsByCriteria(SelectionCriteria criteria, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    return  loadResultObjectsByCriteria(criteria, false, con);
  }

  private List<ResultObject> loadResultObjectsByCriteria(SelectionCriteria criteria, boolean usingAsiDataTable,
                                                         Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    return loadResultObjectsByCriteria(criteria, usingAsiDataTable, false, con);
  }

  private List<ResultObject> loadResultObjectsByCriteria(SelectionCriteria criteria, boolean usingAsiDataTable,
                                                         boolean loadAsiContainerId,
                                                         Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    // The single point where every list-returning criteria load in this class builds its
    // LoadResultObjectQuery.
    LoadResultObjectQuery query = new LoadResultObjectQuery(criteria, usingAsiDataTable, loadAsiContainerId, false);
    List<ResultObject> resultObjects = super.loadList(query, con);
    return resultObjects;
  }

  private DataList<ResultObject> loadResultObjectsWithAsiObjectsDataListByCriteria(SelectionCriteria criteria, Connection con)
        throws KeyNotFoundException, PersistenceException
  {
    // The assert only runs when the JVM has assertions enabled; otherwise a null connection
    // reaches runDbQuery unchecked.
    assert con != null;

    LoadResultObjectWithAsiObjectDataListQuery query = new LoadResultObjectWithAsiObjectDataListQuery(criteria);
    // runDbQuery executes the query and the DataListSelectQuery keeps the rows, which getResults
    // hands back below.
    _pm.runDbQuery(query, con);
    DataList<ResultObject> resultObjects = query.getResults();
    return resultObjects;
  }


  public int loadResultObjectCountByCriteria(SelectionCriteria criteria)
      throws KeyNotFoundException, PersistenceException
  {
    return loadResultObjectCountByCriteria(criteria, null);
  }

  public int loadResultObjectCountByCriteria(SelectionCriteria criteria, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
      // The count query sees only the result table, so the criteria may reference RESULT columns
      // only.
      LoadResultObjectCountQuery query = new LoadResultObjectCountQuery(criteria);
      _pm.runDbQuery(query, con);
      // Zero when no row comes back, since the count field starts at zero and processRow never
      // runs.
      return query.getCount();
  }

  // Returns the count of attempts whose result belongs to the specified asi object
  public int loadInUseAssessmentCount(Id id) throws KeyNotFoundException, PersistenceException
  {
    return loadInUseAssessmentCount(id, null);
  }

  public int loadInUseAssessmentCount(Id id, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    // The count joins attempt rows to result rows, so results with no attempt pointing at them are
    // not counted.
    InUseAssessmentCountQuery query = new InUseAssessmentCountQuery(id);
    _pm.runDbQuery(query, con);
    return query.getCount();
  }

  // Returns the count of results recorded for the specified asi object
  public int loadInUseQuestionCount(Id id) throws KeyNotFoundException, PersistenceException
  {
    return loadInUseQuestionCount(id, null);
  }

  public int loadInUseQuestionCount(Id id, Connection con)
      throws KeyNotFoundException, PersistenceException
  {
    // Counts result rows directly with no join to attempts, so every recorded result for the asi
    // object is included.
    InUseQuestionCountQuery query = new InUseQuestionCountQuery(id);
    _pm.runDbQuery(query, con);
    return query.getCount();
  }

  /**
   * Declares no checked exceptions and takes no Connection; JdbcQueryHelper runs the SQL itself,
   * and distinct collapses repeats when several results of one question sit under the same
   * assessment result.
   */
  @Override
  public List<Id> loadAssessmentIdsWithResultsForQuestion(Id questionId)
  {
    // get all the assessment ids for which there are results for the question with the specified id:
    // 1. qr is the question result (qr.qti_asi_data_pk1 = question)
    // 2. sr is the section result that is the question result's parent (qr.parent_pk1 = sr.pk1)
    // 3. ar is the assessment result that is the section result's parent (sr.parent_pk1 = ar.pk1)
    // 4. ar.qti_asi_data_pk1 = assessment.
    JdbcQueryHelper query = new JdbcQueryHelper("select distinct ar.qti_asi_data_pk1 from qti_result_data ar " +
        "join qti_result_data sr on sr.parent_pk1 = ar.pk1 " +
        "join qti_result_data qr on qr.parent_pk1 = sr.pk1 where qr.qti_asi_data_pk1 = ?");
    // Binds the only placeholder, qr.qti_asi_data_pk1, to the question's key.
    query.setId(1, questionId);
    List<Id> result = new ArrayList<Id>();
    try
    {
      query.executeQuery();
      // Each selected value is an asi data key, so it is rebuilt as an Id of AsiObject.DATA_TYPE;
      // no rows gives an empty list.
      while(query.next())
        result.add(query.getId(1, AsiObject.DATA_TYPE));

      return result;
    }
    finally
    {
      // Runs whether the query succeeds or throws, so the helper is closed before the result list
      // reaches the caller.
      query.close();
    }
  }

  public List<ResultObject> loadItemResultsForAttemptAndQuestion(Id attemptId, Id questionId) {
    // The SQL comes from a named external query; the result object map tells it how to unmarshal
    // each row, and values are bound by parameter name.
    ExternalSelectQuery query = ExternalQueryFactory.getInstance().loadSelect("assessment/assessment/load.question.results.by.attempt.and.question");
    query.addMap(ResultObjectDbMap.getResultObjectMapInstance());
    query.setValue("attemptId", attemptId);
    query.setValue("questionId", questionId);
    try
    {
      query.run();
      return query.getResults();
    }
    catch (PersistenceException e)
    {
      // The method declares no checked exceptions, so a persistence failure is rethrown unchecked
      // with the original as its cause.
      throw new PersistenceRuntimeException(e);
    }
  }

  public List<ResultObject> loadItemResultsForAttemptAndCanvasElement(Id attemptId, Id canvasElementId) {
    // Same pattern as the per-question load, keyed on a canvas element instead of a question.
    ExternalSelectQuery query = ExternalQueryFactory.getInstance().loadSelect("assessment/assessment/load.question.results.by.attempt.and.canvas.element");
    query.addMap(ResultObjectDbMap.getResultObjectMapInstance());
    query.setValue("attemptId", attemptId);
    query.setValue("canvasElementId", canvasElementId);
    try
    {
      query.run();
      return query.getResults();
    }
    catch (PersistenceException e)
    {
      throw new PersistenceRuntimeException(e);
    }
  }


  /**
   * Passes the graded question result ids of each question in the course's assessments to the row handler.
   */
  @Override
  public void loadGradedQuestionResultIdsForUpgrade(Id courseId, RowHandler rh)
  {
    // Starts as null so the finally block can tell whether the helper was ever created before
    // closing it.
    JdbcQueryHelper jq = null;
    try
    {
      // Walks three asi data rows down their parent chain: qa rows for the course, their qs
      // children, and the qq grandchildren, returning the qq keys. The numeric filters on qa are
      // applied exactly as written.
      jq = new JdbcQueryHelper("select qq.pk1 from qti_asi_data qq, qti_asi_data qs, qti_asi_data qa where qa.crsmain_pk1=? and qa.bbmd_asi_type=1 and qa.bbmd_assessmenttype <> 4 and qs.parent_pk1=qa.pk1 and qq.parent_pk1=qs.pk1");
      jq.setId(1, courseId);
      jq.executeQuery();
      
      while (jq.next())
      {
        // The key is read as a plain Integer and bound below as the questionId value of the
        // external query.
        Integer questionId = jq.getInt(1);
        // A fresh external query is loaded for each question while the outer result set is still
        // open, so each question's result ids reach rh before the next question row is read.
        ExternalSelectQuery query = ExternalQueryFactory.getInstance().loadSelect("assessment/assessment/load.graded.question.results.ids.for.upgrade");
        // The custom preparer keeps the query's own SQL and bindings, but sets a fetch size of
        // 1000 and forward fetch direction so large result sets are pulled from the driver in
        // batches.
        query.setStatementPreparer(new StatementPreparer()
        {
          @Override
          public PreparedStatement execute(ExternalQueryHelper helper, Connection con) throws SQLException, PersistenceException 
          {
            PreparedStatement stmt = con.prepareStatement(helper.getSql());
            helper.bind(stmt);
            stmt.setFetchSize(1000);
            stmt.setFetchDirection(ResultSet.FETCH_FORWARD);
            return stmt;
          }
        });
        query.setValue("questionId", questionId);
        // Rows go straight to the caller's row handler; nothing is collected or returned by this
        // method.
        query.setRowHandler(rh);
        try
        {
          query.run();
        }
        catch (PersistenceException e)
        {
          // An exception here ends the loop over questions, and the finally block still closes the
          // outer helper.
          throw new PersistenceRuntimeException(e);
        }
      }
    }
    finally
    {
      if (null != jq)
      {
        jq.close();
      }
    }
  }

  /*********************************************************************************************
   * private support classes for ResultObjectDbLoader methods
   *
   *
   *******************************************************************************************
   * LoadResultObjectQuery is used by the following methods:
   *
   *   loadResultObjectById()
   *   loadResultObjectByCriteria()
   *   loadResultObjectsByContainerId()
   *   loadResultObjectsByCriteria()
   *
   */
  static private class LoadResultObjectQuery extends SelectQuery
  {
    /**
     * The RESULT alias must match the alias callers give their criteria, such as IdCriterion(id,
     * "RESULT"), since the criteria SQL is spliced into this query's where clause.
     */
    private static final String RESULT_TABLE_ALIAS = "RESULT";
    private static final String ASI_TABLE_ALIAS = "ASI";
    /**
     * Column label for ASI.parent_pk1; prepareStatement writes it and processRow reads it back by
     * the same name, so the two must stay in step.
     */
    private static final String ASI_CONTAINER_PK1_FIELD = "asiContainerpk1";

    private final SelectionCriteria _criteria;
    private final boolean _usingAsiDataTable;
    private final boolean _loadAsiContainerId;
    /**
     * When set, only the primary key is selected and loadAsiContainerId has no effect on the
     * column list.
     */
    private final boolean _idOnly;

    public LoadResultObjectQuery(SelectionCriteria criteria, boolean usingAsiDataTable,
                                 boolean loadAsiContainerId, boolean idOnly)
    {
      _criteria = criteria;
      // Loading the container id needs ASI.parent_pk1, so it forces the join even when the caller
      // passed usingAsiDataTable as false.
      _usingAsiDataTable = usingAsiDataTable || loadAsiContainerId;
      _loadAsiContainerId = loadAsiContainerId;
      _idOnly = idOnly;
    }

    /**
     * Builds the select statement from the parameters passed to the constructor.
     * Column names are prefixed with table alias names to disambiguate them.
     *
     * Note:  the asi_data table is joined only if _usingAsiDataTable == true.
     */
    @Override
    protected Statement prepareStatement(Connection con)
        throws SQLException, PersistenceException
    {
      DbObjectMap resultObjMap = ResultObjectDbMap.getResultObjectMapInstance();
      DbObjectMap asiObjMap = AsiObjectDbMap.getAsiObjectMapInstance();

      StringBuilder sqlColumns = new StringBuilder();

      if (_idOnly)
      {
        List<DbMapping> primaryKey = new ArrayList<DbMapping>();
        primaryKey.add(resultObjMap.getPrimaryKeyMapping());
        // MappingUtils renders just the primary-key mapping under the RESULT alias, giving a
        // one-column select list.
        sqlColumns.append(MappingUtils.getSelectColumnListSql(primaryKey, RESULT_TABLE_ALIAS, null));
      }
      else
      {
        sqlColumns.append(resultObjMap.getSelectColumnListSql(RESULT_TABLE_ALIAS));

        if (_loadAsiContainerId)
        {
          sqlColumns.append(", ");
          // Appends text of the form ", ASI.parent_pk1 asiContainerpk1 " after the result columns.
          sqlColumns.append(ASI_TABLE_ALIAS + ".parent_pk1 " + ASI_CONTAINER_PK1_FIELD + " ");
        }
      }

      StringBuilder sqlTables = new StringBuilder();
      sqlTables.append(resultObjMap.getTableName() + " " + RESULT_TABLE_ALIAS);
      if (_usingAsiDataTable)
      {
        // The tables are comma-joined; the matching join condition is appended after the criteria
        // in the where clause.
        sqlTables.append(", " + asiObjMap.getTableName() + " " + ASI_TABLE_ALIAS);
      }

      StringBuilder sql = new StringBuilder();
			 if (getBbDatabase().isSqlServer())
			 {
			 	// On SQL Server the criteria may contribute WITH clauses, which must come before
			 	// the select keyword.
			 	sql.append(_criteria.getWithClausesForMSSQL());
			 }
      sql.append("select ");
      sql.append(sqlColumns.toString());
      sql.append(" from " + sqlTables.toString());
      // The criteria supply the only placeholders in this statement, which is why marshal below
      // starts binding at offset 0.
      sql.append(" where " + _criteria.toSql());
      if (_usingAsiDataTable)
      {
        // Pairs each result row with the asi row it refers to through qti_asi_data_pk1; without it
        // the comma join would pair every result with every asi row.
        sql.append ("  and " + RESULT_TABLE_ALIAS + "." + "qti_asi_data_pk1"
                  + " = " +  ASI_TABLE_ALIAS + "." + "pk1");
      }
      sql.append(" order by  ");
      // Sorting by parent, then position, then pk1 groups siblings and fixes their order; for
      // example (parent 5, position 2, pk1 9) and (parent 5, position 1, pk1 12) come out as 12
      // then 9.
      sql.append(RESULT_TABLE_ALIAS + "." + "parent_pk1" + ", "
              + RESULT_TABLE_ALIAS + "." + "position" + ", "
              + RESULT_TABLE_ALIAS + "." + "pk1" + " ");

      PreparedStatement stmt = con.prepareStatement(sql.toString());
      // Binds the criteria's parameter values into the placeholders its toSql produced.
      _criteria.marshal(getContainer(), stmt, 0);
      return stmt;
    }

    @Override
    protected void processRow(ResultSet rst)
        throws SQLException, PersistenceException
    {
      DbObjectMap resultObjMap = ResultObjectDbMap.getResultObjectMapInstance();

      if (_idOnly)
      {
        // For id-only loads a map holding just the primary key replaces the full map, so the
        // unmarshaller reads only the one column that was selected.
        DbObjectMap pkMap = new DbBbObjectMap(ResultObject.class, "qti_result_data");
        pkMap.addMapping(resultObjMap.getPrimaryKeyMapping());
        resultObjMap = pkMap;
      }

      // The RESULT alias tells the unmarshaller how the selected columns were prefixed.
      DbBbObjectMapUnmarshaller unmarshaller = new DbBbObjectMapUnmarshaller(resultObjMap, RESULT_TABLE_ALIAS);
      unmarshaller.init(getContainer(), rst);

      ResultObject resultObject = (ResultObject) unmarshaller.unmarshall();

      if (_loadAsiContainerId)
      {
          // The value is an asi data key, so it is wrapped as an Id of AsiObject.DATA_TYPE before
          // being stored on the result.
          int asiContainerId = DbUtil.getInteger(rst, ASI_CONTAINER_PK1_FIELD);
          resultObject.setAsiContainerId(Id.generateId(AsiObject.DATA_TYPE, asiContainerId));
      }

      // addResult collects each row for the base loader, which returns one object from loadObject
      // or the full list from loadList.
      addResult(resultObject);
    }
  }


  /*******************************************************************************************
   * LoadResultObjectWithAsiObjectDataListQuery is used by the following methods:
   *
   *   loadResultObjectsWithAsiObjectsDataListByContainerId()
   *
   *
   */
  static private class LoadResultObjectWithAsiObjectDataListQuery extends DataListSelectQuery<ResultObject>
  {
    private static final String RESULT_TABLE_ALIAS = "RESULT";
    private static final String ASI_TABLE_ALIAS = "ASI";

    private final SelectionCriteria _criteria;

    public LoadResultObjectWithAsiObjectDataListQuery(SelectionCriteria criteria)
    {
      // The unmarshaller is handed to DataListSelectQuery, which turns each row into a
      // ResultObject.
      super(new DbBbObjectMapUnmarshaller(ResultObjectDbMap.getResultObjectMapInstance(), RESULT_TABLE_ALIAS));
      _criteria = criteria;
      
      ((DbBbObjectMapUnmarshaller)getUnmarshaller()).addNestedMapping("AsiObject",
                                                                      AsiObjectDbMap.getAsiObjectMapInstance(),
                                                                      ASI_TABLE_ALIAS);
    }

    /**
     * Builds the select statement joining the result and asi_data tables.
     * Column names are prefixed with table alias names to disambiguate them.
     */
    @Override
    protected Statement prepareStatement(Connection con)
        throws SQLException, PersistenceException
    {
      DbObjectMap resultObjMap = ResultObjectDbMap.getResultObjectMapInstance();
      DbObjectMap asiObjMap = AsiObjectDbMap.getAsiObjectMapInstance();

      StringBuilder sqlColumns = new StringBuilder();

      sqlColumns.append(resultObjMap.getSelectColumnListSql(RESULT_TABLE_ALIAS));
      sqlColumns.append(", ");
      // Both tables' full column lists are selected, each under its own alias, so the two
      // unmarshallers read separate column sets.
      sqlColumns.append(asiObjMap.getSelectColumnListSql(ASI_TABLE_ALIAS));

      StringBuilder sqlTables = new StringBuilder();
      sqlTables.append(resultObjMap.getTableName() + " " + RESULT_TABLE_ALIAS);
      sqlTables.append(", " + asiObjMap.getTableName() + " " + ASI_TABLE_ALIAS);

      StringBuilder sql = new StringBuilder();
			 if (getBbDatabase().isSqlServer())
			 {
			 	sql.append(_criteria.getWithClausesForMSSQL());
			 }
      sql.append("select ");
      sql.append(sqlColumns.toString());
      sql.append(" from " + sqlTables.toString());
      sql.append(" where " + _criteria.toSql());
      // The join is unconditional here, since every row carries a nested asi object.
      sql.append ("  and " + RESULT_TABLE_ALIAS + "." + "qti_asi_data_pk1"
                  + " = " +  ASI_TABLE_ALIAS + "." + "pk1");

      sql.append(" order by  ");
      sql.append(RESULT_TABLE_ALIAS + "." + "parent_pk1" + ", "
              + RESULT_TABLE_ALIAS + "." + "position" + ", "
              + RESULT_TABLE_ALIAS + "." + "pk1" + " ");

      // scrollable, read-only result set
      PreparedStatement stmt = con.prepareStatement(sql.toString(),
                                                  ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                  ResultSet.CONCUR_READ_ONLY);

      _criteria.marshal(getContainer(), stmt, 0);
      return stmt;
    }
  }



  /*******************************************************************************************
   * LoadResultObjectCountQuery is used by the following methods:
   *
   * loadResultObjectCountByCriteria
   *
   */
  static private class LoadResultObjectCountQuery extends SelectQuery
  {
      private static final String RESULT_TABLE_ALIAS = "RESULT";
      /**
       * Fields stay package-visible; the count stays zero if processRow never runs.
       */
      SelectionCriteria _criteria = null;
      int _count = 0;
      
      public LoadResultObjectCountQuery(SelectionCriteria criteria)
      {
          _criteria = criteria;
      }

      public int getCount()
      {
          return _count;
      }


      @Override
      protected Statement prepareStatement(Connection con) throws SQLException, PersistenceException
      {
          DbObjectMap objMap = ResultObjectDbMap.getResultObjectMapInstance();
          
          StringBuilder sql = new StringBuilder();
					 if (getBbDatabase().isSqlServer())
					 {
					 	sql.append(_criteria.getWithClausesForMSSQL());
					 }
          
          StringBuilder sqlTables = new StringBuilder();
          sqlTables.append(objMap.getTableName() + " " + RESULT_TABLE_ALIAS);
          
          // count(pk1) counts only rows with a non-null pk1; with a single table in the from
          // clause the bare column name is unambiguous.
          sql.append("select count(pk1)");
          sql.append(" from " + sqlTables.toString());
          sql.append(" where " + _criteria.toSql());
          
          PreparedStatement stmt = con.prepareStatement(sql.toString());
          _criteria.marshal(getContainer(), stmt, 0);
          
          return stmt;
      }
      
      @Override
      protected void processRow(ResultSet rst) throws SQLException
      {
          // The count query yields one row, so this is the final value returned by getCount.
          _count = rst.getInt(1);
      }
  }


  static private class InUseAssessmentCountQuery extends SelectQuery
  {
    /**
     * The UNSET_ID default is replaced by the constructor argument before the query runs.
     */
    Id _id = Id.UNSET_ID;
    int _count = 0;
    
    public InUseAssessmentCountQuery(Id id)
    {
      _count = 0;
      _id = id;
    }
    
    @Override
    protected Statement prepareStatement(Connection con) throws SQLException
    {
      StringBuilder sql = new StringBuilder();
      sql.append("select count(*) ");
      sql.append(" from qti_result_data qrd, attempt a ");
      // "A" and "a" name the same alias, since unquoted SQL identifiers are not case sensitive;
      // each attempt whose result row refers to the asi object adds one to the count.
      sql.append(" where A.QTI_RESULT_DATA_PK1=qrd.pk1 and qrd.qti_asi_data_pk1=? ");
      
      PreparedStatement stmt = con.prepareStatement(sql.toString());
      
      // Binds the asi object key to the only placeholder.
      Bb5Util.setId(stmt, 1, _id);
      
      return stmt;
    }
    
    @Override
    protected void processRow(ResultSet rst) throws SQLException
    {
      _count = rst.getInt(1);
    }
    
    public int getCount()
    {
      return _count;
    }
  }
  
  
  static private class InUseQuestionCountQuery extends SelectQuery
  {
    Id _id = Id.UNSET_ID;
    int _count = 0;
    
    public InUseQuestionCountQuery(Id id)
    {
      _count = 0;
      _id = id;
    }
    
    @Override
    protected Statement prepareStatement(Connection con) throws SQLException
    {
      StringBuilder sql = new StringBuilder();
      sql.append("select count(*) ");
      sql.append(" from qti_result_data qrd ");
      sql.append(" where  ");
      // Filters result rows directly on the asi object key, without a join to attempts.
      sql.append(" qrd.qti_asi_data_pk1=? ");
      
      PreparedStatement stmt = con.prepareStatement(sql.toString());
      
      Bb5Util.setId(stmt, 1, _id);
      
      return stmt;
    }
    
    @Override
    protected void processRow(ResultSet rst) throws SQLException
    {
      _count = rst.getInt(1);
    }
    
    public int getCount()
    {
      return _count;
    }
  }



  /*********************************************************************************************
   * LoadByAncestorIdToDepthQuery is used by the following methods:
   *
   *   loadResultObjectsByAncestorIdToDepth()
   */
  static private class LoadByAncestorIdToDepthQuery extends UnmarshallSelectQuery
  {

    private Id _ancestorId  = null;
    /**
     * MAX_VALUE is the "no limit" value that prepareStatement checks for when deciding whether to
     * add and bind a depth placeholder.
     */
    private int _depth      = Integer.MAX_VALUE;

    public LoadByAncestorIdToDepthQuery (Id ancestorId, int depth)
    {
      _ancestorId = ancestorId;
      _depth      = depth;
    }

    @Override
    public void close()
    {
      super.close();
      // Drops the base class's unmarshaller reference after the normal close.
      _um = null;
    }



    @Override
    protected DbUnmarshaller createUnmarshaller()
    {
      // The "R" alias must match the R alias that both SQL branches below use for qti_result_data.
      DbBbObjectMapUnmarshaller um = new DbBbObjectMapUnmarshaller(ResultObjectDbMap.getResultObjectMapInstance(), "R");
      return um;
    }


    @Override
    protected Statement prepareStatement(Connection con) throws SQLException
    {
      DbObjectMap objMap = ResultObjectDbMap.getResultObjectMapInstance();

      StringBuilder sql = new StringBuilder();
      if (getBbDatabase().isOracle())
      {
        //****************************************************************
        // Oracle: hierarchical query
        //****************************************************************
        sql.append(" SELECT " +objMap.getSelectColumnListSql("R"));
        sql.append("   FROM " + objMap.getTableName() + " R ");
        // START WITH gives the ancestor level 1, so level-1 is the distance below it: depth 0
        // returns just the ancestor, depth 1 adds its direct children.
        if (Integer.MAX_VALUE != _depth)
        {
          // ancestor/descendant depth is limited
          sql.append(" WHERE level-1<=? ");
        }
        // PRIOR on pk1 walks downward: each next row's parent_pk1 equals the previous row's pk1.
        sql.append(" CONNECT BY PRIOR R.pk1=R.parent_pk1 ");
        sql.append(" START WITH R.pk1 = ? ");
        // Oracle puts nulls last by default in ascending order, so NULLS FIRST moves rows with no
        // parent to the front.
        sql.append(" ORDER BY R.parent_pk1 NULLS FIRST, R.position, R.pk1 ");
        //****************************************************************
      }
      else
      {
        //****************************************************************
        // Other databases: recursive common table expression
        //****************************************************************
        sql.append(" WITH qti_result_data_tab ( pk1, lvl ) ");

        sql.append(" AS ");
        // The anchor row is the ancestor itself at lvl 1, the same starting point as Oracle's
        // level.
        sql.append(" ( SELECT pk1, 1 lvl ");
        sql.append("     FROM qti_result_data R ");
        sql.append("    WHERE R.pk1 = ? ");
        sql.append("    UNION ALL ");
        sql.append("   SELECT R.pk1, X.lvl + 1 lvl ");
        sql.append("     FROM qti_result_data R, qti_result_data_tab X ");
        sql.append("    WHERE R.parent_pk1 = X.pk1 ");

        // lvl here is the level of the parent row already in the CTE, so a child is added only
        // while its parent is within depth. With depth 1: the ancestor (lvl 1) admits children at
        // lvl 2, but those admit no grandchildren, matching Oracle's level-1<=1.
        if (Integer.MAX_VALUE != _depth)
        {
          // ancestor/descendant depth is limited
          sql.append("      AND lvl <= ? ");
        }

        sql.append(")");

        sql.append(" SELECT " + objMap.getSelectColumnListSql("R"));
        sql.append("   FROM " + objMap.getTableName() + " R, qti_result_data_tab RY ");
        // Joining on pk1 expands each key collected by the CTE into a full row.
        sql.append("  WHERE R.pk1 = RY.pk1 ");
        // Same ordering as the Oracle branch, but without NULLS FIRST, so where null parents fall
        // depends on the database.
        sql.append("  ORDER BY R.parent_pk1, R.position, R.pk1 ");
        //****************************************************************
      }

      PreparedStatement stmt = con.prepareStatement(sql.toString());

      // Bind order follows placeholder order in the text: in Oracle SQL the depth test comes
      // before START WITH, so depth is 1 and the ancestor 2; in the CTE the ancestor comes first.
      if (getBbDatabase().isOracle() && Integer.MAX_VALUE != _depth)
      {
        DbUtil.setInteger(stmt, 1, _depth);
        Bb5Util.setId(stmt, 2, _ancestorId);
      }
      else if (getBbDatabase().isOracle() && Integer.MAX_VALUE == _depth)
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


  // load the given course's main assessments result objects in a DataList
  public DataList<ResultObject> loadAssessmentResultObjectsByCourseId(Id courseId, Connection con)
                          throws KeyNotFoundException, PersistenceException
  {
    // The DataListSelectQuery keeps its rows after runDbQuery, and getResults returns them.
    LoadAssessmentResultObjectQuery query = new LoadAssessmentResultObjectQuery(courseId);
    _pm.runDbQuery(query, con);
    return query.getResults();
  }


  /*********************************************************************************************
   * LoadAssessmentResultObjectQuery is used by the following methods:
   *
   *   loadAssessmentResultObjectsByCourseId()
   */
  static private class LoadAssessmentResultObjectQuery extends DataListSelectQuery<ResultObject>
  {
    private static final String RESULT_TABLE_ALIAS = "RESULT";
    private static final String ASI_TABLE_ALIAS = "ASI";

    /**
     * UNSET_ID only until the constructor stores the course key.
     */
    private Id _courseId  = Id.UNSET_ID;

    public LoadAssessmentResultObjectQuery (Id courseId)
    {
      super(new DbBbObjectMapUnmarshaller(ResultObjectDbMap.getResultObjectMapInstance(), RESULT_TABLE_ALIAS));
      _courseId = courseId;
    }

    @Override
    protected Statement prepareStatement(Connection con) throws SQLException, PersistenceException
    {
      StringBuilder sql = new StringBuilder();

      sql.append(" SELECT ");
      sql.append(ResultObjectDbMap.getResultObjectMapInstance().getSelectColumnListSql(RESULT_TABLE_ALIAS));
      sql.append(" FROM ");
      sql.append(ResultObjectDbMap.getResultObjectMapInstance().getTableName(RESULT_TABLE_ALIAS) + " , ");
      sql.append(AsiObjectDbMap.getAsiObjectMapInstance().getTableName(ASI_TABLE_ALIAS));
      // "ASI" is written out literally here and must match ASI_TABLE_ALIAS used for the table name
      // above.
      sql.append(" WHERE ASI.crsmain_pk1 = ? ");
      // The type is compared against a quoted literal, unlike the unquoted numeric filter in
      // loadGradedQuestionResultIdsForUpgrade.
      sql.append("   AND ASI.bbmd_asi_type= '1' ");
      sql.append("   AND " + RESULT_TABLE_ALIAS + "." + "qti_asi_data_pk1"
                 + " = " +  ASI_TABLE_ALIAS + ".pk1");

      sql.append(" ORDER BY  ");
      // Rows are grouped by the asi object they refer to rather than by parent_pk1, then by
      // position and pk1 for a stable order.
      sql.append(RESULT_TABLE_ALIAS + "." + "qti_asi_data_pk1" + ", "
                + RESULT_TABLE_ALIAS + "." + "position" + ", "
                + RESULT_TABLE_ALIAS + "." + "pk1" + " ");

      // scrollable, read-only result set
      PreparedStatement stmt = con.prepareStatement(sql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, 
    		  					ResultSet.CONCUR_READ_ONLY);

      // The course key is the only placeholder in this statement.
      Bb5Util.setId(stmt, 1, _courseId);
      return stmt;
    }
  }


}
