/*
 * Declares the write side for QTI objects: persist, delete by Id or IMS resource identifier,
 * reposition, clone into a new parent and course, lock, and clear keywords after an upgrade. Most
 * operations pair a keys-only form with a Connection form, and implementations come from the
 * Default factory keyed by TYPE.
 */
package blackboard.persist.qti.asi;

import blackboard.data.ValidationException;
import blackboard.data.qti.asi.AsiObject;
import blackboard.persist.DbPersisterFactory;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.Persister;
import blackboard.util.ImsResourceIdentifier;

import java.sql.Connection;

/**
 * Interface that defines ASI persistence operations.
 * 
 */
public interface AsiObjectDbPersister extends Persister
{
  /**
   * Silences compiler warnings about this TYPE hiding an inherited field of the same name.
   */
  @SuppressWarnings("hiding")
  public static final String TYPE = "AsiObjectDbPersister";
  public static final DbPersisterFactory<AsiObjectDbPersister> Default = DbPersisterFactory.newInstance(AsiObjectDbPersister.class, TYPE);

  public void persist(AsiObject asiObject) throws ValidationException, PersistenceException;
  
  
  /**
   * Adds an updateAbsScoreMax flag to the Connection form of persist.
   */
  public void persist(AsiObject asiObject, Connection connection, boolean updateAbsScoreMax) throws ValidationException, PersistenceException;
  
  
  public void persist(AsiObject asiObject, Connection connection) throws ValidationException, PersistenceException;

  public void deleteById(Id id) throws KeyNotFoundException, PersistenceException;

  public void deleteById(Id id, Connection conn) throws KeyNotFoundException, PersistenceException;

  public void deleteByImsResourceId(ImsResourceIdentifier resourceId) throws KeyNotFoundException, PersistenceException;
  public void deleteByImsResourceId(ImsResourceIdentifier resourceId, Connection connection) throws KeyNotFoundException, PersistenceException;

  /**
   * Moves an object to the given integer position.
   */
  public void reposition(Id id, int position) throws KeyNotFoundException, PersistenceException;
  public void reposition(Id id, int position, Connection conn) throws KeyNotFoundException, PersistenceException;

  /**
   * Returns the Id of the newly created copy, placed under parentId in courseId.
   */
  public blackboard.persist.Id clone(Id sourceId, Id parentId, Id courseId) throws KeyNotFoundException, PersistenceException;
  public blackboard.persist.Id clone(Id sourceId, Id parentId, Id courseId, Connection connection) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Unlike the other operations, lockAsiObject declares no checked exceptions.
   */
  public void lockAsiObject(Id asiObjectId);

  public void clearKeyWordsAfterUpgrade(Id courseId, Id asiDataId) throws PersistenceException;
  
}
