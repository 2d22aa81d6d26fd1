package blackboard.persist.impl;

import blackboard.db.ConnectionManager;
import blackboard.persist.DataType;
import blackboard.persist.Id;
import blackboard.persist.PersistenceRuntimeException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Runs one SQL statement on the given connection, else on the thread's transaction connection if there is one, else
 * on a connection of its own, auto-commit. Database errors are thrown as {@link PersistenceRuntimeException}. After
 * {@link #executeQuery()}, {@link #close()} releases the statement and a connection not given.
 */
public class JdbcQueryHelper
{
  private final String _sql;
  /**
   * TreeMap binds in ascending position order; setting the same position twice keeps the last id.
   */
  private final Map<Integer, Id> _ids = new TreeMap<Integer, Id>();
  /**
   * Never released by close; only a connection obtained in prepare goes back to the
   * ConnectionManager.
   */
  private final Connection _givenCon;
  private Connection _con;
  private PreparedStatement _stmt;
  private ResultSet _rst;

  /**
   * @param sql the statement, with <code>?</code> parameters
   */
  public JdbcQueryHelper(String sql)
  {
    this(sql, null);
  }

  /**
   * @param sql the statement, with <code>?</code> parameters
   * @param con the connection to run it on, which the caller keeps; null as for {@link #JdbcQueryHelper(String)}
   */
  public JdbcQueryHelper(String sql, Connection con)
  {
    _sql = sql;
    _givenCon = con;
  }

  /**
   * @param pos the parameter position
   * @param id the id whose key is bound; null or unset binds NULL
   */
  public void setId(int pos, Id id)
  {
    _ids.put(pos, id);
  }

  /**
   * Runs the statement as a query; read the rows with {@link #next()} and the getters.
   */
  public void executeQuery()
  {
    try
    {
      // The result set stays open for next and the getters, so the caller must call close
      // afterwards.
      _rst = prepare().executeQuery();
    }
    catch (SQLException e)
    {
      // Released here because the caller gets no result set and so would have no reason to call
      // close.
      close();
      throw new PersistenceRuntimeException(e);
    }
  }

  /**
   * Runs the statement as an update and releases it.
   *
   * @return the number of rows changed
   */
  public int executeUpdate()
  {
    try
    {
      return prepare().executeUpdate();
    }
    catch (SQLException e)
    {
      throw new PersistenceRuntimeException(e);
    }
    finally
    {
      // Always released, on success or failure, since an update leaves nothing to read.
      close();
    }
  }

  /**
   * @return whether the query moved to another row
   */
  public boolean next()
  {
    try
    {
      return _rst.next();
    }
    catch (SQLException e)
    {
      throw new PersistenceRuntimeException(e);
    }
  }

  /**
   * @param col the column position
   * @return the column of the current row; 0 for NULL
   */
  public int getInt(int col)
  {
    try
    {
      return _rst.getInt(col);
    }
    catch (SQLException e)
    {
      throw new PersistenceRuntimeException(e);
    }
  }

  /**
   * @param col the column position
   * @param dataType the type of the identified objects
   * @return the id in the column of the current row
   */
  public Id getId(int col, DataType dataType)
  {
    // A NULL column gives Id.generateId with key 0; only Bb5Util.unmarshallId maps NULL to
    // UNSET_ID.
    return Id.generateId(dataType, getInt(col));
  }

  /**
   * Runs the query and releases it.
   *
   * @param dataType the type of the identified objects
   * @return the ids in the first column, in row order
   */
  public List<Id> getAllIds(DataType dataType)
  {
    List<Id> ids = new ArrayList<Id>();
    try
    {
      executeQuery();
      while (next())
      {
        ids.add(getId(1, dataType));
      }
      return ids;
    }
    finally
    {
      close();
    }
  }

  /**
   * Releases the result set, statement and connection.
   */
  public void close()
  {
    try
    {
      if (_rst != null)
      {
        _rst.close();
      }
      if (_stmt != null)
      {
        _stmt.close();
      }
    }
    catch (SQLException e)
    {
      // nothing more to release
    }
    // This is an identity test: a given connection is left to the caller, and only an obtained one
    // is released.
    if (_con != _givenCon)
    {
      ConnectionManager.getDefaultInstance().releaseConnection(_con);
    }
    _rst = null;
    _stmt = null;
    _con = null;
  }

  private PreparedStatement prepare() throws SQLException
  {
    // Every run takes a fresh connection unless one was given.
    _con = _givenCon != null ? _givenCon : ConnectionManager.getDefaultInstance().getConnection();
    _stmt = _con.prepareStatement(_sql);
    for (Map.Entry<Integer, Id> id : _ids.entrySet())
    {
      // Only ids can be bound, so the SQL may use no other kinds of parameters.
      Bb5Util.setId(_stmt, id.getKey(), id.getValue());
    }
    return _stmt;
  }
}
