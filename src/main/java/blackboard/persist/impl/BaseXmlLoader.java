package blackboard.persist.impl;

import blackboard.base.AppVersion;
import blackboard.persist.BbPersistenceManager;
import blackboard.persist.DataType;
import blackboard.persist.Id;
import blackboard.persist.Loader;
import blackboard.persist.PersistenceException;
import blackboard.xml.XmlUtil;

import org.w3c.dom.Element;

/**
 * Base of the loaders that read objects from XML elements.
 */
public abstract class BaseXmlLoader implements Loader
{
  /** The persistence manager that created the loader. */
  protected BbPersistenceManager _pm;

  @Override
  public void init(BbPersistenceManager pm, AppVersion appVersion)
  {
    // Must run before loadId, which reads the container through this manager.
    _pm = pm;
  }

  /**
   * @param dataType the type of the identified object
   * @param element an element written by {@link BaseXmlPersister#persistId}
   * @return the id in the element's <code>id</code> attribute; unset if it has none
   * @throws PersistenceException the attribute holds no id
   */
  protected Id loadId(DataType dataType, Element element) throws PersistenceException
  {
    // getAttribute returns an empty string, not null, for a missing attribute, so parseId always
    // gets a string.
    return XmlUtil.parseId(_pm.getContainer(), dataType, element.getAttribute(BaseXmlPersister.ID_ATTRIBUTE));
  }
}
