package blackboard.data;

import java.io.Serializable;

import blackboard.persist.DataType;
import blackboard.persist.Id;

/**
 * Base of the persisted data objects, which keep their values in a {@link BbAttributes} map; the id is the
 * attribute <code>"id"</code>.
 */
public abstract class BbObject implements Serializable
{
  private static final long serialVersionUID = -1020763521795432461L;

  /** The object's attributes, keyed by the names the database mappings use. */
  protected BbAttributes _bbAttributes = new BbAttributes();

  /**
   * Creates an object with an unset id.
   */
  protected BbObject()
  {
    // Defines "id" up front so getId does not throw on a new object. Removing "id" through the
    // attribute map makes getId throw.
    _bbAttributes.setId("id", Id.UNSET_ID);
  }

  /**
   * Returns the object's id.
   *
   * @return the id; {@link Id#UNSET_ID} until the object is persisted
   */
  public Id getId()
  {
    return _bbAttributes.getId("id");
  }

  /**
   * Sets the object's id.
   *
   * @param id the id
   */
  public void setId(Id id)
  {
    _bbAttributes.setId("id", id);
  }

  /**
   * Returns the object's attributes.
   *
   * @return the attribute map, shared with the object
   */
  public BbAttributes getBbAttributes()
  {
    // Not a copy: changes made through it change the object, including its id.
    return _bbAttributes;
  }

  /**
   * Returns the type of this object's ids.
   *
   * @return the data type
   */
  public abstract DataType getDataType();
}
