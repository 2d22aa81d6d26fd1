package blackboard.persist.qti.asi.criteria;

import blackboard.persist.Container;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.impl.mapping.Mapping;
import blackboard.persist.qti.asi.impl.AsiObjectDbMap;

import com.google.common.base.Preconditions;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 *
 * Criterion for selecting ASI data based on an Id value. The value to use for the criterion is specified by the
 * callers. Criteria created by this class produce SQL of the form: &lt;alias&gt;.&lt;columnName&gt; = ?, where the
 * alias defaults to ASI.
 */
public abstract class AbstractIdCriterion implements KeyCriterion {

  /**
   * Value matched by this criterion.
   */
  private Id _id;
  /**
   * The alias defaults to "ASI". setAlias rejects null, but an empty alias is only caught later by
   * toSql.
   */
  private String _alias = "ASI";
  private String _columnName;
  private String _mappingName;

  /**
   * Sets the mapping name to be used for marshalling and unmarshalling the value contained in this criterion
   * to and from SQL.  The caller is responsible for ensuring that the mapping returns objects of Id.  Invoking
   * this method with a null value will result in a NullPointerException being thrown.
   *
   * @param mappingName
   *          Name of the mapping used for marshalling the identifier to and from SQL.
   */
  protected final void setMappingName(String mappingName) {
    _mappingName = Preconditions.checkNotNull(mappingName);
  }

  /**
   * Sets an alias to use for the columns used within the criterion. If not set, a default of "ASI" will be used.
   * Invoking this method with a null value will result in a NullPointerException being thrown.
   *
   * @param alias
   *          Name of the alias used in the criterion for the ASI table.
   */
  protected final void setAlias(String alias) {
    _alias = Preconditions.checkNotNull(alias);
  }

  /**
   * Sets the value to be used in the criterion during binding.  Invoking this method with a null value
   * will result in a NullPointerException being thrown.
   *
   * @param id
   *          Value to be used in the criterion.
   */
  protected final void setValue(Id id) {
    _id = Preconditions.checkNotNull(id);
  }

  /**
   *
   * Sets the column name to be used in the criterion. The table alias is prepended when the SQL is generated.
   * Invoking this method with a null value will result in a NullPointerException being thrown.
   *
   * @param columnName
   *          Name of the column to be used for the criterion (without the table prefix).
   */
  protected final void setColumnName(String columnName) {
    _columnName = Preconditions.checkNotNull(columnName);
  }

  /**
   * Generates SQL for this criterion.
   *
   * @return SQL for this criterion
   */
  @Override
  public String toSql() {
    // These checks run when SQL is built, not in the setters. Without the column check, a subclass
    // that never set a column would render "ASI.null = ?" instead of failing.
    Preconditions.checkState(_alias != null && !_alias.isEmpty(),
      "The alias must be set to a non-null or non-empty value");
    Preconditions.checkState(_columnName != null && !_columnName.isEmpty(),
      "The column name must be set to a non-null or non-empty value");
    // For example, alias "ASI" and column "pk1" give "ASI.pk1 = ?". This has exactly one
    // placeholder, matching the single value that bind consumes.
    return String.format("%s.%s = ?", _alias, _columnName);
  }

  /**
   * Binds the value previously provided to {@link #setValue(Id) setValue} to the given statement. The mapping
   * previously provided to {@link #setMappingName(String) setMappingName} will be used.
   *
   * @param container
   *          Container used for persisting
   * @param stmt
   *          Statement to use for binding
   * @param parameterIndex
   *          Index of the parameter to use for binding.
   * @return Parameter index for the next parameter to bind to the statement.
   * @throws SQLException
   *           Thrown if there is an issue binding the value to the given statement.
   * @throws PersistenceException
   *           Thrown if there is an issue determining the mapping to use.
   */
  @Override
  public int bind(Container container, PreparedStatement stmt, int parameterIndex) throws SQLException,
      PersistenceException {
    // If setValue or setMappingName was never called, the checks in the overload throw
    // IllegalStateException before anything is bound.
    return bind(container, stmt, parameterIndex, _mappingName, _id);
  }

  /**
   * Binds the value associated with this criterion to the given statement and PreparedStatement.
   *
   * @param container
   *          Container used for persisting SQL
   * @param stmt
   *          Statement to use for binding
   * @param parameterIndex
   *          Index of the parameter to use for binding.
   * @param mappingName
   *          Name of the mapping to use for the binding of the value
   * @param value
   *          Value to be bound to the given statement
   * @return Parameter index for the next parameter to bind to the statement.
   * @throws SQLException
   *           Thrown if there is an issue binding the value to the given statement.
   * @throws PersistenceException
   *           Thrown if there is an issue determining the basic mapping to use.
   */
  protected final int bind(Container container, PreparedStatement stmt, int parameterIndex, String mappingName,
      Object value) throws SQLException, PersistenceException {
    Preconditions.checkState(mappingName != null);
    Preconditions.checkState(value != null);
    DbObjectMap objMap = AsiObjectDbMap.getAsiObjectMapInstance();
    Mapping mapping = objMap.getMapping(mappingName);
    // The incoming index is the last one already used, so it is advanced before marshalling. JDBC
    // parameters are 1-based: starting from 0, the value binds at 1 and 1 is returned, so the next
    // criterion binds at 2.
    parameterIndex++;
    mapping.marshall(container, stmt, parameterIndex, value); // Translate to SQL
    return parameterIndex;
  }

}
