package blackboard.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdTest
{
  private static final DataType ASI = new DataType(String.class);

  @Test
  public void idsAreEqualByTypeAndKey()
  {
    Id id = Id.generateId(ASI, 42);
    assertEquals(id, Id.generateId(new DataType(String.class), 42));
    assertEquals(id.hashCode(), Id.generateId(ASI, 42).hashCode());
    assertNotEquals(id, Id.generateId(ASI, 43));
    assertNotEquals(id, Id.generateId(new DataType(Integer.class), 42));
  }

  @Test
  public void externalFormRoundTrips()
  {
    Id id = Id.generateId(ASI, 42);
    assertEquals("_42_1", id.toExternalString());
    assertEquals(id.toExternalString(), id.getExternalString());
    assertEquals(id, Id.toId(ASI, "_42_1"));
    assertSame(Id.UNSET_ID, Id.toId(ASI, Id.UNSET_ID.toExternalString()));
    assertTrue(Id.isValid(id));
    assertFalse(Id.isValid(Id.UNSET_ID));
    assertFalse(Id.isValidPkId(null));
  }

  @Test(expected = IllegalArgumentException.class)
  public void malformedExternalFormIsRejected()
  {
    Id.toId(ASI, "42");
  }
}
