package blackboard.data;

/**
 * Thrown when an object is not valid for storing.
 */
public class ValidationException extends Exception
{
  private static final long serialVersionUID = 1146254961087366815L;

  /**
   * Creates an exception.
   *
   * @param message what is not valid
   */
  public ValidationException(String message)
  {
    // Checked, so callers must handle or declare it.
    super(message);
  }
}
