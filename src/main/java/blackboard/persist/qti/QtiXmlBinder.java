/*
 * Converts objects to and from XML: marshal writes an object to a Writer (optionally formatted) or
 * into a DOM node, and unmarshal reads one back from a Reader or InputSource.
 */
package blackboard.persist.qti;

import java.io.Reader;
import java.io.Writer;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public interface QtiXmlBinder
{
  public abstract void marshal(Object object, Writer writer);

  public abstract void marshal(Object object, Writer writer, boolean formatted);

  public abstract void marshal(Object object, Node node);

  public abstract Object unmarshal(Reader reader);

  public abstract Object unmarshal(InputSource inputSource);
}
