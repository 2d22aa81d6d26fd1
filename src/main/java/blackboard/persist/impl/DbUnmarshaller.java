package blackboard.persist.impl;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Turns result set rows into objects.
 */
public interface DbUnmarshaller
{
  /**
   * Prepares to read the result set; does not move its cursor.
   *
   * @param container the container
   * @param rst the result set
   * @throws SQLException the result set cannot be read
   * @throws PersistenceException the unmarshaller cannot be prepared
   */
  void init(Container container, ResultSet rst) throws SQLException, PersistenceException;

  /**
   * @return the object of the row the result set is on
   * @throws SQLException the row cannot be read
   * @throws PersistenceException a value cannot be unmarshalled
   */
  Object unmarshall() throws SQLException, PersistenceException;
}
