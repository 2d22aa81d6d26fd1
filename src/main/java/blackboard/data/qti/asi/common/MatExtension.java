/*
 * Wraps one MatExtensionElement so that extension content can sit in a list of material elements.
 */
package blackboard.data.qti.asi.common;

import java.io.Serializable;

public class MatExtension
   implements MaterialElement, Serializable
{
   public MatExtensionElement getExtension()
   {
      return _extension;
   }

   public void setExtension(MatExtensionElement extension)
   {
      // Any MatExtensionElement, or null, is stored as given.
      _extension = extension;
   }

   private static final long  serialVersionUID = 8248796184825159278L;

   private MatExtensionElement _extension       = null;
}
