/*
 * Builds one DbObjectMap per annotated class and reads and writes its objects' fields by
 * reflection. getMap caches each map. The AnnotatedMap constructor adds the mappings and records
 * each Column field under its mapping name. getValue and setValue then find that field by mapping
 * name, except for the primary key, which goes through the object's id.
 */
package blackboard.persist.impl.mapping.annotation;

import blackboard.data.AbstractIdentifiable;
import blackboard.persist.DataType;
import blackboard.persist.Id;
import blackboard.persist.impl.mapping.DbIdMapping;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.impl.mapping.DbStringMapping;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds the maps of annotated {@link AbstractIdentifiable} classes: the table from {@link Table}, mapping "id" on
 * the primary key <code>pk1</code> (typed by the class's <code>DATA_TYPE</code>), and one mapping per {@link Column}
 * field, named by its <code>def</code>: an Id field (typed by {@link RefersTo}) or a String field.
 */
public class AnnotationMappingFactory
{
  private static final Map<Class<?>, DbObjectMap> MAPS = new ConcurrentHashMap<Class<?>, DbObjectMap>();

  private AnnotationMappingFactory()
  {
  }

  /**
   * @param type an annotated class
   * @return its map, built once
   */
  public static DbObjectMap getMap(Class<?> type)
  {
    // The check and the put are not atomic, so two threads asking for a new class at once may each
    // build a map, and the later put replaces the earlier one.
    DbObjectMap map = MAPS.get(type);
    if (map == null)
    {
      map = new AnnotatedMap(type);
      MAPS.put(type, map);
    }
    return map;
  }

  private static DataType getDataType(Class<?> type)
  {
    try
    {
      // The field must be public and static, because getField sees only public fields and
      // get(null) reads a static one.
      return (DataType) type.getField("DATA_TYPE").get(null);
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalArgumentException(type.getName() + " has no DATA_TYPE", e);
    }
  }

  private static class AnnotatedMap extends DbObjectMap
  {
    private final Class<?> _type;
    private final Map<String, Field> _fields = new HashMap<String, Field>();

    AnnotatedMap(Class<?> type)
    {
      // The class must carry Table; without it getAnnotation returns null and construction fails.
      super(type.getAnnotation(Table.class).value());
      _type = type;
      addMapping(new DbIdMapping("id", getDataType(type), "pk1", DbMapping.Use.OUTPUT, DbMapping.Use.NONE, true));
      // getDeclaredFields lists only this class's own fields, so Column fields of superclasses are
      // not mapped.
      for (Field field : type.getDeclaredFields())
      {
        Column column = field.getAnnotation(Column.class);
        if (column != null)
        {
          // Lets getValue and setValue reach private fields.
          field.setAccessible(true);
          _fields.put(column.def(), field);
          RefersTo refersTo = field.getAnnotation(RefersTo.class);
          // An Id field needs RefersTo, whose class's DATA_TYPE types the ids; every other field
          // type gets a string mapping.
          addMapping(field.getType() == Id.class
              ? new DbIdMapping(column.def(), getDataType(refersTo.value()), column.value(), DbMapping.Use.INPUT,
                                DbMapping.Use.INPUT, false)
              : new DbStringMapping(column.def(), column.value(), DbMapping.Use.INPUT, DbMapping.Use.INPUT, false));
        }
      }
    }

    @Override
    public Object newObject()
    {
      try
      {
        // Needs a no-argument constructor that this code can call; any failure surfaces as
        // IllegalStateException.
        return _type.getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e)
      {
        throw new IllegalStateException("Cannot create " + _type.getName(), e);
      }
    }

    @Override
    public Object getValue(Object obj, DbMapping mapping)
    {
      // The id lives in AbstractIdentifiable rather than in a Column field, so it is not in
      // _fields.
      if (mapping.isPrimaryKey())
      {
        return ((AbstractIdentifiable) obj).getId();
      }
      try
      {
        // A mapping name with no Column field makes _fields return null and this call fail.
        return _fields.get(mapping.getName()).get(obj);
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }

    @Override
    public void setValue(Object obj, DbMapping mapping, Object value)
    {
      if (mapping.isPrimaryKey())
      {
        ((AbstractIdentifiable) obj).setId((Id) value);
        return;
      }
      try
      {
        _fields.get(mapping.getName()).set(obj, value);
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }
}
