package blackboard.persist.impl;

import blackboard.data.BbObject;
import blackboard.persist.Container;
import blackboard.persist.PersistenceException;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unmarshalls each row into a new object of a map's class, reading every mapping under the map's table alias;
 * nested maps unmarshall further objects of the same row into BbObject attributes.
 */
public class DbBbObjectMapUnmarshaller implements DbUnmarshaller
{
  private final DbObjectMap _map;
  private final String _alias;
  /**
   * Insertion order decides the order nested objects are set; adding an attribute name again
   * replaces its earlier map.
   */
  private final Map<String, DbBbObjectMapUnmarshaller> _nested = new LinkedHashMap<String, DbBbObjectMapUnmarshaller>();
  private Container _container;
  private ResultSet _rst;

  /**
   * @param map the map of the objects
   * @param alias the table alias the columns are labelled with, or null for bare columns
   */
  public DbBbObjectMapUnmarshaller(DbObjectMap map, String alias)
  {
    _map = map;
    _alias = alias;
  }

  /**
   * Also unmarshalls, from the same row, an object of another map into an attribute of each object.
   *
   * @param attributeName the BbAttributes name of the nested object
   * @param map the nested object's map
   * @param alias the table alias of the nested object's columns
   */
  public void addNestedMapping(String attributeName, DbObjectMap map, String alias)
  {
    _nested.put(attributeName, new DbBbObjectMapUnmarshaller(map, alias));
  }

  @Override
  public void init(Container container, ResultSet rst)
  {
    // Only stores the row source; no column is read until unmarshall is called.
    _container = container;
    _rst = rst;
  }

  @Override
  public Object unmarshall() throws SQLException, PersistenceException
  {
    Object obj = _map.newObject();
    for (DbMapping mapping : _map.getMappings())
    {
      // Every mapping is read under this unmarshaller's alias; a null alias reads bare column
      // labels.
      _map.setValue(obj, mapping, mapping.unmarshall(_container, _rst, _alias));
    }
    for (Map.Entry<String, DbBbObjectMapUnmarshaller> nested : _nested.entrySet())
    {
      // Nested unmarshallers get the container and result set only here, so they are
      // re-initialized for every row.
      nested.getValue().init(_container, _rst);
      ((BbObject) obj).getBbAttributes().setBbObject(nested.getKey(), (BbObject) nested.getValue().unmarshall());
    }
    return obj;
  }
}
