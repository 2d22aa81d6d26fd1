package blackboard.util;

/**
 * String helpers.
 */
public class StringUtil
{
  /**
   * Tells whether a string is null, empty or only whitespace.
   *
   * @param s a string or null
   * @return whether <code>s</code> holds no text
   */
  public static boolean isEmpty(String s)
  {
    // trim() removes characters up to the space character, so tabs and newlines count as empty
    // too.
    return s == null || s.trim().length() == 0;
  }

  /**
   * Tells whether a string holds text other than whitespace.
   *
   * @param s a string or null
   * @return <code>!isEmpty(s)</code>
   */
  public static boolean notEmpty(String s)
  {
    return !isEmpty(s);
  }

  /**
   * Cuts a string to a greatest length.
   *
   * @param s a string or null
   * @param maxLength the greatest number of characters
   * @return the first <code>maxLength</code> characters of <code>s</code>; <code>s</code> itself when it is null or
   *         short enough
   */
  public static String truncate(String s, int maxLength)
  {
    // maxLength must not be negative. For example, truncate("abcdef", 3) gives "abc".
    return s == null || s.length() <= maxLength ? s : s.substring(0, maxLength);
  }
}
