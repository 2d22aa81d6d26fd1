package blackboard.persist.impl.external;

import blackboard.persist.impl.mapping.DbObjectMap;

import com.google.common.io.Resources;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates named queries from their SQL, the classpath resource
 * <code>/blackboard/persist/impl/external/sql/&lt;key&gt;.sql</code>: one statement, named parameters written
 * <code>:name</code>.
 */
public class ExternalQueryFactory
{
  private static final ExternalQueryFactory INSTANCE = new ExternalQueryFactory();

  /**
   * Only SQL that was found is cached, so a missing key is looked up again on every call.
   */
  private final Map<String, String> _sql = new ConcurrentHashMap<String, String>();

  private ExternalQueryFactory()
  {
  }

  /**
   * @return the factory
   */
  public static ExternalQueryFactory getInstance()
  {
    return INSTANCE;
  }

  /**
   * @param key the query's key, e.g. <code>assessment/assessment/load.category.by.question.id</code>
   * @return the select query, without maps
   * @throws IllegalArgumentException there is no SQL for the key
   */
  public ExternalSelectQuery loadSelect(String key)
  {
    return new ExternalSelectQuery(getSql(key));
  }

  /**
   * @param key the query's key
   * @param map the map that reads the rows and binds the parameters of its mapping names
   * @return the select query
   * @throws IllegalArgumentException there is no SQL for the key
   */
  public ExternalSelectQuery loadSelect(String key, DbObjectMap map)
  {
    // The map is added right after creation, so it is the first map and the one that reads the
    // rows.
    ExternalSelectQuery query = loadSelect(key);
    query.addMap(map);
    return query;
  }

  /**
   * @param key the statement's key
   * @return the insert, update or delete statement
   * @throws IllegalArgumentException there is no SQL for the key
   */
  public ExternalModificationQuery loadModify(String key)
  {
    return new ExternalModificationQuery(getSql(key));
  }

  private String getSql(String key)
  {
    String sql = _sql.get(key);
    // Two threads may both read the same resource; both then store the same text.
    if (sql == null)
    {
      String resource = "/blackboard/persist/impl/external/sql/" + key + ".sql";
      URL url = ExternalQueryFactory.class.getResource(resource);
      if (url == null)
      {
        throw new IllegalArgumentException("No SQL for query " + key + " (" + resource + ")");
      }
      try
      {
        // Trims and drops one trailing semicolon, so "select 1;\n" becomes "select 1".
        sql = Resources.toString(url, StandardCharsets.UTF_8).trim().replaceAll(";$", "");
      }
      catch (IOException e)
      {
        throw new IllegalArgumentException("Cannot read " + resource, e);
      }
      _sql.put(key, sql);
    }
    return sql;
  }
}
