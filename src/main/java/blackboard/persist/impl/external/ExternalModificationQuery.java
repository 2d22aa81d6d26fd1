package blackboard.persist.impl.external;

import blackboard.persist.PersistenceException;
import blackboard.persist.impl.Query;
import blackboard.persist.impl.mapping.DbObjectMap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named insert, update or delete statement; its parameters are bound by their values' Java types.
 */
public class ExternalModificationQuery extends Query
{
  private final String _sql;
  /**
   * Insertion-ordered; setting a name again replaces its value.
   */
  private final Map<String, Object> _values = new LinkedHashMap<String, Object>();

  /**
   * @param sql the statement's SQL, with named parameters
   */
  public ExternalModificationQuery(String sql)
  {
    _sql = sql;
  }

  /**
   * @param name a named parameter
   * @param value its value
   */
  public void setValue(String name, Object value)
  {
    _values.put(name, value);
  }

  @Override
  protected void execute(Connection con) throws SQLException, PersistenceException
  {
    // There are no maps, so every parameter is bound by its value's type: an Id through Bb5Util,
    // anything else through setObject.
    ExternalQueryHelper helper = new ExternalQueryHelper(_sql, Collections.<DbObjectMap>emptyList(), _values,
                                                         getContainer());
    PreparedStatement stmt = con.prepareStatement(helper.getSql());
    try
    {
      helper.bind(stmt);
      // The update count is not returned.
      stmt.executeUpdate();
    }
    finally
    {
      // This runs even when binding or the update throws, so the statement never outlives the
      // call.
      stmt.close();
    }
  }
}
