package blackboard.platform.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hands out the log service, which writes to the <code>java.util.logging</code> logger "blackboard".
 */
public class LogServiceFactory
{
  private static final LogService INSTANCE = new LogService()
  {
    public void logError(String message, Throwable error)
    {
      // A null error logs only the message.
      Logger.getLogger("blackboard").log(Level.SEVERE, message, error);
    }
  };

  /**
   * Returns the log service.
   *
   * @return the log service
   */
  public static LogService getInstance()
  {
    return INSTANCE;
  }
}
