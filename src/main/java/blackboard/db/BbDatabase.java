package blackboard.db;

import blackboard.platform.config.ConfigurationServiceFactory;

/**
 * The configured database, whose type (<code>bbconfig.database.type</code>) selects the SQL dialect.
 */
public class BbDatabase
{
  /**
   * Read once when the class loads, so later changes to the setting are not seen. A missing
   * setting means mssql.
   */
  private static final BbDatabase DEFAULT = new BbDatabase(ConfigurationServiceFactory.getInstance()
      .getBbProperty("bbconfig.database.type", "mssql"));

  private final String _type;

  private BbDatabase(String type)
  {
    _type = type;
  }

  /**
   * Returns the configured database.
   *
   * @return the database
   */
  public static BbDatabase getDefaultInstance()
  {
    return DEFAULT;
  }

  /**
   * @return whether the database is Oracle
   */
  public boolean isOracle()
  {
    // Compared case-insensitively. A type that is neither oracle nor mssql makes both checks
    // false.
    return "oracle".equalsIgnoreCase(_type);
  }

  /**
   * @return whether the database is SQL Server
   */
  public boolean isSqlServer()
  {
    return "mssql".equalsIgnoreCase(_type);
  }

  /**
   * Returns how many parameters a statement may bind: SQL Server accepts 2100, Oracle 1000 in an IN list.
   *
   * @return the number of binding parameters a caller may use in one statement
   */
  public int getMaximumNumberOfBindingParameters()
  {
    // Oracle gives 1000; every other type, unknown ones included, gives 2000.
    return isOracle() ? 1000 : 2000;
  }
}
