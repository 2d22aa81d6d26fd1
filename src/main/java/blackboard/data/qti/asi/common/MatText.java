/*
 * Models a plain-text material item with an optional entity reference, label, MIME type, URI,
 * charset, language, whitespace mode and the text itself. Every field except the whitespace mode
 * starts null. While unset, the MIME type reads as text/plain and the charset as us-ascii. Unlike
 * the structured-content and video types, the URI is kept as an unparsed string, so any value is
 * accepted, including an empty one. The nested whitespace enum mirrors the one in
 * MatStructuredContent but is a separate class, so instances of the two are not interchangeable.
 */
package blackboard.data.qti.asi.common;

import blackboard.base.BbEnum;

import java.io.Serializable;

public class MatText implements MaterialElement, Serializable
{
  private static final long serialVersionUID = 7077068385915957001L;
  private String _entityRef;
  private String _label;
  private String _mimeType;
  /**
   * Kept as a plain string rather than a URL. MaterialFlowBlock reads it through getUri and treats
   * a link block as empty when this value is empty.
   */
  private String _uri;
  private String _charset;
  private String _xmlLang;
  private XmlSpace _xmlSpace;
  private String _text;
  
  public MatText()
  {
    _entityRef = null;
    _label = null;
    _mimeType = null;
    _uri = null;
    _charset = null;
    _xmlLang = null;
    // The non-null start lets getXmlSpaceAsString call toFieldName directly.
    _xmlSpace = XmlSpace.DEFAULT;
    _text = null;
  }
  
  public String getEntityRef()
  {
    return _entityRef;
  }
  
  public void setEntityRef(String entityRef)
  {
    _entityRef = entityRef;
  }
  
  public String getLabel()
  {
    return _label;
  }
  
  public void setLabel(String label)
  {
    _label = label;
  }
  
  public String getMimeType()
  {
    if (null == _mimeType)
    {
      // An unset type reads as text/plain, so a caller cannot tell an explicit text/plain from no
      // type at all.
      return _mimeTypeDefault;
    }
    else
    {
      return _mimeType;
    }
  }
  
  public void setMimeType(String mimeType)
  {
    _mimeType = mimeType;
  }
  
  public String getUri()
  {
    return _uri;
  }
  
  public void setUri(String uri)
  {
    _uri = uri;
  }
  
  public String getCharset()
  {
    if (null == _charset)
    {
      return MatText._charsetDefault;
    }
    else
    {
      return _charset;
    }
  }
  
  public void setCharset(String charset)
  {
    _charset = charset;
  }
  
  public String getXmlLang()
  {
    return _xmlLang;
  }
  
  public void setXmlLang(String xmlLang)
  {
    _xmlLang = xmlLang;
  }
  
  public XmlSpace getXmlSpace()
  {
    return _xmlSpace;
  }
  
  public String getXmlSpaceAsString()
  {
    return _xmlSpace.toFieldName();
  }
  
  public void setXmlSpace(XmlSpace xmlSpace)
    throws IllegalArgumentException
  {
    if (null == xmlSpace)
    {
      throw new IllegalArgumentException("The xml:space attribute may not be null.");
    }
    else
    {
      _xmlSpace = xmlSpace;
    }
  }

  public void setXmlSpaceAsString(String xmlSpace)
  {
    // Surrounding whitespace is trimmed before the lookup; a null name throws NullPointerException
    // from trim.
    _xmlSpace = (XmlSpace)BbEnum.fromFieldName(xmlSpace.trim(), XmlSpace.class);  }
  
  public String getText()
  {
    return _text;
  }
  
  public void setText(String text)
  {
    _text = text;
  }
  
  private static final String _charsetDefault = "us-ascii";
  private static final String _mimeTypeDefault = "text/plain";
  
  public static final class XmlSpace extends BbEnum
  {
    private static final long serialVersionUID = 8907478573438475168L;
    
    private XmlSpace(String fieldName)
    {
      super(fieldName);
    }
    
    public static XmlSpace[] getValues()
    {
      return (XmlSpace[])getValues(XmlSpace.class);
    }
    
    public static XmlSpace fromFieldName(String fieldName)
      throws IllegalArgumentException
    {
      return (XmlSpace)BbEnum.fromFieldName(fieldName, XmlSpace.class);
    }
    
    public static final XmlSpace PRESERVED = new XmlSpace("preserve");
    /**
     * Uses the same two field names as the structured-content enum, but lookups go through this
     * nested class, so its instances differ from that enum's.
     */
    public static final XmlSpace DEFAULT = (XmlSpace)defineDefault(new XmlSpace("default"));
    
  }
    
}
