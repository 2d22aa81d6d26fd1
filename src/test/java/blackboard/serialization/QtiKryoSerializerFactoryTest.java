/*
 * Round-trips a VariableSetMap through a Kryo instance that has only the QTI factory's serializers
 * registered. It checks that the copy keeps the set count, the insertion order, each set's
 * variable value and answer, and lookup by ident. Because the idents are not in alphabetical
 * order, a copy that sorted its sets by ident would fail the index checks.
 */
package blackboard.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;

import blackboard.data.qti.asi.item.calculated.VariableSet;
import blackboard.data.qti.asi.item.calculated.VariableSetMap;
import blackboard.data.qti.asi.item.calculated.VariableValue;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class QtiKryoSerializerFactoryTest
{
  @Test
  public void variableSetMapRoundTripKeepsSetsInOrderWithTheirAnswers()
  {
    Kryo kryo = new Kryo();
    for (Map.Entry<Class<?>, Serializer<?>> entry : new QtiKryoSerializerFactory().getSerializers().entrySet())
    {
      kryo.register(entry.getKey(), entry.getValue());
    }
    VariableSetMap map = new VariableSetMap();
    String[] idents = { "set-c", "set-a", "set-b", "set-e", "set-d" };
    for (int i = 0; i < idents.length; i++)
    {
      VariableSet set = new VariableSet();
      set.setIdent(idents[i]);
      set.getVariable("x").setValue(BigDecimal.valueOf(i));
      set.setAnswer(new VariableValue());
      // Answer strings run "10" to "14"; for example, i = 3 gives "13", which must read back as
      // BigDecimal 13.
      set.getAnswer().setValueAsString("1" + i);
      map.putVariableSet(set);
    }

    Output output = new Output(4096);
    kryo.writeObject(output, map);
    VariableSetMap copy = kryo.readObject(new Input(output.toBytes()), VariableSetMap.class);

    assertEquals(idents.length, copy.size());
    for (int i = 0; i < idents.length; i++)
    {
      VariableSet set = copy.getVariableSet(i);
      assertEquals(idents[i], set.getIdent());
      assertEquals(BigDecimal.valueOf(i), set.getVariable("x").getValue());
      assertEquals(new BigDecimal("1" + i), set.getAnswer().getValue());
      // Looking up by ident must return the very instance at index i, so the copy's index and
      // ident views share one set.
      assertSame(set, copy.getVariableSet(idents[i]));
    }
  }
}
