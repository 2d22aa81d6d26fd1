/*
 * Holds a sound material element's entity reference, label, mime type, URI, encoding and inline
 * data. Mime type and encoding report audio/base and Base64 until they are set, and the URI is
 * parsed into a java.net.URL when set and returned in its string form.
 */
package blackboard.data.qti.asi.common;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * An object of this class specifies a sound file of the type indicated by 
 * its mimetype attribute.
 *
 */
public class MatAudio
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

   public String getMimeType()
   {
      if (null == _mimeType)
      {
         // The default applies only while the field is null, so setMimeType(null) brings it back.
         return _mimeTypeDefault;
      }
      return _mimeType;
   }

   public void setMimeType(String mimeType)
   {
      _mimeType = mimeType;
   }

   public String getUri()
   {
      if (null == _uri)
      {
         // A missing URI is returned as null rather than calling toString on null.
         return null;
      }
      return _uri.toString();
   }

   public void setUri(String uri) throws MalformedURLException
   {
      // Malformed text raises MalformedURLException before assignment, so the previous URI is
      // kept.
      _uri = new URL(uri);
   }

   public String getEncoding()
   {
      if (null == _encoding)
      {
         // As with the mime type, Base64 is reported only while nothing, or null, has been set.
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

   private static final long  serialVersionUID = 2506239781677224545L;
   private static final String _encodingDefault = "Base64";
   private static final String _mimeTypeDefault = "audio/base";
   private String             _entityRef       = null;
   private String             _label           = null;
   private String             _mimeType        = null;
   private URL                _uri             = null;
   private String             _encoding        = null;
   private String             _data            = null;
}
