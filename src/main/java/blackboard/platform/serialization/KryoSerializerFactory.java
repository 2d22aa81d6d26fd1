package blackboard.platform.serialization;

import java.util.Map;

import com.esotericsoftware.kryo.Serializer;

/**
 * A plug-in that hands the platform the Kryo serializers for the classes Kryo cannot serialize by default.
 */
public interface KryoSerializerFactory
{
  /**
   * Returns the serializers to register, by the class each serializes.
   *
   * @return the serializers
   */
  Map<Class<?>, Serializer<?>> getSerializers();
}
