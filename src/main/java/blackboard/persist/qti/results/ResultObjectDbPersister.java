/*
 * Declares write operations for QTI ResultObjects: persisting an object, deleting one by its Id,
 * IMS resource identifier or ASI object Id, and updating a parent's modification date. Most
 * operations come with and without a java.sql.Connection, and implementations are obtained through
 * Default.
 */
package blackboard.persist.qti.results;

import blackboard.data.ValidationException;
import blackboard.data.qti.results.ResultObject;
import blackboard.persist.DbPersisterFactory;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.Persister;
import blackboard.util.ImsResourceIdentifier;

import java.sql.Connection;

public interface ResultObjectDbPersister extends Persister
{
  public static final String TYPE = "ResultObjectDbPersister";

  /**
   * Built once when the interface initializes, from this interface and TYPE.
   */
  static final DbPersisterFactory<ResultObjectDbPersister> Default = DbPersisterFactory.newInstance(ResultObjectDbPersister.class, TYPE);

  public void persist(ResultObject object)
    throws ValidationException, PersistenceException;

  public void persist(ResultObject object, Connection connection)
    throws ValidationException, PersistenceException;

  /**
   * Adds an updateParent flag to the Connection form; the shorter overloads take no such flag.
   */
  public void persist(ResultObject object, Connection connection, boolean updateParent)
    throws ValidationException, PersistenceException;

  public void deleteById(Id resultObjectId)
    throws KeyNotFoundException, PersistenceException;

  public void deleteById(Id resultObjectId, Connection connection)
    throws KeyNotFoundException, PersistenceException;
  
  public void deleteByImsResourceId(ImsResourceIdentifier identifier)
      throws KeyNotFoundException, PersistenceException;

  public void deleteByImsResourceId(ImsResourceIdentifier identifier, Connection connection)
      throws KeyNotFoundException, PersistenceException;
  
  public void deleteByAsiObjectId(Id asiObjectId)
      throws KeyNotFoundException, PersistenceException;

  public void deleteByAsiObjectId(Id asiObjectId, Connection connection)
      throws KeyNotFoundException, PersistenceException;
	
  /**
   * Only a Connection form is declared, so callers must already hold a connection.
   */
  public void updateParentDateModified(Id resultObjectId, Connection connection)
			throws KeyNotFoundException, PersistenceException;
}
