/*
 * Declares the read operations for QTI results: assessment results, section results, item results
 * and the generic ResultObject. They are looked up by Id, by ImsResourceIdentifier, by a related
 * ASI object, by container or ancestor, or by SelectionCriteria. Most lookups come in a pair, one
 * taking a java.sql.Connection so the caller can run it on a connection it already holds, and one
 * without. Implementations are obtained through the Default factory, which is built with TYPE.
 */
package blackboard.persist.qti.results;

import blackboard.data.qti.asi.AsiMetadata;
import blackboard.data.qti.results.AssessmentResult;
import blackboard.data.qti.results.ItemResult;
import blackboard.data.qti.results.ResultObject;
import blackboard.data.qti.results.SectionResult;
import blackboard.persist.DataList;
import blackboard.persist.DbLoaderFactory;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.Loader;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.RowHandler;
import blackboard.persist.qti.asi.criteria.SelectionCriteria;
import blackboard.util.ImsResourceIdentifier;

import java.sql.Connection;
import java.util.List;

public interface ResultObjectDbLoader extends Loader
{
    /**
     * Key handed to DbLoaderFactory.newInstance together with this interface when Default is
     * built.
     */
    public static final String TYPE = "ResultObjectDbLoader";

    /**
     * Interface fields are implicitly public static final, so Default is created once when the
     * interface initializes and is shared by all callers.
     */
    static final DbLoaderFactory<ResultObjectDbLoader> Default = DbLoaderFactory.newInstance(ResultObjectDbLoader.class, TYPE);


