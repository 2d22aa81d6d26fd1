package blackboard.db;

import blackboard.data.ValidationException;
import blackboard.persist.PersistenceException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;

/**
 * Wraps an implementation of an interface so that each method the interface marks {@link Transaction} runs in one
 * database transaction (see {@link ConnectionManager#performTransaction(DatabaseTransaction)}).
 */
public class TransactionInterfaceFactory
{
  private TransactionInterfaceFactory()
  {
  }

  /**
   * Returns a proxy of the interface that delegates to the implementation.
   *
   * @param iface the interface
   * @param impl the implementation
   * @return the proxy
   */
  public static <T> T getInstance(Class<T> iface, final T impl)
  {
    return iface.cast(Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface }, new InvocationHandler()
    {
      public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable
      {
        // Methods without the annotation, including equals, hashCode and toString, go straight to
        // the implementation with no transaction.
        if (!method.isAnnotationPresent(Transaction.class))
        {
          return invokeImpl(impl, method, args);
        }
        // A one-element array, because the anonymous transaction cannot assign a local variable;
        // it stays null for void methods.
        final Object[] result = new Object[1];
        ConnectionManager.getDefaultInstance().performTransaction(new DatabaseTransaction(method.getName())
        {
          public void run(Connection con) throws PersistenceException, ValidationException
          {
            try
            {
              result[0] = invokeImpl(impl, method, args);
            }
            catch (PersistenceException e)
            {
              throw e;
            }
            catch (ValidationException e)
            {
              throw e;
            }
            catch (RuntimeException e)
            {
              throw e;
            }
            catch (Error e)
            {
              throw e;
            }
            catch (Throwable e)
            {
              throw new PersistenceException(e);
            }
          }
        });
        return result[0];
      }
    }));
  }

  private static Object invokeImpl(Object impl, Method method, Object[] args) throws Throwable
  {
    try
    {
      return method.invoke(impl, args);
    }
    catch (InvocationTargetException e)
    {
      // Rethrows the implementation's own exception instead of the reflection wrapper, so the
      // catches above see its real type.
      throw e.getCause();
    }
  }
}
