package blackboard.platform.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Hands out the platform's configuration service, which reads the file <code>bb-config.properties</code> from the
 * classpath once.
 */
public class ConfigurationServiceFactory
{
  /** Classpath resource of the platform's configuration file. */
  public static final String CONFIG_RESOURCE = "/bb-config.properties";

  /**
   * Loaded once during class initialisation. If reading fails, the class cannot initialise and
   * every later use of it fails as well.
   */
  private static final ConfigurationService INSTANCE = load();

  /**
   * Returns the configuration service.
   *
   * @return the configuration service
   */
  public static ConfigurationService getInstance()
  {
    return INSTANCE;
  }

  private static ConfigurationService load()
  {
    final Properties props = new Properties();
    InputStream in = ConfigurationServiceFactory.class.getResourceAsStream(CONFIG_RESOURCE);
    // A missing file leaves the properties empty, so every lookup returns its default.
    if (in != null)
    {
      try
      {
        try
        {
          // Properties.load reads the stream as ISO 8859-1.
          props.load(in);
        }
        finally
        {
          // The stream is closed even when loading fails.
          in.close();
        }
      }
      catch (IOException e)
      {
        throw new IllegalStateException("Cannot read " + CONFIG_RESOURCE, e);
      }
    }
    return new ConfigurationService()
    {
      public String getBbProperty(String key, String defaultValue)
      {
        return props.getProperty(key, defaultValue);
      }
    };
  }
}
