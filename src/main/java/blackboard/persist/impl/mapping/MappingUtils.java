package blackboard.persist.impl.mapping;

import java.util.List;

/**
 * SQL built from mappings.
 */
public class MappingUtils
{
  private MappingUtils()
  {
  }

  /**
   * Returns the comma-separated select list of the mappings' columns. With an alias each column is written
   * <code>alias.column label</code>, the label being the mapping's full column name (<code>aliascolumn</code>), so
   * that labels stay unique when several tables are selected; without an alias, the bare column.
   *
   * @param mappings the mappings
   * @param alias the table alias, or null
   * @param labelPrefix not used: the labels carry no prefix
   * @return the select list, without <code>select</code>
   */
  public static String getSelectColumnListSql(List<DbMapping> mappings, String alias, String labelPrefix)
  {
    StringBuilder sql = new StringBuilder();
    for (DbMapping mapping : mappings)
    {
      // A comma goes before every column but the first. An empty mapping list gives an empty
      // string.
      if (sql.length() > 0)
      {
        sql.append(", ");
      }
      if (alias == null)
      {
        sql.append(mapping.getColumnName());
      }
      else
      {
        // Column and label are separated by a space, with no AS. For alias u, each column is
        // written as u.column followed by its label.
        sql.append(alias).append('.').append(mapping.getColumnName()).append(' ')
            .append(mapping.getFullColumnName(alias));
      }
    }
    return sql.toString();
  }
}
