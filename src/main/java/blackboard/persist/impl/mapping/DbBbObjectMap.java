package blackboard.persist.impl.mapping;

import blackboard.data.BbAttributeException;
import blackboard.data.BbObject;
import blackboard.persist.Id;

/**
 * Maps a {@link BbObject} class to a table. Mapping "id" is the object's id; every other mapping is the
 * BbAttributes value of the same name.
 */
public class DbBbObjectMap extends DbObjectMap
{
  private final Class<? extends BbObject> _objectClass;

  /**
   * @param objectClass the mapped class, which has a no-argument constructor
   * @param tableName the table
   */
  public DbBbObjectMap(Class<? extends BbObject> objectClass, String tableName)
  {
    super(tableName);
    _objectClass = objectClass;
  }

  @Override
  public Object newObject()
  {
    try
    {
      // Only an accessible no-argument constructor works; a missing, inaccessible or throwing one
      // becomes IllegalStateException.
      return _objectClass.getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("Cannot create " + _objectClass.getName(), e);
    }
  }

  @Override
  public Object getValue(Object obj, DbMapping mapping)
  {
    BbObject bbObject = (BbObject) obj;
    if ("id".equals(mapping.getName()))
    {
      return bbObject.getId();
    }
    try
    {
      return bbObject.getBbAttributes().getObject(mapping.getName());
    }
    catch (BbAttributeException e)
    {
      return null;
    }
  }

  @Override
  public void setValue(Object obj, DbMapping mapping, Object value)
  {
    // The id is recognised by the mapping name "id", not by the primary-key flag, and its value
    // must be an Id.
    if ("id".equals(mapping.getName()))
    {
      ((BbObject) obj).setId((Id) value);
    }
    else
    {
      ((BbObject) obj).getBbAttributes().setObject(mapping.getName(), value);
    }
  }
}
