package blackboard.persist.impl;

import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes an object through its map: an object whose id is unset is inserted with the mappings an insert uses as
 * INPUT, and gets the generated primary key; otherwise its row is updated with the mappings an update uses as INPUT.
 */
public class PersistQuery extends Query
{
  private final DbObjectMap _map;
  private final Object _obj;

  /**
   * @param map the object's map
   * @param obj the object
   */
  public PersistQuery(DbObjectMap map, Object obj)
  {
    _map = map;
    _obj = obj;
  }

  @Override
  protected void execute(Connection con) throws SQLException, PersistenceException
  {
    DbMapping pk = _map.getPrimaryKeyMapping();
    // An unset or invalid key selects insert; any valid key selects update.
    boolean insert = !Id.isValid((Id) _map.getValue(_obj, pk));
    List<DbMapping> mappings = new ArrayList<DbMapping>();
    StringBuilder columns = new StringBuilder();
    StringBuilder values = new StringBuilder();
    for (DbMapping mapping : _map.getMappings())
    {
      // Only mappings marked INPUT for this operation become columns; all other mappings are
      // neither written nor bound.
      if ((insert ? mapping.getInsertUse() : mapping.getUpdateUse()) == DbMapping.Use.INPUT)
      {
        mappings.add(mapping);
        // For mappings a and b, an update builds "a = ?, b = ?", while an insert builds "a, b"
        // with values "?, ?".
        columns.append(columns.length() == 0 ? "" : ", ").append(mapping.getColumnName()).append(insert ? "" : " = ?");
        values.append(values.length() == 0 ? "?" : ", ?");
      }
    }
    String sql;
    if (insert)
    {
      sql = "INSERT INTO " + _map.getTableName() + " (" + columns + ") VALUES (" + values + ")";
    }
    else
    {
      sql = "UPDATE " + _map.getTableName() + " SET " + columns + " WHERE " + pk.getColumnName() + " = ?";
      // The key is bound last, to match the trailing WHERE placeholder.
      mappings.add(pk);
    }
    // Naming the key column makes the driver return it, so the generated key can be read after the
    // insert.
    PreparedStatement stmt = insert ? con.prepareStatement(sql, new String[] { pk.getColumnName() })
                                    : con.prepareStatement(sql);
    try
    {
      int pos = 1;
      for (DbMapping mapping : mappings)
      {
        // marshall returns how many parameters it bound, so a mapping that spans several columns
        // moves pos on by more than one.
        pos += mapping.marshall(getContainer(), stmt, pos, _map.getValue(_obj, mapping));
      }
      stmt.executeUpdate();
      if (insert)
      {
        ResultSet keys = stmt.getGeneratedKeys();
        try
        {
          // The new key is read from the first generated-key row, under its bare column label.
          keys.next();
          _map.setValue(_obj, pk, pk.unmarshall(getContainer(), keys, null));
        }
        finally
        {
          keys.close();
        }
      }
    }
    finally
    {
      stmt.close();
    }
  }
}
