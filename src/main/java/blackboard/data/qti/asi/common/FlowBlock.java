/*
 * Carries a flow class string for a block of material and reports BLOCK whenever none has been
 * set.
 */
package blackboard.data.qti.asi.common;

import java.io.Serializable;

public class FlowBlock
   implements Serializable
{
   public String getFlowClass()
   {
      if (null == _flowClass)
      {
         return _flowClassDefault;
      }
      return _flowClass;
   }

   public void setFlowClass(String flowClass)
   {
      // Interning keeps the canonical String instance, so values equal to the constants share
      // their reference; a null argument throws at intern().
      _flowClass = flowClass.intern();
   }

   public static final String BLOCK          = "Block";
   public static final String INLINE         = "Inline";
   public static final String FILE_BLOCK     = "FILE_BLOCK";
   public static final String LINK_BLOCK     = "LINK_BLOCK";
   private static final long  serialVersionUID = -2870764062181123055L;
   private String             _flowClass       = null;

   private static final String _flowClassDefault = BLOCK;
}
