package blackboard.persist.impl;

import blackboard.persist.PersistenceException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A query whose rows are each unmarshalled into one object by the unmarshaller it creates.
 */
public abstract class UnmarshallSelectQuery extends SelectQuery
{
  /** The unmarshaller, created on the first row. */
  protected DbUnmarshaller _um;

  /**
   * @return a new unmarshaller for the query's rows
   */
  protected abstract DbUnmarshaller createUnmarshaller();

  @Override
  protected void processRow(ResultSet rst) throws SQLException, PersistenceException
  {
    // The unmarshaller is built on the first row only, because init needs the open result set;
    // later rows reuse it.
    if (_um == null)
    {
      _um = createUnmarshaller();
      _um.init(getContainer(), rst);
    }
    addResult(_um.unmarshall());
  }
}
