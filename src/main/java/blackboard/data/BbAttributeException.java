package blackboard.data;

/**
 * Thrown when an attribute is read that is not defined, or not of the type asked for.
 */
public class BbAttributeException extends RuntimeException
{
  private static final long serialVersionUID = -5369212787364508124L;

  /**
   * Creates an exception.
   *
   * @param message what was wrong with the attribute
   */
  public BbAttributeException(String message)
  {
    // Unchecked, so every attribute getter can throw it without declaring it.
    super(message);
  }
}
