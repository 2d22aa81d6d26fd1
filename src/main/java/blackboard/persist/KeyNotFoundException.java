package blackboard.persist;

/**
 * Thrown when no object exists for the key that was asked for.
 */
public class KeyNotFoundException extends PersistenceException
{
  private static final long serialVersionUID = -1857330274108946573L;

  /**
   * Creates an exception.
   *
   * @param message the key that was not found
   */
  public KeyNotFoundException(String message)
  {
    // A subclass of PersistenceException, so handlers of that also catch missing keys.
    super(message);
  }
}
