/*
 * Stores an ASI object in one blob column as its QTI XML rendering and rebuilds it when read. The
 * write paths render the object through the QTI XML binder into a UTF-8 byte array, then hand the
 * bytes to DbUtil for either a prepared statement or an updatable result set. The read path
 * fetches the blob bytes, asks QtiEncodingUtil for the charset and unmarshals the XML through the
 * same binder. A separate overload writes the XML to a caller's Writer without touching the
 * database. Both CallableStatement entry points throw a RuntimeException.
 */
package blackboard.persist.qti.asi.impl;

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
import java.io.Writer;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Blob mapping that stores an ASI object as its QTI XML rendering.
 */
public class AsiDataMapping extends DbBlobMapping
{

	/**
	 * One binder from the factory serves every marshal and unmarshal call made by this mapping
	 * instance.
	 */
	private final QtiXmlBinder _qtiXmlBinder = QtiXmlBinderFactory.getInstance();
	private final QtiEncodingUtil _qeu = new QtiEncodingUtil();

	public AsiDataMapping (String name, String columnName, DbMapping.Use eInsertUse,
	                       DbMapping.Use eUpdateUse, boolean primaryKey)
	{
		super (name, columnName, eInsertUse, eUpdateUse, primaryKey);
	}

	/* (non-Javadoc)
	 *
	 * @see
	 * blackboard.persist.impl.mapping.DbBlobMapping#unmarshall(blackboard.persist
	 * .Container, java.sql.ResultSet, java.lang.String)
	 */
	@Override
	public Object unmarshall (Container container, ResultSet rst, String tableAlias) throws SQLException, PersistenceException
	{
		try
		{
			// The container must be a DatabaseContainer, or the cast throws ClassCastException.
			// The column is looked up by its name qualified with the given table alias.
			byte[] mfbBlob = DbUtil.getBlob (((DatabaseContainer) container).getBbDatabase (), rst , getFullColumnName (tableAlias));
			InputStream stream = new ByteArrayInputStream(mfbBlob);
			// The charset comes from QtiEncodingUtil applied to the stream, so reading is not tied
			// to the UTF-8 that the marshall methods write.
			Object asiObject = _qtiXmlBinder.unmarshal (new InputStreamReader(stream,_qeu.getEncoding(stream)));
			return asiObject;
		}
		catch (IOException e)
		{
			// Only IOException is wrapped here, and SQLException from the blob read passes through
			// unchanged.
			throw new PersistenceException (e);
		}
	}

	/* (non-Javadoc)
	 *
	 * @see
	 * blackboard.persist.impl.mapping.DbMapping#unmarshall(blackboard.persist
	 * .Container, java.sql.CallableStatement, int) */
	@Override
	public Object unmarshall (Container container, CallableStatement stmt, int nStartPos)
	{
		throw new RuntimeException ("Unmarshalling from a CallableStatement is not implemented yet");
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * blackboard.persist.impl.mapping.DbBlobMapping#marshall(blackboard.persist
	 * .Container, java.sql.PreparedStatement, int, java.lang.Object)
	 */
	@Override
	public int marshall (Container container, PreparedStatement stmt, int nStartPos, Object asiObject) throws
			SQLException, PersistenceException
	{
		try
		{
			ByteArrayOutputStream bStream = new ByteArrayOutputStream();
			// The stored bytes are UTF-8, whatever the platform default charset is.
			OutputStreamWriter oWriter = new OutputStreamWriter(bStream,"UTF-8");
			_qtiXmlBinder.marshal(asiObject,oWriter);
			byte[] mfbBlob = bStream.toByteArray();
			DbUtil.setBlob (((DatabaseContainer) container).getBbDatabase (), stmt, nStartPos, mfbBlob);
			// The blob fills a single parameter slot at nStartPos, so the method reports one
			// position used.
			return 1;
		}
		catch (IOException e)
		{
			throw new PersistenceException (e);
		}
	}

    /**
     * Method that writes the XML rendering of the <i>asiObject</i> to 
     * <i>oWriter</i>.
     * 
     * @param asiObject
     *   the entity that requires XML rendering
     * @param oWriter
     *   the output writer
     * @throws PersistenceException
     */
	public void marshall (Object asiObject, Writer oWriter) 
			throws PersistenceException
	{
        try 
        {
        	_qtiXmlBinder.marshal(asiObject,oWriter);    
        }
        catch (Exception exc)
        {
        	// Any exception from the binder, runtime ones included, reaches the caller as a
        	// PersistenceException with the message "marshall".
        	throw new PersistenceException ("marshall", exc);
        }
	}
	
	/* (non-Javadoc)
	 *
	 * @see
	 * blackboard.persist.impl.mapping.DbMapping#marshall(blackboard.persist.
	 * Container, java.sql.ResultSet, int, java.lang.Object) */
	@Override
	public int marshall (Container container, ResultSet rst, int nStartPos, Object asiObject) throws
			SQLException, PersistenceException
	{
		try
		{
			ByteArrayOutputStream bStream = new ByteArrayOutputStream();
			OutputStreamWriter oWriter = new OutputStreamWriter(bStream,"UTF-8");
			_qtiXmlBinder.marshal(asiObject,oWriter);
			byte[] mfbBlob = bStream.toByteArray();
			// This overload writes into the result set column at nStartPos and needs no database
			// handle from the container.
			DbUtil.setBlob (rst, nStartPos, mfbBlob);
			return 1;
		}
		catch (IOException e)
		{
			throw new PersistenceException (e);
		}
	}

	/* (non-Javadoc)
	 *
	 * @see
	 * blackboard.persist.impl.mapping.DbMapping#registerOutParameter(java.sql
	 * .CallableStatement, int) */
	@Override
	public void registerOutParameter (CallableStatement stmt, int nStartPos)
	{
		throw new RuntimeException ("Output parameter handling for a CallableStatement is not implemented yet");
	}

}
