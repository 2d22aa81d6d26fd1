package blackboard.db;

import blackboard.data.ValidationException;
import blackboard.persist.PersistenceException;

import java.sql.Connection;

/**
 * Work run by {@link ConnectionManager#performTransaction(DatabaseTransaction)} in one database transaction.
 */
public abstract class DatabaseTransaction
{
  /**
   * Only used in messages; it need not be unique, since the transaction proxy names each
   * transaction after its method and overloads share a name.
   */
  private final String _name;

  /**
   * @param name the transaction's name, for messages
   */
  public DatabaseTransaction(String name)
  {
    _name = name;
  }

  /**
   * @return the transaction's name
   */
  public String getName()
  {
    return _name;
  }

  /**
   * Does the work on the transaction's connection, which the caller must neither commit nor close.
   *
   * @param con the transaction's connection
   * @throws PersistenceException the work failed; the transaction is rolled back
   * @throws ValidationException the data was invalid; the transaction is rolled back
   */
  public abstract void run(Connection con) throws PersistenceException, ValidationException;
}
