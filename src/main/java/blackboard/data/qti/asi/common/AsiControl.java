/*
 * Adds to Control a view setting that starts at View.DEFAULT and can be set either as a View or by
 * its field name.
 */
package blackboard.data.qti.asi.common;

import blackboard.base.BbEnum;
import blackboard.data.qti.common.Control;

public abstract class AsiControl
   extends Control
{
   public View getView()
   {
      return _view;
   }

   public String getViewAsString()
   {
      return _view.toFieldName();
   }

   public void setView(View view) throws IllegalArgumentException
   {
      if (null == view)
      {
         throw new IllegalArgumentException(
            "The view attribute may not be null.");
      }
      _view = view;
   }

   public void setViewAsString(String view)
   {
      // The name is trimmed before lookup, and there is no null check here as in setView, so a
      // null argument fails at trim().
      _view = (View)BbEnum.fromFieldName(view.trim(), View.class);
   }

   private static final long serialVersionUID = -1455948679526188677L;

   private View _view = View.DEFAULT;
}
