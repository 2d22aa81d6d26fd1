package blackboard.xml;

import blackboard.persist.Container;
import blackboard.persist.DataType;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads and builds DOM documents.
 */
public class XmlUtil
{
  private XmlUtil()
  {
  }

  /**
   * @param container the container
   * @param dataType the type of the identified object
   * @param externalId an id's external form, or null or empty for none
   * @return the id, unset for none
   * @throws PersistenceException the text is not an id
   */
  public static Id parseId(Container container, DataType dataType, String externalId) throws PersistenceException
  {
    // Null and empty both mean no id, and give Id.UNSET_ID rather than an error.
    if (externalId == null || externalId.isEmpty())
    {
      return Id.UNSET_ID;
    }
    try
    {
      return Id.toId(dataType, externalId);
    }
    catch (IllegalArgumentException e)
    {
      // Rewrapped so callers handle one checked exception for bad text.
      throw new PersistenceException(e.getMessage(), e);
    }
  }

  /**
   * @param parent an element
   * @param childName the name of a child element
   * @return the <code>value</code> attribute of the first such child, or null if there is none
   */
  public static String getValueElementValue(Element parent, String childName)
  {
    Element child = getChild(parent, childName);
    // DOM returns an empty string for a missing attribute. A child without a value attribute
    // therefore gives "", not null.
    return child == null ? null : child.getAttribute("value");
  }

  /**
   * @param parent an element
   * @param childName the name of a child element
   * @return the text of the first such child, or null if there is none
   */
  public static String getElementValue(Element parent, String childName)
  {
    Element child = getChild(parent, childName);
    // getTextContent joins the text of all descendants.
    return child == null ? null : child.getTextContent();
  }

  /**
   * @param in an XML document
   * @return the parsed document
   * @throws Exception the stream cannot be read or is not well-formed XML
   */
  public static Document createDocFromInputStream(InputStream in) throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // External entities and external DTDs are not loaded, so parsing reads only this stream.
    // setFeature throws if the parser does not support one of these features.
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    DocumentBuilder builder = factory.newDocumentBuilder();
    // DefaultHandler ignores warnings and recoverable errors. Fatal errors still throw and stop
    // the parse.
    builder.setErrorHandler(new DefaultHandler());
    return builder.parse(in);
  }

  /**
   * Appends a new child element.
   *
   * @param doc the document
   * @param parent the parent element
   * @param name the child's name
   * @param text the child's text, or null for none
   * @return the child
   */
  public static Element buildChildElement(Document doc, Element parent, String name, String text)
  {
    Element child = doc.createElement(name);
    // With null text the element is left empty.
    if (text != null)
    {
      child.appendChild(doc.createTextNode(text));
    }
    parent.appendChild(child);
    return child;
  }

  private static Element getChild(Element parent, String name)
  {
    // Only direct children are searched, and the first match wins. The name is compared exactly,
    // including any prefix.
    for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
    {
      if (node instanceof Element && node.getNodeName().equals(name))
      {
        return (Element) node;
      }
    }
    return null;
  }
}
