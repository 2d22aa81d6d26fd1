package blackboard.persist.qti.asi;

import blackboard.data.ValidationException;
import blackboard.data.qti.asi.AsiObject;
import blackboard.db.Transaction;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;

import java.sql.Connection;
import java.util.List;

/**
 * Interface that defines db operations on assessment entities.
 * 
 */
@SuppressWarnings("hiding")
public interface AsiObjectManager
{
  /**
   * Persists an AsiObject
   */
  @Transaction
  public void persistAsiObject(AsiObject asiObject, Connection connection) throws ValidationException, PersistenceException;

  
  /**
   * Persists an AsiObject
   */
  @Transaction 
  public void persistAsiObject(AsiObject asiObject, Connection connection, boolean updateAbsScoreMax) throws ValidationException, PersistenceException;

  /**
   * Persists a question set (or random block).
   * 
   * @param blockAsi The ASI object that represents the question block
   * @param questionOrPoolIds Ids of the questions or question pools the block maps
   * @param connection db connection
   */
  @Transaction
  public void persistQuestionSetOrRandomBlock(AsiObject blockAsi, List<Id> questionOrPoolIds, Connection connection) throws ValidationException, PersistenceException;

  @Transaction
  public void persistQuestionSetOrRandomBlock(AsiObject blockAsi, List<Id> questionOrPoolIds, Connection connection, boolean updateAbsScoreMax) throws ValidationException, PersistenceException;
  

  /**
   * Clones a question set (or random block) identified by its source ASI object id.
   * 
   * @param questionOrPoolIds Ids of the questions or question pools the block maps
   */
  @Transaction
  public void cloneQuestionSetOrRandomBlock(Id sourceQuestionBlockAsiId, Id destinationParentId, Id destinationCourseId, List<Id> questionOrPoolIds
      , Connection connection) throws ValidationException, PersistenceException;
  
  
  
}
