package blackboard.util;

import java.util.UUID;

/**
 * Makes unique identifiers.
 */
public class UuidFactory
{
  /**
   * Creates a random unique identifier.
   *
   * @return 32 lower-case hexadecimal digits
   */
  public static String createUuid()
  {
    // Removing the four hyphens from the 36-character form leaves 32 digits.
    return UUID.randomUUID().toString().replace("-", "");
  }
}
