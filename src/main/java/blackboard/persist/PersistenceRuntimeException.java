package blackboard.persist;

/**
 * Carries a persistence failure through code that cannot throw checked exceptions.
 */
public class PersistenceRuntimeException extends RuntimeException
{
  private static final long serialVersionUID = 2608542270493881719L;

  /**
   * Wraps a cause.
   *
   * @param cause the cause, usually a {@link PersistenceException}
   */
  public PersistenceRuntimeException(Throwable cause)
  {
    // Handlers recover the original failure through getCause.
    super(cause);
  }
}
