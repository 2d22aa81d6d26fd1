package blackboard.persist.qti.asi.impl;

import blackboard.data.ValidationException;
import blackboard.data.qti.asi.AsiObject;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.persist.qti.asi.AsiObjectDbPersister;
import blackboard.persist.qti.asi.AsiObjectManager;
import blackboard.persist.qti.asi.QtiBlockMapping;

import java.sql.Connection;
import java.util.List;

/**
 * Thin facade over AsiObjectDbPersister. The block methods also replace the block's
 * QtiBlockMapping rows.
 */
public class AsiObjectManagerImpl implements AsiObjectManager
{

  @Override
  public void persistAsiObject(AsiObject asiObject, Connection con) throws ValidationException, PersistenceException
  {
    AsiObjectDbPersister dbPersister = AsiObjectDbPersister.Default.getInstance();
    // just pass to the db persister
    dbPersister.persist(asiObject, con);
  }

  @Override
  public void persistAsiObject(AsiObject asiObject, Connection con, boolean updateAbsScoreMax) throws ValidationException, PersistenceException
  {
    AsiObjectDbPersister dbPersister = AsiObjectDbPersister.Default.getInstance();
    // just pass to the db persister
    dbPersister.persist(asiObject, con, updateAbsScoreMax);
  }

  @Override
  public void persistQuestionSetOrRandomBlock(AsiObject asiObject, List<Id> questionOrPoolIds, Connection con, boolean updateAbsScoreMax)
      throws ValidationException, PersistenceException
  {
    AsiObjectDbPersister dbPersister = AsiObjectDbPersister.Default.getInstance();
    // just pass to the db persister
    dbPersister.persist(asiObject, con, updateAbsScoreMax);
    // Read after persist, so a newly inserted block's id is used for the mappings.
    Id blockId = asiObject.getId();
    persistQuestionSetOrRandomBlockMapping(questionOrPoolIds, blockId);
  }
  
  @Override
  public void persistQuestionSetOrRandomBlock(AsiObject asiObject, List<Id> questionOrPoolIds, Connection con) throws ValidationException, PersistenceException
  {
    // Defaults updateAbsScoreMax to true, the same as the single-object persist.
    persistQuestionSetOrRandomBlock(asiObject, questionOrPoolIds, con, true);
  }

  @Override
  public void cloneQuestionSetOrRandomBlock(Id blockWrapperId, Id newSectionId, Id courseId, List<Id> questionOrPoolIds, Connection con)
      throws ValidationException, PersistenceException
  {
    // The cloned block gets its mappings from questionOrPoolIds, not from the source block's
    // mappings.
    AsiObjectDbPersister dbPersister = AsiObjectDbPersister.Default.getInstance();
    // Clone the asi object first
    Id newQbId = dbPersister.clone(blockWrapperId, newSectionId, courseId, con);
    // Persist the question set or random block mapping
    persistQuestionSetOrRandomBlockMapping(questionOrPoolIds, newQbId);    
  }

  /**
   * Persists the question set or random block mapping
   *
   * @param questionOrPoolIds The list of question Ids
   * @param blockId The Block Id
   * @throws PersistenceException thrown if there is a general error
   */
  private void persistQuestionSetOrRandomBlockMapping(List<Id> questionOrPoolIds, Id blockId) throws PersistenceException
  {
    // Mappings are replaced, not merged. A null list leaves the block with none, and duplicate ids
    // produce duplicate rows. None of these DAO calls is passed con.
    QtiBlockMappingDAO dao = QtiBlockMappingDAO.get();
    // delete any existing question mappings
    dao.deleteByBlockId(blockId);
    if (null != questionOrPoolIds)
    {
      for (Id qId : questionOrPoolIds)
      {
        QtiBlockMapping map = new QtiBlockMapping();
        map.setQuestionBlockId(blockId);
        map.setQuestionId(qId);
        dao.persist(map);
      }
    }
  }

}