    /**
     * Looks up an AssessmentResult by its own Id; the overload below does the same on a
     * caller-supplied Connection.
     */
    public AssessmentResult loadAssessmentResultById(Id assessmentResultId)
            throws KeyNotFoundException, PersistenceException;
    public AssessmentResult  loadAssessmentResultById(Id assessmentResultId, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    /**
     * Looks up by IMS resource identifier rather than by database Id.
     */
    public AssessmentResult loadAssessmentResultByImsResourceId(ImsResourceIdentifier identifier)
            throws KeyNotFoundException, PersistenceException;
    public AssessmentResult loadAssessmentResultByImsResourceId(ImsResourceIdentifier identifier, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    /**
     * Takes the Id of a descendant result rather than of the assessment result itself, and returns
     * a single AssessmentResult.
     */
    public AssessmentResult loadAssessmentResultByDescendantId(Id descendantId)
            throws KeyNotFoundException, PersistenceException;
    public AssessmentResult loadAssessmentResultByDescendantId(Id descendantId, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    /**
     * Returns a plain List; the DataList variant below exists only with a Connection parameter.
     */
    public List<AssessmentResult> loadAssessmentResultsByCourseId(Id courseId)
            throws KeyNotFoundException, PersistenceException;
    public List<AssessmentResult> loadAssessmentResultsByCourseId(Id courseId, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    public DataList<ResultObject> loadAssessmentResultObjectsByCourseId(Id courseId, Connection connection) throws KeyNotFoundException, PersistenceException;

    /**
     * Narrows the course lookup to one AsiMetadata.BbmdAssessmentType.
     */
    public List<AssessmentResult> loadAssessmentResultsByCourseIdAndType(Id courseId, AsiMetadata.BbmdAssessmentType assessmentType)
            throws KeyNotFoundException, PersistenceException;

    public List<AssessmentResult> loadAssessmentResultsByCourseIdAndType(Id courseId, AsiMetadata.BbmdAssessmentType assessmentType, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    /**
     * Section lookups mirror the assessment ones by Id and IMS identifier, with a container Id in
     * place of the course Id for lists.
     */
    public SectionResult loadSectionResultById(Id sectionResultId)
            throws KeyNotFoundException, PersistenceException;
    public SectionResult loadSectionResultById(Id sectionResultId, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    public SectionResult loadSectionResultByImsResourceId(ImsResourceIdentifier identifier)
            throws KeyNotFoundException, PersistenceException;
    public SectionResult loadSectionResultByImsResourceId(ImsResourceIdentifier identifier,
            Connection connection)
            throws KeyNotFoundException, PersistenceException;

    public List<SectionResult> loadSectionResultsByContainerId(Id containerId)
            throws KeyNotFoundException, PersistenceException;
    public List<SectionResult> loadSectionResultsByContainerId(Id containerId, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    /**
     * Item lookups follow the same Id, IMS identifier and container pattern as sections.
     */
    public ItemResult loadItemResultById(Id itemResultId)
            throws KeyNotFoundException, PersistenceException;
    public ItemResult loadItemResultById(Id itemResultId, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    public ItemResult loadItemResultByImsResourceId(ImsResourceIdentifier identifier)
            throws KeyNotFoundException, PersistenceException;

    public ItemResult loadItemResultByImsResourceId(ImsResourceIdentifier identifier, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    public List<ItemResult> loadItemResultsByContainerId(Id containerId)
            throws KeyNotFoundException, PersistenceException;
    public List<ItemResult> loadItemResultsByContainerId(Id containerId, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    /**
     * Generic lookups return the base ResultObject type rather than a specific result kind.
     */
    public ResultObject loadResultObjectById(Id resultObjectId)
            throws KeyNotFoundException, PersistenceException;

    public ResultObject loadResultObjectById(Id resultObjectId, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    /**
     * Keyed by the Id of the ASI object a result refers to, not by the result's own Id.
     */
    public ResultObject loadResultObjectByAsiObjectId(Id asiObjectId)
            throws KeyNotFoundException, PersistenceException;

    public ResultObject loadResultObjectByAsiObjectId(Id asiObjectId, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    public List<ResultObject> loadResultObjectsByAsiObjectAncestorId(Id ancestorId)
            throws KeyNotFoundException, PersistenceException;

    public List<ResultObject> loadResultObjectsByAsiObjectAncestorId(Id ancestorId, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    public List<ResultObject> loadResultObjectsByContainerId(Id containerId)
            throws KeyNotFoundException, PersistenceException;

    public List<ResultObject> loadResultObjectsByContainerId(Id containerId, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    /**
     * Only the Connection-free form of this variant is declared, while the DataList variant below
     * requires a Connection.
     */
    public List<ResultObject> loadResultObjectsWithAsiContainerIdsByContainerId(Id containerId)
            throws KeyNotFoundException, PersistenceException;

    public DataList<ResultObject> loadResultObjectsWithAsiObjectsDataListByContainerId(Id containerId, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    public List<ResultObject> loadResultObjectsByAncestorIdToDepth(Id ancestorId, int depth)
            throws KeyNotFoundException, PersistenceException;

    public List<ResultObject> loadResultObjectsByAncestorIdToDepth(Id ancestorId, int depth, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    /**
     * Returns one ResultObject for the criteria and declares KeyNotFoundException; the list forms
     * below return several.
     */
    public ResultObject loadResultObjectByCriteria(SelectionCriteria criteria) throws KeyNotFoundException, PersistenceException;

    public ResultObject loadResultObjectByCriteria(SelectionCriteria criteria, Connection connection) throws KeyNotFoundException,
            PersistenceException;

    public List<ResultObject> loadResultObjectsByCriteria(SelectionCriteria criteria) throws KeyNotFoundException, PersistenceException;

    public List<ResultObject> loadResultObjectsWithAsiContainerIdsByCriteria(SelectionCriteria criteria, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    /**
     * Returns only Ids for the criteria instead of full ResultObject instances.
     */
    public List<Id> loadResultObjectsIdsByCriteria(SelectionCriteria criteria, Connection connection)
            throws KeyNotFoundException, PersistenceException;

    public List<ResultObject> loadResultObjectsByCriteria(SelectionCriteria criteria, Connection connection) throws KeyNotFoundException,
        PersistenceException;

    /**
     * Returns an int count for the criteria rather than loading the objects.
     */
    public int loadResultObjectCountByCriteria(SelectionCriteria criteria) throws KeyNotFoundException, PersistenceException;
    public int loadResultObjectCountByCriteria(SelectionCriteria criteria, Connection connection) throws KeyNotFoundException,
            PersistenceException;

    /**
     * Returns an int for an assessment Id; the question count below follows the same pattern, with
     * and without a Connection.
     */
    public int loadInUseAssessmentCount(Id assessmentId) throws KeyNotFoundException, PersistenceException;
    public int loadInUseAssessmentCount(Id assessmentId, Connection connection) throws KeyNotFoundException, PersistenceException;

    public int loadInUseQuestionCount(Id questionId) throws KeyNotFoundException, PersistenceException;
    public int loadInUseQuestionCount(Id questionId, Connection connection) throws KeyNotFoundException, PersistenceException;

    /**
     * These three declare no checked exceptions and have no Connection overload.
     */
    public List<Id> loadAssessmentIdsWithResultsForQuestion(Id questionId);
    public List<ResultObject> loadItemResultsForAttemptAndQuestion(Id attemptId, Id questionId);
    public List<ResultObject> loadItemResultsForAttemptAndCanvasElement(Id attemptId, Id canvasElementId);

    /**
     * Delivers rows to the supplied RowHandler instead of returning a collection.
     */
    void loadGradedQuestionResultIdsForUpgrade(final Id id, RowHandler handler);


    /**
     * Declared without the public modifier, which interface methods have implicitly; it comes in
     * both Connection and Connection-free forms.
     */
    ResultObject loadResultObjectWithAsiContainerIdById(Id ident, Connection connection) throws KeyNotFoundException, PersistenceException;

    ResultObject loadResultObjectWithAsiContainerIdById(Id ident) throws KeyNotFoundException, PersistenceException;
}
