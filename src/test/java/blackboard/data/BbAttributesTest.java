package blackboard.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class BbAttributesTest
{
  @Test
  public void safeGettersReplaceNullAndUndefinedValues()
  {
    BbAttributes attributes = new BbAttributes();
    attributes.setString("Title", null);
    attributes.setInteger("Position", null);
    attributes.setFloat("Points", null);
    attributes.setBoolean("Disabled", null);

    assertEquals("", attributes.getSafeString("Title"));
    assertEquals(BbAttributes.SAFE_INTEGER.intValue(), attributes.getSafeInteger("Position"));
    assertEquals(0f, attributes.getSafeFloat("Points"), 0f);
    assertFalse(attributes.getSafeBoolean("Disabled"));
    assertFalse(attributes.getSafeBoolean("Undefined"));
  }

  @Test
  public void readingAnUndefinedOrMistypedAttributeThrows()
  {
    BbAttributes attributes = new BbAttributes();
    attributes.setString("Title", "x");
    attributes.setBoolean("Disabled", null);
    assertNull(attributes.getBoolean("Disabled"));
    for (String name : new String[] { "Undefined", "Title" })
    {
      try
      {
        attributes.getBoolean(name);
        fail(name);
      }
      catch (BbAttributeException e)
      {
        // expected
      }
    }
  }
}
