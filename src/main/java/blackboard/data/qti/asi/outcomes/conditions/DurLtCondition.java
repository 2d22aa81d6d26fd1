/*
 * Response condition whose evaluate returns false whatever respIdent and value hold.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class DurLtCondition extends RespIdentCondition
  {
  private static final long serialVersionUID = -6500064643702616565L;

  @Override
  public boolean evaluate()
    {
    return false;
    }

  }
