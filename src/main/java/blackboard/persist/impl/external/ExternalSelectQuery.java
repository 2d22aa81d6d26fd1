package blackboard.persist.impl.external;

import blackboard.persist.PersistenceException;
import blackboard.persist.impl.DbBbObjectMapUnmarshaller;
import blackboard.persist.impl.ResultHandler;
import blackboard.persist.impl.RowHandler;
import blackboard.persist.impl.SelectQuery;
import blackboard.persist.impl.mapping.DbObjectMap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named select query. Its rows go to the result handler if one is set, else to the row handler if one is set,
 * else each is unmarshalled into an object of the first map, read by bare column names.
 */
public class ExternalSelectQuery extends SelectQuery
{
  private final String _sql;
  private final List<DbObjectMap> _maps = new ArrayList<DbObjectMap>();
  private final Map<String, Object> _values = new LinkedHashMap<String, Object>();
  private ResultHandler _resultHandler;
  private RowHandler _rowHandler;
  private StatementPreparer _preparer;
  /**
   * Created on the first row and reused for every later row of this query object.
   */
  private DbBbObjectMapUnmarshaller _um;

  /**
   * @param sql the query's SQL, with named parameters
   */
  public ExternalSelectQuery(String sql)
  {
    _sql = sql;
  }

  /**
   * @param map a map whose mappings bind the parameters of their names; the first map also reads the rows
   */
  public void addMap(DbObjectMap map)
  {
    _maps.add(map);
  }

  /**
   * @param name a named parameter
   * @param value its value
   */
  public void setValue(String name, Object value)
  {
    _values.put(name, value);
  }

  /**
   * @param handler reads the whole result set; its list becomes the results
   */
  public void setResultHandler(ResultHandler handler)
  {
    _resultHandler = handler;
  }

  /**
   * @param handler receives each row; the query then collects no results
   */
  public void setRowHandler(RowHandler handler)
  {
    _rowHandler = handler;
  }

  /**
   * @param preparer builds the statement in place of the default one
   */
  public void setStatementPreparer(StatementPreparer preparer)
  {
    _preparer = preparer;
  }

  @Override
  protected Statement prepareStatement(Connection con) throws SQLException, PersistenceException
  {
    ExternalQueryHelper helper = new ExternalQueryHelper(_sql, _maps, _values, getContainer());
    // A preparer replaces the default preparation and must bind the parameters itself through the
    // helper.
    if (_preparer != null)
    {
      return _preparer.execute(helper, con);
    }
    PreparedStatement stmt = con.prepareStatement(helper.getSql());
    // The statement is closed only when binding fails; on success it is returned open to the
    // caller.
    boolean bound = false;
    try
    {
      helper.bind(stmt);
      bound = true;
    }
    finally
    {
      if (!bound)
      {
        stmt.close();
      }
    }
    return stmt;
  }

  @Override
  protected void processResults(ResultSet rst) throws SQLException, PersistenceException
  {
    // With a result handler, super.processResults is not called; each item of the handler's list
    // is added as a result.
    if (_resultHandler != null)
    {
      for (Object result : _resultHandler.processResults(this, rst))
      {
        addResult(result);
      }
    }
    else
    {
      super.processResults(rst);
    }
  }

  @Override
  protected void processRow(ResultSet rst) throws SQLException, PersistenceException
  {
    if (_rowHandler != null)
    {
      // Rows given to the row handler add no results.
      _rowHandler.processRow(rst);
      return;
    }
    if (_um == null)
    {
      // A null alias reads columns by bare name; with no map added and no handler set, get(0)
      // throws IndexOutOfBoundsException.
      _um = new DbBbObjectMapUnmarshaller(_maps.get(0), null);
      _um.init(getContainer(), rst);
    }
    addResult(_um.unmarshall());
  }
}
