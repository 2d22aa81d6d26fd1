package blackboard.persist.qti.results.impl;

import blackboard.base.AppVersion;
import blackboard.data.ValidationException;
import blackboard.data.qti.results.ResultObject;
import blackboard.persist.BbPersistenceManager;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.Bb5Util;
import blackboard.persist.impl.DeleteProcedureQuery;
import blackboard.persist.impl.NewBaseDbPersister;
import blackboard.persist.impl.SimpleDeleteQuery;
import blackboard.persist.impl.StoredProcedureQuery;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.qti.results.ResultObjectDbPersister;
import blackboard.util.ImsResourceIdentifier;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;

/**
 * Writes and deletes qti_result_data rows, and keeps the parent's modification date in step
 * through stored procedures.
 */
public class ResultObjectDbPersisterImpl extends NewBaseDbPersister<ResultObject> implements ResultObjectDbPersister
{
  /**
   * @see blackboard.persist.impl.NewBaseDbPersister#init(blackboard.persist.BbPersistenceManager, blackboard.base.AppVersion)
   */
  public void init(BbPersistenceManager pm, AppVersion version)
  {
    super.init(pm, version);
  }

  /**
   * @see blackboard.persist.qti.results.ResultObjectDbPersister#persist(ResultObject)
   * @param resultObject the object to persist
   */
  @Override
  public void persist(ResultObject resultObject) throws ValidationException, PersistenceException
  {
    // Uses a null connection and updates the parent.
    persist(resultObject, null);
  }

  /**
   * @see blackboard.persist.qti.results.ResultObjectDbPersister#persist(ResultObject, java.sql.Connection)
   */
  @Override
  public void persist(ResultObject resultObject, Connection con) throws ValidationException, PersistenceException
  {
    // The parent date is updated by default.
    persist(resultObject, con, true);
  }

  /**
   * @see blackboard.persist.qti.results.ResultObjectDbPersister#persist(ResultObject, java.sql.Connection, boolean)
   */
  public void persist(ResultObject resultObject, Connection con, boolean updateParent)
    throws ValidationException, PersistenceException
  {
    
    //set the date modified:
    resultObject.getMetadata().setDateModified(Calendar.getInstance());
    
    // The modified date is set before doPersist, so every save stamps the row with the current
    // time. The caching loader's getSince filter relies on this.
    DbObjectMap objMap = ResultObjectDbMap.getResultObjectMapInstance();
    super.doPersist(objMap, resultObject, con);
    // The parent update runs after doPersist. For a new object the id exists only once it is
    // stored, since pk1 is an output column.
    if (updateParent)
    {
      // Passing false skips this step. updateParentDateModified can then be called once after
      // saving several results.
      updateParentDateModified(resultObject.getId(), con);
    }
  }

  /**
   * @see blackboard.persist.qti.results.ResultObjectDbPersister#deleteById(blackboard.persist.Id)
   * 
   * @param id The id of the ResultObject to delete
   */
  @Override
  public void deleteById(Id id) throws KeyNotFoundException, PersistenceException
  {
    deleteById(id, null);
  }
  
  /**
   * @see blackboard.persist.qti.results.ResultObjectDbPersister#deleteById(blackboard.persist.Id, java.sql.Connection)
   * 
   * @param id
   * @param con
   */
  @Override
  public void deleteById(Id id, Connection con) throws KeyNotFoundException, PersistenceException
  {
    DbObjectMap objMap = ResultObjectDbMap.getResultObjectMapInstance();
    // Deletes the single row whose pk1 matches, using the map's delete procedure.
    DeleteProcedureQuery query = new DeleteProcedureQuery(objMap);
    query.addParameter("id", id);

    super.runQuery(query, con);
  }

  /**
   * @see blackboard.persist.qti.results.ResultObjectDbPersister#deleteByAsiObjectId(blackboard.persist.Id)
   * 
   * @param id
   */
  @Override
  public void deleteByAsiObjectId(Id id) throws KeyNotFoundException, PersistenceException
  {
    deleteByAsiObjectId(id, null);
  }
  
