/*
 * Reads Category objects from XML, either one category element or a wrapper holding many, and
 * either from a DOM element or from a raw input stream. The stream methods parse the stream into a
 * document and pass its root element to the element methods, so tag checks and field mapping
 * happen in one place. The element methods check the root tag name first and reject a mismatch
 * with IllegalArgumentException. The list method sends each matching child to the single-item
 * method.
 */
package blackboard.persist.category.impl;

import blackboard.data.category.Category;
import blackboard.persist.PersistenceException;
import blackboard.persist.category.CategoryXmlLoader;
import blackboard.persist.impl.BaseXmlLoader;
import blackboard.platform.intl.BbResourceBundle;
import blackboard.platform.intl.BundleManagerFactory;
import blackboard.xml.XmlUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CategoryXmlLoaderImpl extends BaseXmlLoader implements CategoryXmlLoader, CategoryXmlDef
{
  public Category load(Element rootElement) throws IllegalArgumentException, PersistenceException
  {
    // The tag comparison is exact and case-sensitive, and a mismatch throws before any object is
    // built.
    if(!rootElement.getNodeName().equals(STR_XML_CATEGORY))
    {
      throw new IllegalArgumentException();
    }
    Category obj = new Category();
    // The inherited loadId reads the id from the root element, typed by the new category's data
    // type.
    obj.setId(loadId(obj.getDataType(), rootElement));
    obj.setTitle(XmlUtil.getElementValue(rootElement, STR_XML_TITLE));
    // The type text goes through CategoryType.fromFieldName, and the persister writes it with
    // toFieldName, so the two conversions must stay matched.
    obj.setType(Category.CategoryType.fromFieldName(XmlUtil.getElementValue(rootElement, STR_XML_TYPE)));
    return obj;
  }

  public Category load(InputStream is) throws IllegalArgumentException, PersistenceException
  {
    try
    {
      // The catch below takes every Exception, so a wrong root tag here surfaces as
      // PersistenceException rather than IllegalArgumentException.
      return load(XmlUtil.createDocFromInputStream(is).getDocumentElement());
    }
    catch(Exception e)
    {
      //localize exception
      BbResourceBundle bundle = BundleManagerFactory.getInstance().getBundle("common");
      // The message comes from the "common" resource bundle, so it is localized, and the parse or
      // load failure is kept as the cause.
      throw new PersistenceException(bundle.getString("common.error.parse.input.stream"),e);
    }
  }

  public List<Category> loadList(Element rootElement) throws IllegalArgumentException, PersistenceException
  {
    if(!rootElement.getNodeName().equals(STR_XML_CATEGORIES))
    {
      throw new IllegalArgumentException();
    }
    List<Category> list = new ArrayList<Category>();
    NodeList childList = rootElement.getChildNodes();
    // Only Element children with the category tag are loaded, in document order. Text, whitespace
    // and other tags are skipped, so an empty wrapper yields an empty list.
    for(int nLoop = 0; nLoop < childList.getLength(); nLoop++)
    {
      Node childNode = childList.item(nLoop);
      if(childNode instanceof Element && childNode.getNodeName().equals(STR_XML_CATEGORY))
      {
        list.add(load((Element)childNode));
      }
    }
    return(list);
  }

  public List<Category> loadList(InputStream is) throws IllegalArgumentException, PersistenceException
  {
    try
    {
      return(loadList(XmlUtil.createDocFromInputStream(is).getDocumentElement()));
    }
    catch(Exception e)
    {
      BbResourceBundle bundle = BundleManagerFactory.getInstance().getBundle("common");
      throw new PersistenceException(bundle.getString("common.error.parse.input.stream"),e);
    }
  }
}
