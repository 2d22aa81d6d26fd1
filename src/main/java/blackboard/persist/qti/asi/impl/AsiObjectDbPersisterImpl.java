package blackboard.persist.qti.asi.impl;

import blackboard.base.AppVersion;
import blackboard.data.BbAttributes;
import blackboard.data.ValidationException;
import blackboard.data.qti.asi.AsiObject;
import blackboard.db.DbUtil;
import blackboard.persist.BbPersistenceManager;
import blackboard.persist.Container;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.Bb5Util;
import blackboard.persist.impl.DeleteProcedureQuery;
import blackboard.persist.impl.JdbcQueryHelper;
import blackboard.persist.impl.NewBaseDbPersister;
import blackboard.persist.impl.SimpleDeleteQuery;
import blackboard.persist.impl.StoredProcedureQuery;
import blackboard.persist.impl.external.ExternalModificationQuery;
import blackboard.persist.impl.external.ExternalQueryFactory;
import blackboard.persist.impl.mapping.DbBbObjectMap;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.qti.asi.AsiObjectDbPersister;
import blackboard.util.ImsResourceIdentifier;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Calendar;

/**
 * Persister for AsiObject rows. Every persist also runs follow-up stored procedures keyed on the
 * saved object's id. The deletes do not run those procedures.
 */
public class AsiObjectDbPersisterImpl extends NewBaseDbPersister<AsiObject> implements AsiObjectDbPersister
{

  // SQL File Statements keys
  private static final String CLEAR_KEYWORDS_BY_COURSE_ID = "assessment/assessment/clear.question.keywords.by.courseid";


  @Override
  public void init(BbPersistenceManager pm, AppVersion appVersion)
  {
    super.init(pm, appVersion);
  }

  @Override
  public void persist(AsiObject ao) throws ValidationException, PersistenceException
  {
    // A null connection leaves the choice of connection to the base persister.
    persist(ao, null);
  }

  public void persist(AsiObject ao, Connection con) throws ValidationException, PersistenceException
  {
    persist(ao, con, true);
  }

  public void persist(AsiObject ao, Connection con, boolean updateAbsScoreMax) throws ValidationException, PersistenceException
  {
    // The modification date is stamped on every persist, before the row is aligned and written.
    ao.getMetadata().setDateModified(Calendar.getInstance());
    ao.alignXmlWithRow();

    DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();

    // it kinda makes sense to treat "SAFE_INTEGER" as an agreed-to null value when setting position.
    // If anything tries to explicitly set the position, we respect what they're asking for. But if they provide
    // "SAFE_INTEGER" and there's no current value for "Position", then we won't include it in the persist
    // so that it can be null
    if (BbAttributes.SAFE_INTEGER.intValue() == ao.getPosition() && !Id.isValidPkId(ao.getId()))
    {
      // leave the shared map whole: drop "Position" from a copy
      objMap = new DbBbObjectMap(AsiObject.class, objMap.getTableName());
      // getAsiObjectMapInstance is called again because objMap now points at the new, empty map.
      objMap.getMappings().addAll(AsiObjectDbMap.getAsiObjectMapInstance().getMappings());
      // Only objects with no valid pk and a SAFE_INTEGER position reach this point. An existing
      // row keeps the Position mapping, so SAFE_INTEGER is written as a real value on update.
      objMap.removeMapping("Position");
    }

    // The id passed to the follow-up procedures is read after this write, not before.
    super.doPersist(objMap, ao, con);

    // update the parent's date modified
    UpdateAsiObjectParentBbmdDateModifiedQuery updtDmQuery = new UpdateAsiObjectParentBbmdDateModifiedQuery(ao.getId());
    // Runs on the same connection as the write.
    runQuery(updtDmQuery, con);
    // update the parent's absolute score max
    if (updateAbsScoreMax)
    {
      // Skipped only when the caller passes false. The one- and two-argument overloads always pass
      // true.
      UpdateAsiObjectParentQmdAbsoluteScoreMaxQuery updtAsmQuery = new UpdateAsiObjectParentQmdAbsoluteScoreMaxQuery(ao.getId());
      runQuery(updtAsmQuery, con);
    }
  }

  @Override
  public void deleteById(Id id) throws KeyNotFoundException, PersistenceException
  {
    deleteById(id, null);
  }

  public void deleteById(Id id, Connection con) throws KeyNotFoundException, PersistenceException
  {
    DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();
    DeleteProcedureQuery query = new DeleteProcedureQuery(objMap);
    // Deletes by primary key through a procedure query. deleteByImsResourceId instead issues a
    // plain delete filtered on PlirId.
    query.addParameter("id", id);
    super.runQuery(query, con);
  }

  @Override
  public void deleteByImsResourceId(ImsResourceIdentifier id) throws KeyNotFoundException, PersistenceException
  {
    deleteByImsResourceId(id, null);
  }

