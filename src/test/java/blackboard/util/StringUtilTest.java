package blackboard.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringUtilTest
{
  @Test
  public void truncateKeepsAtMostTheGivenNumberOfCharacters()
  {
    assertEquals("abc", StringUtil.truncate("abcdef", 3));
    assertEquals("ab", StringUtil.truncate("ab", 3));
    assertNull(StringUtil.truncate(null, 3));
  }
}
