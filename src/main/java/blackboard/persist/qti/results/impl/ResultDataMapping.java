/*
 * Converts the data blob column of a result row to and from a QTI object with QtiXmlBinder.
 * Reading picks the charset from the stored bytes through QtiEncodingUtil, while both write paths
 * always serialize as UTF-8. I/O failures surface as PersistenceException, and the
 * CallableStatement paths always throw UnsupportedOperationException.
 */
package blackboard.persist.qti.results.impl;

import blackboard.db.DbUtil;
import blackboard.persist.Container;
import blackboard.persist.DatabaseContainer;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbBlobMapping;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.qti.QtiEncodingUtil;
import blackboard.persist.qti.QtiXmlBinder;
import blackboard.persist.qti.QtiXmlBinderFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

@SuppressWarnings("restriction")
public class ResultDataMapping extends DbBlobMapping
{
  /**
   * Constructor
   * 
   * @param name - mapping name - required
   * @param columnName - column name - required
   * @param eInsertUse - Indicate use during insert
   * @param eUpdateUse - Indicate use during update
   */
  public ResultDataMapping(String name, String columnName, DbMapping.Use eInsertUse, DbMapping.Use eUpdateUse, boolean onUpdateAsNull)
  {
    super(name, columnName, eInsertUse, eUpdateUse, onUpdateAsNull);
  }

  /**
   * Unmarshalling from a ResultSet
   */
  public Object unmarshall(Container container, ResultSet rst, String tableAlias)
    throws SQLException, PersistenceException
  {
    try
    {
      // The container must be a DatabaseContainer, since the cast needs its database to read the
      // blob; any other Container type throws ClassCastException.
      byte[] mfbBlob = DbUtil.getBlob(((DatabaseContainer)container).getBbDatabase(), rst, getFullColumnName(tableAlias));
      InputStream stream = new ByteArrayInputStream(mfbBlob);
      
      // The reader's charset comes from QtiEncodingUtil for this stream rather than being fixed,
      // unlike marshall, which always writes UTF-8.
      Object resultObject = _qtiXmlBinder.unmarshal(new InputStreamReader(stream, _qeu.getEncoding(stream)));
      
      return resultObject;
    }
    catch (IOException e)
    {
      // Only IOException is wrapped here; SQLException from reading the blob propagates unchanged
      // to the caller.
      throw new PersistenceException(e);
    }
  }

  /**
   * Unmarshalling from a CallableStatement is not currently implemented
   */
  public Object unmarshall(Container container, CallableStatement stmt, int nStartPos)
  {
    // Callers that read results through stored-procedure output get this exception rather than a
    // value.
    throw new UnsupportedOperationException("Unmarshalling from a CallableStatement is not implemented yet");
  }

  /**
   * Override the DbBlobMapping to WRITE the data in a UTF-8 FORM 
   */
  @Override
  public int marshall(Container container, PreparedStatement stmt, int nStartPos, Object resultObject)
    throws PersistenceException, SQLException
  {
    try
    {
      ByteArrayOutputStream bStream = new ByteArrayOutputStream();
      // The writer encodes characters into the in-memory buffer, whose bytes then become the blob
      // value.
      OutputStreamWriter oWriter = new OutputStreamWriter(bStream, "UTF-8");
      _qtiXmlBinder.marshal(resultObject, oWriter);
      byte[] mfbBlob = bStream.toByteArray();
      // The PreparedStatement variant passes the container's database to DbUtil, so the same
      // DatabaseContainer cast rule applies as in unmarshall.
      DbUtil.setBlob(((DatabaseContainer)container).getBbDatabase(), stmt, nStartPos, mfbBlob);
  
      // return one position filled
      return 1;
    }
    catch (IOException e)
    {
      throw new PersistenceException(e);
    }
  }

  /**
   * Marshalling into a ResultSet
   */
  public int marshall(Container container, ResultSet rst, int nStartPos, Object resultObject) throws SQLException, PersistenceException
  {
    try
    {
      ByteArrayOutputStream bStream = new ByteArrayOutputStream();
      OutputStreamWriter oWriter = new OutputStreamWriter(bStream, "UTF-8");
      _qtiXmlBinder.marshal(resultObject, oWriter);
      byte[] mfbBlob = bStream.toByteArray();
      // The ResultSet variant writes into the current row's column at nStartPos and needs no
      // database handle, so it does no container cast.
      DbUtil.setBlob(rst, nStartPos, mfbBlob);
  
      // return one position filled
      return 1;
    }
    catch (IOException e)
    {
      throw new PersistenceException(e);
    }
  }
  
  /**
   * Output parameter handling from a CallableStatement is not currently implemented
   */
  public void registerOutParameter(CallableStatement stmt, int nStartPos)
  {
    // Output parameters are not supported for this column, so stored procedures cannot return it
    // through this mapping.
    throw new UnsupportedOperationException("Output parameter handling for a CallableStatement is not implemented yet");
  }

  
  // == Instance Fields ======================================================

  private final QtiXmlBinder _qtiXmlBinder = QtiXmlBinderFactory.getInstance();
  /**
   * Each mapping instance has its own encoding helper, while the binder comes from the factory.
   */
  private final QtiEncodingUtil _qeu = new QtiEncodingUtil();
  
}
