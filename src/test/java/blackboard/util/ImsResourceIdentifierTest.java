/*
 * Checks the unsourced identifier form: "URN", "IMS-PLIRID-V0", an empty field and 32 lowercase
 * hex digits, joined by colons. Two identifiers must differ, and the no-argument constructor must
 * give the same form.
 */
package blackboard.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ImsResourceIdentifierTest
{
  @Test
  public void unsourcedIdentifierIsAUniqueUrnThatSplitsOnItsDelimiter()
  {
    String urn = new ImsResourceIdentifier(ImsResourceIdentifier.UrnScheme.UNSOURCED_IMS).toString();
    String[] parts = urn.split(":");
    // The empty field between "::" still counts, so the split yields four parts, with the hex part
    // last.
    assertEquals(4, parts.length);
    assertEquals("URN", parts[0]);
    assertEquals("IMS-PLIRID-V0", parts[1]);
    assertTrue(parts[3], parts[3].matches("[0-9a-f]{32}"));
    assertNotEquals(urn, new ImsResourceIdentifier(ImsResourceIdentifier.UrnScheme.UNSOURCED_IMS).toString());
    assertTrue(new ImsResourceIdentifier().toString().matches("URN:IMS-PLIRID-V0::[0-9a-f]{32}"));
  }
}
