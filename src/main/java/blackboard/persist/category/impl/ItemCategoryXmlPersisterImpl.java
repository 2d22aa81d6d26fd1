/*
 * Writes ItemCategory links to DOM elements in the layout the item-category XML loader reads: an
 * ITEMCATEGORY element holding the id plus CATEGORYID and QUESTIONID children, and an
 * ITEMCATEGORIES wrapper for lists. The returned element is built with the given document but left
 * for the caller to attach.
 */
package blackboard.persist.category.impl;

import blackboard.data.category.ItemCategory;
import blackboard.persist.PersistenceException;
import blackboard.persist.category.ItemCategoryXmlPersister;
import blackboard.persist.impl.BaseXmlPersister;
import blackboard.xml.XmlUtil;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ItemCategoryXmlPersisterImpl extends BaseXmlPersister implements ItemCategoryXmlPersister, ItemCategoryXmlDef
{
  public Element persist(ItemCategory obj, Document doc) throws PersistenceException
  {
    Element rootElement = doc.createElement(STR_XML_ITEMCATEGORY);
    persistId(obj, rootElement);

    // Each id child is created empty, and persistMappedId then stores the id on it under "value".
    // Its result is set back on the object, so the link passed in can have its category and
    // question ids replaced.
    Element categoryElement = XmlUtil.buildChildElement(doc, rootElement, STR_XML_CATEGORYID, null);
    obj.setCategoryId(persistMappedId(obj.getCategoryId(), categoryElement, "value"));

    Element questionElement = XmlUtil.buildChildElement(doc, rootElement, STR_XML_QUESTIONID, null);
    obj.setQuestionId(persistMappedId(obj.getQuestionId(), questionElement, "value"));

    return(rootElement);
  }

  public Element persistList(List<ItemCategory> list, Document doc) throws PersistenceException
  {
    Element rootElement = doc.createElement(STR_XML_ITEMCATEGORIES);
    // The size is read once, and the list order becomes the child order.
    int iMax = list.size();
    for(int i = 0; i < iMax; i++)
    {
      rootElement.appendChild(persist(list.get(i), doc));
    }
    return(rootElement);
  }
}
