/*
 * Rebuilds ItemCategory links from XML in the layout the item-category XML persister writes.
 * Stream input is parsed into a document whose root goes to the element methods. Any failure
 * there, including a wrong root tag, is rewrapped as a localized PersistenceException. The element
 * methods check the root tag first, and the list method loads each matching child with the
 * single-item method.
 */
package blackboard.persist.category.impl;

import blackboard.data.category.Category;
import blackboard.data.category.ItemCategory;
import blackboard.data.qti.asi.AsiObject;
import blackboard.persist.PersistenceException;
import blackboard.persist.category.ItemCategoryXmlLoader;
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

public class ItemCategoryXmlLoaderImpl extends BaseXmlLoader implements ItemCategoryXmlLoader, ItemCategoryXmlDef
{
  public ItemCategory load(Element rootElement) throws IllegalArgumentException, PersistenceException
  {
    if(!rootElement.getNodeName().equals(STR_XML_ITEMCATEGORY))
    {
      throw new IllegalArgumentException();
    }
    ItemCategory obj = new ItemCategory();
    // The id comes from the root element, typed as ItemCategory. The category and question ids are
    // read from the value of their child elements, matching the "value" the persister writes, and
    // parsed through XmlUtil.parseId with Category's and AsiObject's data types respectively.
    obj.setId(loadId(obj.getDataType(), rootElement));

    // CategoryId
    obj.setCategoryId(XmlUtil.parseId(_pm.getContainer(), Category.DATA_TYPE,XmlUtil.getValueElementValue(rootElement, STR_XML_CATEGORYID)));
    // QuestionId
    obj.setQuestionId(XmlUtil.parseId(_pm.getContainer(), AsiObject.DATA_TYPE, XmlUtil.getValueElementValue(rootElement, STR_XML_QUESTIONID)));

    return obj;
  }

  public ItemCategory load(InputStream is) throws IllegalArgumentException, PersistenceException
  {
    try
    {
      // Because every Exception is caught below, a wrong root tag reaches the caller as
      // PersistenceException, with the cause kept.
      return load(XmlUtil.createDocFromInputStream(is).getDocumentElement());
    }
    catch(Exception e)
    {
      //localize exception
      BbResourceBundle bundle = BundleManagerFactory.getInstance().getBundle("common");
      throw new PersistenceException(bundle.getString("common.error.parse.input.stream"),e);
    }
  }

  public List<ItemCategory> loadList(Element rootElement) throws IllegalArgumentException, PersistenceException
  {
    if(!rootElement.getNodeName().equals(STR_XML_ITEMCATEGORIES))
    {
      throw new IllegalArgumentException();
    }
    List<ItemCategory> list = new ArrayList<ItemCategory>();
    NodeList childList = rootElement.getChildNodes();
    // Only ITEMCATEGORY elements among the direct children are loaded, in document order, and an
    // empty wrapper gives an empty list.
    for(int nLoop = 0; nLoop < childList.getLength(); nLoop++)
    {
      Node childNode = childList.item(nLoop);
      if(childNode instanceof Element && childNode.getNodeName().equals(STR_XML_ITEMCATEGORY))
      {
        list.add(load((Element)childNode));
      }
    }
    return(list);
  }

  public List<ItemCategory> loadList(InputStream is) throws IllegalArgumentException, PersistenceException
  {
    try
    {
      return(loadList(XmlUtil.createDocFromInputStream(is).getDocumentElement()));
    }
    catch(Exception e)
    {
      //localize exception
      BbResourceBundle bundle = BundleManagerFactory.getInstance().getBundle("common");
      throw new PersistenceException(bundle.getString("common.error.parse.input.stream"),e);
    }
  }
}
