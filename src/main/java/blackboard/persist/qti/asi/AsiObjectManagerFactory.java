package blackboard.persist.qti.asi;

import blackboard.db.TransactionInterfaceFactory;
import blackboard.persist.qti.asi.impl.AsiObjectManagerImpl;

/**
* The factory for {@link AsiObjectManager}.
*
*/
public class AsiObjectManagerFactory
{

 /**
  * Returns an instance of {@link AsiObjectManager}.
  * 
  * @return implementation instance
  */
 public static final AsiObjectManager getInstance()
 {
   // Obtain managers through this method, not by constructing AsiObjectManagerImpl directly. Only
   // the returned wrapper applies the @Transaction annotations. Each call builds a new
   // implementation instance.
   return TransactionInterfaceFactory.getInstance(AsiObjectManager.class, new AsiObjectManagerImpl());
 }

}
