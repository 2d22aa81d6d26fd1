/*
 * Describes an applet material element: entity reference, label, a URI kept as a java.net.URL, an
 * origin and size as integers, an encoding and inline data. Getters for unset values return null,
 * except getEncoding, which falls back to Base64, and the numeric fields start at zero.
 */
package blackboard.data.qti.asi.common;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

public class MatApplet
   implements MaterialElement, Serializable
{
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

   public String getUri()
   {
      // A missing URI is returned as null instead of calling toString on null.
      if (null == _uri)
      {
         return null;
      }
      return _uri.toString();
   }

   public void setUri(String uri) throws MalformedURLException
   {
      // Parsing happens here, so malformed text raises MalformedURLException and leaves the
      // earlier URI in place.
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
         // The default applies only while the field is null, so setEncoding(null) brings Base64
         // back.
         return _encodingDefault;
      }
      return _encoding;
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

   private static final long  serialVersionUID = -3950280922499404695L;
   private String             _entityRef       = null;
   private String             _label           = null;
   private URL                _uri             = null;
   /**
    * Origin and size start at zero, and no range is enforced, so negative values are kept as
    * given.
    */
   private int                _x0              = 0;
   private int                _y0              = 0;
   private int                _height          = 0;
   private int                _width           = 0;
   private String             _encoding        = null;
   private String             _data            = null;
}
