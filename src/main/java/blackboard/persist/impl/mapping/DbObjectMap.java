package blackboard.persist.impl.mapping;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a class to a table: its mappings, in the order added, the first being the primary key by convention. Values
 * are read from and written to objects by mapping name.
 */
public abstract class DbObjectMap
{
  private final String _tableName;
  /**
   * Order matters: it sets the order of the select column list, and lookups return the first
   * match.
   */
  private final List<DbMapping> _mappings = new ArrayList<DbMapping>();

  /**
   * @param tableName the table
   */
  protected DbObjectMap(String tableName)
  {
    _tableName = tableName;
  }

  /**
   * @return a new, empty object of the mapped class
   */
  public abstract Object newObject();

  /**
   * @param obj an object of the mapped class
   * @param mapping one of the map's mappings
   * @return the object's value for the mapping
   */
  public abstract Object getValue(Object obj, DbMapping mapping);

  /**
   * @param obj an object of the mapped class
   * @param mapping one of the map's mappings
   * @param value the value to set
   */
  public abstract void setValue(Object obj, DbMapping mapping, Object value);

  /**
   * @param mapping a mapping, appended
   */
  public void addMapping(DbMapping mapping)
  {
    _mappings.add(mapping);
  }

  /**
   * Removes the named mapping from this map, if it has it.
   *
   * @param name a mapping name
   */
  public void removeMapping(String name)
  {
    // An absent name removes nothing; with duplicate names only the first is removed.
    _mappings.remove(findMapping(name));
  }

  /**
   * @param name a mapping name
   * @return the mapping
   * @throws IllegalArgumentException the map has no such mapping
   */
  public DbMapping getMapping(String name)
  {
    DbMapping mapping = findMapping(name);
    if (mapping == null)
    {
      throw new IllegalArgumentException("No mapping " + name + " for table " + _tableName);
    }
    return mapping;
  }

  /**
   * @param name a mapping name
   * @return the mapping, or null
   */
  public DbMapping findMapping(String name)
  {
    for (DbMapping mapping : _mappings)
    {
      // Names compare case-sensitively.
      if (mapping.getName().equals(name))
      {
        return mapping;
      }
    }
    return null;
  }

  /**
   * @return the mappings, in order
   */
  public List<DbMapping> getMappings()
  {
    // This is the live list, so changes made through it change the map.
    return _mappings;
  }

  /**
   * @return the primary key's mapping, or null
   */
  public DbMapping getPrimaryKeyMapping()
  {
    // Returns the first mapping flagged as primary key, which need not be the first mapping.
    for (DbMapping mapping : _mappings)
    {
      if (mapping.isPrimaryKey())
      {
        return mapping;
      }
    }
    return null;
  }

  /**
   * @return the table
   */
  public String getTableName()
  {
    return _tableName;
  }

  /**
   * @param alias a table alias
   * @return the table followed by the alias, for a FROM clause
   */
  public String getTableName(String alias)
  {
    // For example, table "t" with alias "a" gives "t a".
    return _tableName + " " + alias;
  }

  /**
   * @param alias the table alias, or null
   * @return the select list of all mapped columns (see {@link MappingUtils#getSelectColumnListSql})
   */
  public String getSelectColumnListSql(String alias)
  {
    return MappingUtils.getSelectColumnListSql(_mappings, alias, null);
  }
}
