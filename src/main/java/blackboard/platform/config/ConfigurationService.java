package blackboard.platform.config;

/**
 * Reads the platform's configuration (bb-config.properties).
 */
public interface ConfigurationService
{
  /**
   * Returns the value of a configuration property.
   *
   * @param key the property name
   * @param defaultValue returned when the property is not set
   * @return the configured value, or <code>defaultValue</code>
   */
  String getBbProperty(String key, String defaultValue);
}
