/*
 * Supplies Kryo serializers for two calculated-question types, each registered against its
 * concrete class. The map serializer writes a VariableSetMap as an insertion-ordered map from each
 * set's ident to the set, and on read rebuilds the set array in that order. The set serializer
 * writes a VariableSet's own map entries through a MapSerializer, then its ident, then its
 * possibly null answer. Each read must consume values in exactly the order its write produced
 * them, so the two methods of a serializer change together.
 */
package blackboard.serialization;

import blackboard.data.qti.asi.item.calculated.VariableSet;
import blackboard.data.qti.asi.item.calculated.VariableSetMap;
import blackboard.data.qti.asi.item.calculated.VariableValue;
import blackboard.platform.serialization.KryoSerializerFactory;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.serializers.MapSerializer;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * QTI Kryo serializer factory
 */
public class QtiKryoSerializerFactory implements KryoSerializerFactory {
  /**
   * {@inheritDoc}
   */
  @Override
  public Map<Class<?>, Serializer<?>> getSerializers() {
    Map<Class<?>, Serializer<?>> serializers = Maps.newHashMap();
    serializers.put(VariableSetMap.class, new VariableSetMapSerializer());
    serializers.put(VariableSet.class, new VariableSetSerializer());
    return serializers;
  }

  /**
   * Serializes {@link VariableSetMap} so that kryo can serialize the map
   */
  public static class VariableSetMapSerializer extends Serializer<Map> {

    /**
     * One MapSerializer is kept per serializer instance and reused for every write and read.
     */
    private MapSerializer _mapSerializer = new MapSerializer();

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(Kryo kryo, Output output, Map object) {
      Preconditions.checkState(object instanceof VariableSetMap);

      // A LinkedHashMap keeps the sets in array order; if two sets share an ident, the later set
      // replaces the earlier one under the earlier one's position.
      Map<String, VariableSet> wrappedMap = Maps.newLinkedHashMap();
      for(VariableSet set : ((VariableSetMap)object).getVariableSets()) {
        wrappedMap.put(set.getIdent(), set);
      }
      _mapSerializer.write(kryo, output, wrappedMap);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public VariableSetMap read(Kryo kryo, Input input, Class<Map> type) {
      // The requested type must be VariableSetMap or a supertype, so Map.class passes as well.
      Preconditions.checkState(type.isAssignableFrom(VariableSetMap.class));
      VariableSetMap unwrappedMap = new VariableSetMap();
      Map<String, VariableSet> wrappedMap =  Maps.newLinkedHashMap();

      // Unwrap the map to get the variable sets
      wrappedMap = _mapSerializer.read(kryo, input, (Class) wrappedMap.getClass());
      // Each key is copied back into its set, so the set's ident matches the key it was stored
      // under.
      for(Map.Entry<String, VariableSet> entry : wrappedMap.entrySet()) {
        VariableSet set = entry.getValue();
        set.setIdent(entry.getKey());
      }
      VariableSet[] sets = wrappedMap.values().toArray(new VariableSet[wrappedMap.size()]);
      unwrappedMap.setVariableSets(sets);
      return unwrappedMap;
    }
   }

  /**
   * Serializes {@link VariableSet} so kryo can serialize it.
   */
  public static class VariableSetSerializer extends Serializer<Map> {

    private final MapSerializer _mapSerializer = new MapSerializer();

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(Kryo kryo, Output output, Map object) {
      Preconditions.checkState(object instanceof VariableSet);
      VariableSet obj = (VariableSet)object;

      // Serialize the Map part
      _mapSerializer.write(kryo, output, obj);
      // Serialize the rest of the fields
      kryo.writeObject(output, obj.getIdent());
      // The answer may be null, so the nullable form is used here and must be matched by
      // readObjectOrNull on read; the ident goes through writeObject and must not be null.
      kryo.writeObjectOrNull(output, obj.getAnswer(), VariableValue.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map read(Kryo kryo, Input input, Class<Map> type) {
      Preconditions.checkState(type.isAssignableFrom(VariableSet.class));
      // Entries are read first, then the ident, then the answer, mirroring write.
      VariableSet obj = (VariableSet)_mapSerializer.read(kryo, input, type);
      // Deserialize the rest of the fields.
      obj.setIdent(kryo.readObject(input, String.class));
      obj.setAnswer(kryo.readObjectOrNull(input, VariableValue.class));

      return obj;
    }
   }
}
