/*
 * Describes a video material item. It holds an entity reference and label, a MIME type that
 * defaults to video/mpeg, a URI parsed as a URL, a placement rectangle, and inline data with its
 * encoding, which reads as Base64 while unset. The four geometry values are plain ints that start
 * at zero and are stored without range checks.
 */
package blackboard.data.qti.asi.common;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 
 * This class contains the QTI type <matvideo>.
 *
 */
public class MatVideo implements MaterialElement, Serializable
{
  private static final long serialVersionUID = 859609561146057403L;
  private String _entityRef;
  private String _label;
  private String _mimeType;
  /**
   * Parsed when set, so a malformed string throws MalformedURLException and leaves the earlier URI
   * in place.
   */
  private URL _uri;
  /**
   * Origin and size start at 0 and are stored exactly as given, negatives included.
   */
  private int _x0;
  private int _y0;
  private int _height;
  private int _width;
  private String _encoding;
  /**
   * Inline content is held as a String next to the encoding name that getEncoding reports.
   */
  private String _data;
  
  public MatVideo()
  {
    _entityRef = null;
    _label = null;
    _mimeType = null;
    _uri = null;
    _x0 = 0;
    _y0 = 0;
    _height = 0;
    _width = 0;
    _encoding = null;
    _data = null;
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
  
  public int getX0()
  {
    return _x0;
  }
  
  public void setX0(int x0)
  {
    _x0 = x0;
  }
  
  public int getY0()
  {
    return _y0;
  }
  
  public void setY0(int y0)
  {
    _y0 = y0;
  }
  
  public int getHeight()
  {
    return _height;
  }
  
  public void setHeight(int height)
  {
    _height = height;
  }
  
  public int getWidth()
  {
    return _width;
  }
  
  public void setWidth(int width)
  {
    _width = width;
  }
  
  public String getEncoding()
  {
    if (null == _encoding)
    {
      // Reads as Base64 until an encoding is set; setting null goes back to that default.
      return MatVideo._encodingDefault;
    }
    else
    {
      return _encoding;
    }
  }
  
  public void setEncoding(String encoding)
  {
    _encoding = encoding;
  }
  
  public String getData()
  {
    return _data;
  }
  
  public void setData(String data)
  {
    _data = data;
  }
  
  private static final String _encodingDefault = "Base64";
  private static final String _mimeTypeDefault = "video/mpeg";
    
}
