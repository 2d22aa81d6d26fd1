/*
 * Writes Category objects to DOM elements in the tag layout the category XML loader reads. persist
 * builds one category element holding the id, title, type and a course-id child, and persistList
 * wraps several of them in a categories element. Elements are created with the caller's Document,
 * but the returned root is not appended to it; the caller attaches it.
 */
package blackboard.persist.category.impl;

import blackboard.data.category.Category;
import blackboard.persist.PersistenceException;
import blackboard.persist.category.CategoryXmlPersister;
import blackboard.persist.impl.BaseXmlPersister;
import blackboard.xml.XmlUtil;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CategoryXmlPersisterImpl extends BaseXmlPersister implements CategoryXmlPersister, CategoryXmlDef
{
  public Element persist(Category obj, Document doc) throws PersistenceException
  {
    Element rootElement = doc.createElement(STR_XML_CATEGORY);

    persistId(obj, rootElement);
    XmlUtil.buildChildElement(doc, rootElement, STR_XML_TITLE, obj.getTitle());
    XmlUtil.buildChildElement(doc, rootElement, STR_XML_TYPE, obj.getType().toFieldName());

    // The course-id child is created empty, and persistMappedId then stores the id on it under
    // "value". Its return value replaces the category's course id, so persisting can change the
    // object passed in.
    Element courseElement = XmlUtil.buildChildElement(doc, rootElement, STR_XML_COURSEID, null);
    obj.setCourseId(persistMappedId(obj.getCourseId(), courseElement, "value"));
    return(rootElement);
  }

  public Element persistList(List<Category> list, Document doc) throws PersistenceException
  {
    Element rootElement = doc.createElement(STR_XML_CATEGORIES);
    // The size is read once, and the list order becomes the child order.
    int iMax = list.size();
    for(int i = 0; i < iMax; i++)
    {
      rootElement.appendChild(persist(list.get(i), doc));
    }
    return(rootElement);
  }
}
