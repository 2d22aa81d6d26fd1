package blackboard.persist.impl;

import blackboard.persist.impl.mapping.DbObjectMap;

/**
 * Deletes the rows of a map's table whose column equals a value; run it with {@link #run()}.
 */
public class DeleteQuery extends SimpleDeleteQuery
{
  /**
   * @param map the map of the table
   * @param mappingName the mapping of the column
   * @param value the value the column must equal, bound through the mapping
   */
  public DeleteQuery(DbObjectMap map, String mappingName, Object value)
  {
    super(map);
    // One condition is set here; more can still be added through addWhere before the query runs.
    addWhere(mappingName, value);
  }
}
