/*
 * A material element that points to other content only through a link reference identifier and
 * holds no content of its own.
 */
package blackboard.data.qti.asi.common;

import java.io.Serializable;

public class MatReference
   implements MaterialElement, Serializable
{
   public String getLinkRefId()
   {
      return _linkRefId;
   }

   public void setLinkRefId(String linkRefId)
   {
      // Stored as given, including null.
      _linkRefId = linkRefId;
   }

   private static final long  serialVersionUID = -4112260421642995402L;

   private String             _linkRefId       = null;
}
