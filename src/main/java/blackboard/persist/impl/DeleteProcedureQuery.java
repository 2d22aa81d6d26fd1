package blackboard.persist.impl;

import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbObjectMap;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Calls the delete procedure of a map's table, <code>&lt;table&gt;_dl</code>, with its parameters bound through the
 * map's mappings.
 */
public class DeleteProcedureQuery extends StoredProcedureQuery
{
  private final DbObjectMap _map;
  private final Map<String, Object> _values = new LinkedHashMap<String, Object>();

  /**
   * @param map the map of the table
   */
  public DeleteProcedureQuery(DbObjectMap map)
  {
    // The procedure is named after the table plus "_dl"; for example, table users calls users_dl.
    super(map.getTableName() + "_dl");
    _map = map;
  }

  /**
   * @param mappingName the mapping of the parameter
   * @param value its value
   */
  public void addParameter(String mappingName, Object value)
  {
    addInputParameter(mappingName);
    _values.put(mappingName, value);
  }

  @Override
  protected void marshallParams(CallableStatement stmt) throws SQLException, PersistenceException
  {
    for (Map.Entry<String, Object> value : _values.entrySet())
    {
      // The position follows the order parameters were added, shifted past any output parameters.
      int pos = getColumnPosition(value.getKey());
      // Each parameter name must also be a mapping of the map, since that mapping does the
      // binding.
      _map.getMapping(value.getKey()).marshall(getContainer(), stmt, pos, value.getValue());
    }
  }
}
