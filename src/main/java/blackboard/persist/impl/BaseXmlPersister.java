package blackboard.persist.impl;

import blackboard.base.AppVersion;
import blackboard.data.BbObject;
import blackboard.persist.BbPersistenceManager;
import blackboard.persist.Id;
import blackboard.persist.Persister;

import org.w3c.dom.Element;

/**
 * Base of the persisters that write objects as XML elements.
 */
public abstract class BaseXmlPersister implements Persister
{
  /** The attribute that holds an element's object id. */
  static final String ID_ATTRIBUTE = "id";

  /** The persistence manager that created the persister. */
  protected BbPersistenceManager _pm;

  @Override
  public void init(BbPersistenceManager pm, AppVersion appVersion)
  {
    _pm = pm;
  }

  /**
   * @param obj an object
   * @param element its element, which gets the object's id in its <code>id</code> attribute
   */
  protected void persistId(BbObject obj, Element element)
  {
    // Shares ID_ATTRIBUTE with BaseXmlLoader.loadId, which reads the id back from the same
    // attribute.
    element.setAttribute(ID_ATTRIBUTE, obj.getId().toExternalString());
  }

  /**
   * Writes a reference to another object.
   *
   * @param id the referenced object's id
   * @param element the element to write it in
   * @param attributeName the attribute that gets the id
   * @return the id to keep for the reference: the same id
   */
  protected Id persistMappedId(Id id, Element element, String attributeName)
  {
    // A null id is written as the unset form _-1_1, yet null is returned, so the caller's
    // reference stays null.
    element.setAttribute(attributeName, (id == null ? Id.UNSET_ID : id).toExternalString());
    return id;
  }
}
