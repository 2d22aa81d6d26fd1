package blackboard.platform.log;

/**
 * Writes the platform's log.
 */
public interface LogService
{
  /**
   * Logs an error.
   *
   * @param message what went wrong
   * @param error the cause, or null
   */
  void logError(String message, Throwable error);
}