  /**
   * @see blackboard.persist.qti.results.ResultObjectDbPersister#deleteByAsiObjectId(blackboard.persist.Id, java.sql.Connection)
   *
   * @param id
   * @param con
   */
  @Override
  public void deleteByAsiObjectId(Id id, Connection con)
    throws KeyNotFoundException, PersistenceException
  {
    // Removes every result of the asi object through qti_result_data_rm, not just one row.
    DeleteByAsiObjectQuery query = new DeleteByAsiObjectQuery(id);
    super.runQuery(query, con);
  }

  
  /**
   * @see blackboard.persist.qti.results.ResultObjectDbPersister#deleteByImsResourceId(ImsResourceIdentifier)
   * 
   * @param primarySourceId
   */
  public void deleteByImsResourceId(ImsResourceIdentifier primarySourceId) 
    throws KeyNotFoundException, PersistenceException 
  {
    deleteByImsResourceId(primarySourceId, null);
  }
  
  /**
   * @see blackboard.persist.qti.results.ResultObjectDbPersister#deleteByImsResourceId(ImsResourceIdentifier, java.sql.Connection)
   * 
   * @param primarySourceId
   * @param con
   */
  public void deleteByImsResourceId(ImsResourceIdentifier primarySourceId, Connection con) 
    throws KeyNotFoundException, PersistenceException 
  {
    DbObjectMap objMap = ResultObjectDbMap.getResultObjectMapInstance();
    SimpleDeleteQuery query = new SimpleDeleteQuery(objMap);
    // Deletes every row whose asi_plirid matches, which may be several rows or none.
    query.addWhere("AsiPlirId", primarySourceId);

    super.runQuery(query, con);
  }
  
  /**
   * BB pseudo-trigger: make sure the parent date modified is in sync
   * @param id
   * @param con
   * @throws KeyNotFoundException
   * @throws PersistenceException
   */
  public void updateParentDateModified(Id id, Connection con) 
    throws KeyNotFoundException, PersistenceException
  {

    // Runs update_qti_res_bbmd_dtmod for the result's pk1. It takes the result id, not the
    // parent's.
    UpdateResultObjectParentBbmdDateModifiedQuery updtDmQuery = 
      new UpdateResultObjectParentBbmdDateModifiedQuery(id);
    
    runQuery(updtDmQuery, con);
  }
  
  
  /**
   * class to support the DeleteByAsiObjectId operation
   * which runs qti_result_data_rm
   */
  private static class DeleteByAsiObjectQuery extends StoredProcedureQuery
  {
    /**
     * create a query to delete results by the asi objectId
     * @param asiObjectId  the asi objectId
     */
    public DeleteByAsiObjectQuery(Id asiObjectId)
    {
      super(STORED_PROCEDURE);

      // The parameter is registered by name, and marshallParams finds its position by that same
      // name, so the two must stay equal.
      addInputParameter(RESULT_OBJECT_ASI_ID_PARAMETER);
      _asiObjectId = asiObjectId;
    }


    /**
     * @see blackboard.persist.impl.StoredProcedureQuery#marshallParams(java.sql.CallableStatement)
     */
    protected void marshallParams(CallableStatement stmt)
      throws SQLException
    {
      // The position comes from the name registered in the constructor.
      Bb5Util.setId(stmt, getColumnPosition(RESULT_OBJECT_ASI_ID_PARAMETER), _asiObjectId);
    }


    private final Id _asiObjectId;
    
    /** the name of the stored procedure to run */
    private static final String STORED_PROCEDURE = "qti_result_data_rm";
    
    /** the parameter marking the asi objectId */
    private static final String RESULT_OBJECT_ASI_ID_PARAMETER = "qti_asi_data_pk1";

  }
  
  /**
   * This stored procedure updates the bbmd_date_modified of the parent asi object
   */
  private static class UpdateResultObjectParentBbmdDateModifiedQuery extends StoredProcedureQuery
  {
    /**
     * Updates the parent asi object's modification date, given the pk1 of one of its results.
     */
    public UpdateResultObjectParentBbmdDateModifiedQuery(Id resultObjectId)
    {
      super(STORED_PROCEDURE);

      // Registered by name, and looked up again by that name in marshallParams.
      addInputParameter(RESULT_OBJECT_ID_PARAMETER);
      _resultObjectId = resultObjectId;
    }


    /**
     * @see blackboard.persist.impl.StoredProcedureQuery#marshallParams(java.sql.CallableStatement)
     */
    protected void marshallParams(CallableStatement stmt)
      throws SQLException
    {
      Bb5Util.setId(stmt, getColumnPosition(RESULT_OBJECT_ID_PARAMETER), _resultObjectId);
    }


    private final Id _resultObjectId;
    
    /** the name of the stored procedure to run */
    private static final String STORED_PROCEDURE = "update_qti_res_bbmd_dtmod";
    
    /** the parameter marking the result objectId */
    private static final String RESULT_OBJECT_ID_PARAMETER = "pk1";

  }


}
