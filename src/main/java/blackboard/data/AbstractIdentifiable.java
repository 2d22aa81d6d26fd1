package blackboard.data;

import java.io.Serializable;

import blackboard.persist.Id;

/**
 * Base of the objects mapped to a table by annotations; holds the id, mapped as <code>"id"</code> on column
 * <code>pk1</code>.
 */
public abstract class AbstractIdentifiable implements Serializable
{
  private static final long serialVersionUID = 2275236370016539286L;

  /**
   * Starts as UNSET_ID rather than null, so getId returns null only after null is set.
   */
  private Id _id = Id.UNSET_ID;

  /**
   * Creates an object with an unset id.
   */
  protected AbstractIdentifiable()
  {
  }

  /**
   * Returns the object's id.
   *
   * @return the id; {@link Id#UNSET_ID} until the object is persisted
   */
  public Id getId()
  {
    return _id;
  }

  /**
   * Sets the object's id.
   *
   * @param id the id
   */
  public void setId(Id id)
  {
    // Not checked; null is stored as given.
    _id = id;
  }
}