  public void deleteByImsResourceId(ImsResourceIdentifier id, Connection con) throws KeyNotFoundException, PersistenceException
  {
    DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();
    SimpleDeleteQuery query = new SimpleDeleteQuery(objMap);
    // Every row whose PlirId matches is removed, not just one.
    query.addWhere("PlirId", id);
    super.runQuery(query, con);
  }

  @Override
  public void reposition(Id id, int newPosition) throws KeyNotFoundException, PersistenceException
  {
    reposition(id, newPosition, null);
  }

  @Override
  public void reposition(Id id, int newPosition, Connection con) throws KeyNotFoundException, PersistenceException
  {
    // The shifting of positions happens inside reposition_qti_asi_data. This side only passes the
    // id and the target position.
    RepositionAsiObjectQuery query = new RepositionAsiObjectQuery(id, newPosition);
    runQuery(query, con);
  }

  public Id clone(Id id, Id parentId, Id courseId) throws KeyNotFoundException, PersistenceException
  {
    return clone(id, parentId, courseId, null);
  }

  public Id clone(Id id, Id parentId, Id courseId, Connection con) throws KeyNotFoundException, PersistenceException
  {
    CloneAsiObjectQuery query = new CloneAsiObjectQuery(id, parentId, courseId);
    runQuery(query, con);
    // This is the new object's id as read back by processResults. It is not the id of the source
    // object.
    return query.getId();
  }

  // Clear all question keywords for a given courseId
  public void clearKeyWordsAfterUpgrade(Id courseId, Id lastUpgradedId) throws PersistenceException
  {
    // The SQL comes from the external query file under this key, so the bind names courseId and
    // lastUpgradedId must match it. It runs through _pm and never on a caller's connection.
    ExternalModificationQuery updateQuery = ExternalQueryFactory.getInstance().loadModify(CLEAR_KEYWORDS_BY_COURSE_ID);
    updateQuery.setValue("courseId", courseId);
    updateQuery.setValue("lastUpgradedId", lastUpgradedId);
    _pm.runDbQuery(updateQuery);
  }

  public void lockAsiObject(Id asiObjectId)
  {
    // This self-assignment changes no data but takes a row lock on pk1. The lock lasts until the
    // transaction that owns the statement ends.
    JdbcQueryHelper lock = new JdbcQueryHelper("update qti_asi_data set bbmd_asi_type = bbmd_asi_type where pk1 = ?");
    lock.setId(1, asiObjectId);
    lock.executeUpdate();
  }

  /**
   * An implementation of StoredProcedureQuery for the reposition_qti_asi_data procedure
   *
   */
  private static class RepositionAsiObjectQuery extends StoredProcedureQuery
  {
    // ASI Object Id parameter
    private static final String ASI_OBJECT_ID_PARAMETER = "qti_asi_data_pk1";
    // New position parameter
    private static final String NEW_POSITION_PARAMETER = "new_position";
    // The ASI Object id
    private final Id _asiObjectId;
    // The new position
    private final int _newPosition;

    /**
     * Creates an instance of RepositionAsiObjectQuery
     *
     * @param asiObjectId The ASI Object id
     * @param newPosition The new position
     */
    public RepositionAsiObjectQuery(Id asiObjectId, int newPosition)
    {
      super("reposition_qti_asi_data");
      addInputParameter(ASI_OBJECT_ID_PARAMETER);
      addInputParameter(NEW_POSITION_PARAMETER);
      _asiObjectId = asiObjectId;
      _newPosition = newPosition;
    }

    /* (non-Javadoc)
     * @see blackboard.persist.impl.StoredProcedureQuery#marshallParams(java.sql.CallableStatement)
     */
    @Override
    protected void marshallParams(CallableStatement stmt) throws SQLException
    {
      // Parameter positions are looked up by name rather than hard-coded.
      Bb5Util.setId(stmt, getColumnPosition(ASI_OBJECT_ID_PARAMETER), _asiObjectId);
      DbUtil.setInteger(stmt, getColumnPosition(NEW_POSITION_PARAMETER), _newPosition);
    }
  }

  /**
   * An implementation of StoredProcedureQuery for the update_qti_bbmd_dtmod procedure
   *
   */
  private static class UpdateAsiObjectParentBbmdDateModifiedQuery extends StoredProcedureQuery
  {
    // ASI Object Id parameter
    private static final String ASI_OBJECT_ID_PARAMETER = "pk1";
    // The ASI Object id
    private final Id _asiObjectId;

    /**
     * Creates an instance of UpdateAsiObjectParentBbmdDateModifiedQuery
     *
     * @param asiObjectId The ASI Object id
     */
    public UpdateAsiObjectParentBbmdDateModifiedQuery(Id asiObjectId)
    {
      super("update_qti_bbmd_dtmod");
      addInputParameter(ASI_OBJECT_ID_PARAMETER);
      _asiObjectId = asiObjectId;
    }

