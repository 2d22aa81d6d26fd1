package blackboard.util;

/**
 * Exception helpers.
 */
public class ExceptionUtil
{
  /**
   * Re-throws the errors that must not be caught: {@link ThreadDeath} and {@link VirtualMachineError}.
   *
   * @param t a caught throwable
   */
  public static void checkForThreadDeath(Throwable t)
  {
    // Meant to be called at the start of catch (Throwable) blocks, so that thread stops and VM
    // errors keep propagating.
    if (t instanceof ThreadDeath)
    {
      throw (ThreadDeath) t;
    }
    if (t instanceof VirtualMachineError)
    {
      throw (VirtualMachineError) t;
    }
  }
}
