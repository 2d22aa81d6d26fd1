package blackboard.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

import blackboard.data.qti.asi.common.MatText.XmlSpace;
import blackboard.data.qti.asi.item.Response;

public class BbEnumTest
{
  @Test
  public void lookupInitialisesTheClassAndFindsMembersInDeclarationOrder()
  {
    Object cardinality = BbEnum.fromFieldName("Single", Response.Cardinality.class);
    assertSame(Response.Cardinality.SINGLE, cardinality);

    XmlSpace[] values = (XmlSpace[]) BbEnum.getValues(XmlSpace.class);
    assertArrayEquals(new XmlSpace[] { XmlSpace.PRESERVED, XmlSpace.DEFAULT }, values);
    assertSame(XmlSpace.DEFAULT, XmlSpace.fromFieldName("default"));
  }

  @Test(expected = IllegalArgumentException.class)
  public void unknownFieldNameIsRejected()
  {
    XmlSpace.fromFieldName("Preserved");
  }

  @Test
  public void deserialisationGivesBackTheSameMember() throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes))
    {
      out.writeObject(XmlSpace.DEFAULT);
    }
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
    {
      assertSame(XmlSpace.DEFAULT, in.readObject());
    }
  }
}