    /* (non-Javadoc)
     * @see blackboard.persist.impl.StoredProcedureQuery#marshallParams(java.sql.CallableStatement)
     */
    @Override
    protected void marshallParams(CallableStatement stmt) throws SQLException
    {
      Bb5Util.setId(stmt, getColumnPosition(ASI_OBJECT_ID_PARAMETER), _asiObjectId);
    }
  }

  /**
   * An implementation of StoredProcedureQuery for the update_qti_absscore_max procedure
   *
   */
  private static class UpdateAsiObjectParentQmdAbsoluteScoreMaxQuery extends StoredProcedureQuery
  {
    private static final String ASI_OBJECT_ID_PARAMETER = "pk1";
    private final Id _asiObjectId;

    public UpdateAsiObjectParentQmdAbsoluteScoreMaxQuery(Id asiObjectId)
    {
      super("update_qti_absscore_max");
      addInputParameter(ASI_OBJECT_ID_PARAMETER);
      _asiObjectId = asiObjectId;
    }

    @Override
    protected void marshallParams(CallableStatement stmt) throws SQLException
    {
      Bb5Util.setId(stmt, getColumnPosition(ASI_OBJECT_ID_PARAMETER), _asiObjectId);
    }
  }

  /**
   * An implementation of StoredProcedureQuery for the qti_asi_data_clone procedure
   *
   */
  private static class CloneAsiObjectQuery extends StoredProcedureQuery
  {
    private static final String ID_PARAMETER = "pk1";
    private static final String ASI_OBJECT_ID_PARAMETER = "qti_asi_data_pk1";
    private static final String PARENT_ID_PARAMETER = "parent_pk1";
    private static final String COURSE_ID_PARAMETER = "crsmain_pk1";
    private final Id _asiObjectId;
    private final Id _parentId;
    private final Id _courseId;
    private Id _id;

    /**
     * Creates an instance of CloneAsiObjectQuery
     *
     * @param asiObjectId The ASI Object id
     * @param parentId The parent id
     * @param courseId The course id
     */
    public CloneAsiObjectQuery(Id asiObjectId, Id parentId, Id courseId)
    {
      super("qti_asi_data_clone");
      addInputParameter(ASI_OBJECT_ID_PARAMETER);
      addInputParameter(PARENT_ID_PARAMETER);
      addInputParameter(COURSE_ID_PARAMETER);
      // The output parameter carries the pk of the clone.
      addOutputParameter(ID_PARAMETER);
      _asiObjectId = asiObjectId;
      _parentId = parentId;
      _courseId = courseId;
    }

    /**
     * Gets the id
     *
     * @return The id
     */
    public Id getId()
    {
      return _id;
    }

    /* (non-Javadoc)
     * @see blackboard.persist.impl.StoredProcedureQuery#marshallParams(java.sql.CallableStatement)
     */
    @Override
    protected void marshallParams(CallableStatement stmt) throws SQLException
    {
      Bb5Util.setId(stmt, getColumnPosition(ASI_OBJECT_ID_PARAMETER), _asiObjectId);
      Bb5Util.setId(stmt, getColumnPosition(PARENT_ID_PARAMETER), _parentId);
      Bb5Util.setId(stmt, getColumnPosition(COURSE_ID_PARAMETER), _courseId);
      // Register the out parameter only when the id comes back through it. When a result set is
      // used, processResults(ResultSet) supplies the id instead.
      if (!getUseResultSet())
      {
        stmt.registerOutParameter(getColumnPosition(ID_PARAMETER), Types.INTEGER);
      }
    }

    /* (non-Javadoc)
     * @see blackboard.persist.impl.StoredProcedureQuery#processResults(java.sql.CallableStatement)
     */
    @Override
    public void processResults(CallableStatement stmt) throws SQLException
    {
      _id = (Id) unmarshall(getContainer(), stmt, getColumnPosition(ID_PARAMETER));
    }

    /* (non-Javadoc)
     * @see blackboard.persist.impl.StoredProcedureQuery#processResults(java.sql.ResultSet)
     */
    @Override
    public void processResults(ResultSet rst) throws SQLException
    {
      _id = (Id) unmarshall(getContainer(), rst);
    }

    /* (non-Javadoc)
     * @see blackboard.persist.impl.ResultMarshaller#unmarshall(blackboard.persist.Container, java.sql.ResultSet)
     */
    @Override
    public Object unmarshall(Container container, ResultSet rst) throws SQLException
    {
      // Reads the column named pk1 and types it as an AsiObject id.
      return Bb5Util.unmarshallId(rst, ID_PARAMETER, AsiObject.DATA_TYPE, container);
    }

    /* (non-Javadoc)
     * @see blackboard.persist.impl.ResultMarshaller#unmarshall(blackboard.persist.Container, java.sql.CallableStatement, int)
     */
    @Override
    public Object unmarshall(Container container, CallableStatement stmt, int nStartPos) throws SQLException
    {
      return Bb5Util.unmarshallId(stmt, nStartPos, AsiObject.DATA_TYPE, container);
    }
  }

}
