/*
 * Describes an application material element whose content is either referenced by URI or carried
 * as data, with an embedded mode named by the Inline, Uri and Base64 constants. Unlike the audio,
 * image and applet elements, the URI is stored as text rather than parsed as a URL. While unset,
 * the mime type and embedded mode report application/octet-stream and Base64.
 */
package blackboard.data.qti.asi.common;

import java.io.Serializable;

public class MatApplication
   implements MaterialElement, Serializable
{
   public String getEntityReference()
   {
      return _entityReference;
   }

   public void setEntityReference(String entityReference)
   {
      _entityReference = entityReference;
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
         // Falls back only while the field is null, so setMimeType(null) restores the default.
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
      return _uri;
   }

   public void setUri(String uri)
   {
      // Backslashes become forward slashes, so a path such as dir\app.exe is stored as
      // dir/app.exe; a null URI throws at replace().
      _uri = uri.replace('\\', '/');
   }

   public String getEmbedded()
   {
      if (null == _embedded)
      {
         return _embeddedDefault;
      }
      return _embedded;
   }

   public void setEmbedded(String embedded)
   {
      // Any string is accepted as given; nothing checks it against the three constants.
      _embedded = embedded;
   }

   public String getData()
   {
      return _data;
   }

   public void setData(String data)
   {
      _data = data;
   }

   private static final long     serialVersionUID = -7704621647688730101L;
   public static final String    EMBEDDED_INLINE  = "Inline";
   public static final String    EMBEDDED_URI     = "Uri";
   public static final String    EMBEDDED_BASE64  = "Base64";
                                                  
   private static final String   _embeddedDefault = EMBEDDED_BASE64;
   private static final String   _mimeTypeDefault = "application/octet-stream";

   private String                _entityReference = null;
   private String                _label           = null;
   private String                _mimeType        = null;
   private String                _uri             = null;
   private String                _embedded        = null;
   private String                _data            = null;
}
