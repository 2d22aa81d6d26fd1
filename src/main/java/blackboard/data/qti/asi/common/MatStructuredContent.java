/*
 * Holds the attributes and body of a structured-content material item: a label, MIME type, URI,
 * charset, language, whitespace mode and a StructuredContent payload. Every field starts null
 * except the whitespace mode. While the MIME type or charset field is null, its getter returns a
 * class constant instead, so an unset value still reads back as a concrete string. The URI is
 * parsed into a URL when it is set and turned back into text when it is read. The whitespace mode
 * is a nested enum that can be set either as an instance or by its field name.
 */
package blackboard.data.qti.asi.common;

import blackboard.base.BbEnum;
import blackboard.base.StructuredContent;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

public class MatStructuredContent implements MatExtensionElement, Serializable
{
  private static final long serialVersionUID = -1933920382788868701L;
  private String _label;
  private String _mimeType;
  /**
   * Stored as a parsed URL, so setUri rejects any text that java.net.URL cannot parse instead of
   * storing it.
   */
  private URL _uri;
  private String _charset;
  private String _xmlLang;
  private XmlSpace _xmlSpace;
  private StructuredContent _content;
  
  public MatStructuredContent()
  {
    _label = null;
    _mimeType = null;
    _uri = null;
    _charset = null;
    _xmlLang = null;
    // The whitespace mode is the only field given a non-null start, which lets getXmlSpaceAsString
    // call toFieldName without a null check.
    _xmlSpace = XmlSpace.DEFAULT;
    _content = null;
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
      // An unset MIME type reads as text/x-bb-structured-content, and passing null to setMimeType
      // brings back this default.
      return _mimeTypeDefault;
    }
    else
    {
      return _mimeType;
    }
  }
  
  protected void setMimeType(String mimeType)
  {
    _mimeType = mimeType;
  }
  
  public String getUri()
  {
    if (null == _uri)
    {
      return null;
    }
    else
    {
      return _uri.toString();
    }
  }
  
  public void setUri(String uri)
    throws MalformedURLException
  {
    _uri = new URL(uri);
  }
  
  public String getCharset()
  {
    if (null == _charset)
    {
      // With no charset set, callers get us-ascii, and setting null later returns to that default.
      return MatStructuredContent._charsetDefault;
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
    // Refusing null protects getXmlSpaceAsString, which dereferences the field.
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
    // The name is trimmed before the BbEnum lookup, so " preserve " yields PRESERVED; a null
    // argument fails at trim before any lookup.
    _xmlSpace = (XmlSpace)BbEnum.fromFieldName(xmlSpace.trim(), XmlSpace.class);
  }
  
  public StructuredContent getContent()
  {
    return _content;
  }
  
  public void setContent(StructuredContent content)
  {
    _content = content;
  }
  
  private static final String _charsetDefault = "us-ascii";
  private static final String _mimeTypeDefault = "text/x-bb-structured-content";
  
  public static final class XmlSpace extends BbEnum
  {
    private static final long serialVersionUID = 8459959473204825705L;
    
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
     * DEFAULT has the field name default, is registered through defineDefault, and is the value
     * new instances start with.
     */
    public static final XmlSpace DEFAULT = (XmlSpace)defineDefault(new XmlSpace("default"));
    
  }
  
}
