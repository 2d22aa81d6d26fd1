package blackboard.persist.impl.mapping;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Maps one named value of an object to a database column: binds it as a parameter and reads it from a row.
 * Subclasses convert between the Java value and the JDBC value.
 */
public abstract class DbMapping
{
  /**
   * How an insert or an update uses the column.
   */
  public enum Use
  {
    /** The value is written. */
    INPUT,
    /** The database produces the value (the generated primary key). */
    OUTPUT,
    /** The column is not written. */
    NONE
  }

  private final String _name;
  private final String _columnName;
  private final Use _insertUse;
  private final Use _updateUse;
  private final boolean _primaryKey;
  private final int _sqlType;

  /**
   * @param name the mapping name, also the name of the object's value
   * @param columnName the column
   * @param insertUse how an insert uses the column
   * @param updateUse how an update uses the column
   * @param primaryKey whether the column is the primary key
   * @param sqlType the JDBC type of the column (java.sql.Types)
   */
  protected DbMapping(String name, String columnName, Use insertUse, Use updateUse, boolean primaryKey, int sqlType)
  {
    _name = name;
    _columnName = columnName;
    _insertUse = insertUse;
    _updateUse = updateUse;
    _primaryKey = primaryKey;
    _sqlType = sqlType;
  }

  /**
   * @return the mapping name
   */
  public String getName()
  {
    return _name;
  }

  /**
   * @return the column
   */
  public String getColumnName()
  {
    return _columnName;
  }

  /**
   * @return how an insert uses the column
   */
  public Use getInsertUse()
  {
    return _insertUse;
  }

  /**
   * @return how an update uses the column
   */
  public Use getUpdateUse()
  {
    return _updateUse;
  }

  /**
   * @return whether the column is the primary key
   */
  public boolean isPrimaryKey()
  {
    return _primaryKey;
  }

  /**
   * Returns the label the column is selected under: the table alias followed by the column, or the bare column
   * without an alias.
   *
   * @param alias the table alias, or null
   * @return the label
   */
  public String getFullColumnName(String alias)
  {
    // No separator is added: alias "c" and column "pk1" give the label "cpk1", so the select list
    // must label columns the same way.
    return alias == null ? _columnName : alias + _columnName;
  }

  /**
   * @param value the Java value, or null
   * @return the JDBC value, or null
   * @throws PersistenceException the value has the wrong type
   */
  protected Object toDbValue(Object value) throws PersistenceException
  {
    return value;
  }

  /**
   * @param dbValue the JDBC value, or null
   * @return the Java value
   * @throws PersistenceException the value cannot be converted
   */
  protected Object fromDbValue(Object dbValue) throws PersistenceException
  {
    return dbValue;
  }

  /**
   * Binds the value as a statement parameter.
   *
   * @param container the container
   * @param stmt the statement
   * @param pos the parameter position
   * @param value the Java value, or null
   * @return the number of parameters bound
   * @throws SQLException the parameter cannot be bound
   * @throws PersistenceException the value cannot be converted
   */
  public int marshall(Container container, PreparedStatement stmt, int pos, Object value)
      throws SQLException, PersistenceException
  {
    Object dbValue = toDbValue(value);
    // A null goes through setNull with the column type, so the driver still knows the parameter's
    // type.
    if (dbValue == null)
    {
      stmt.setNull(pos, _sqlType);
    }
    else
    {
      stmt.setObject(pos, dbValue, _sqlType);
    }
    // Callers advance the parameter position by this count.
    return 1;
  }

  /**
   * Writes the value into a column of an updatable result set.
   *
   * @param container the container
   * @param rst the result set, on a row
   * @param pos the column position
   * @param value the Java value, or null
   * @return the number of columns written
   * @throws SQLException the column cannot be written
   * @throws PersistenceException the value cannot be converted
   */
  public int marshall(Container container, ResultSet rst, int pos, Object value)
      throws SQLException, PersistenceException
  {
    // Unlike the statement form, the value is written without a type, and null is passed to
    // updateObject as is.
    rst.updateObject(pos, toDbValue(value));
    return 1;
  }

  /**
   * Reads the value from the row, by the label {@link #getFullColumnName(String)}.
   *
   * @param container the container
   * @param rst the result set, on a row
   * @param alias the table alias, or null
   * @return the Java value
   * @throws SQLException the column cannot be read
   * @throws PersistenceException the value cannot be converted
   */
  public Object unmarshall(Container container, ResultSet rst, String alias) throws SQLException, PersistenceException
  {
    // Columns are read by label, not position, so the select's column order does not matter but
    // the labels must match.
    return fromDbValue(rst.getObject(getFullColumnName(alias)));
  }

  /**
   * Reads the value from an output parameter.
   *
   * @param container the container
   * @param stmt the executed statement
   * @param pos the parameter position
   * @return the Java value
   * @throws SQLException the parameter cannot be read
   * @throws PersistenceException the value cannot be converted
   */
  public Object unmarshall(Container container, CallableStatement stmt, int pos)
      throws SQLException, PersistenceException
  {
    // The position must match the one registered with registerOutParameter.
    return fromDbValue(stmt.getObject(pos));
  }

  /**
   * Registers the column's type for an output parameter.
   *
   * @param stmt the statement
   * @param pos the parameter position
   * @throws SQLException the parameter cannot be registered
   */
  public void registerOutParameter(CallableStatement stmt, int pos) throws SQLException
  {
    // Registers the same JDBC type that binding uses.
    stmt.registerOutParameter(pos, _sqlType);
  }
}
