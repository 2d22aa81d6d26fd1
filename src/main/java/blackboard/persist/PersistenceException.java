package blackboard.persist;

/**
 * Thrown when loading or storing data fails.
 */
public class PersistenceException extends Exception
{
  private static final long serialVersionUID = 7415096254937118052L;

  /**
   * Creates an exception.
   *
   * @param message what failed
   */
  public PersistenceException(String message)
  {
    super(message);
  }

  /**
   * Creates an exception with a cause.
   *
   * @param message what failed
   * @param cause the cause
   */
  public PersistenceException(String message, Throwable cause)
  {
    super(message, cause);
  }

  /**
   * Creates an exception with a cause.
   *
   * @param cause the cause
   */
  public PersistenceException(Throwable cause)
  {
    // The message becomes the cause's toString, or null without a cause, as Exception(Throwable)
    // does.
    super(cause);
  }
}
