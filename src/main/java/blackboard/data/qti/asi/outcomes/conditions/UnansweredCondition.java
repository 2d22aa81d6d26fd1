/*
 * Response condition whose evaluate returns false whatever respIdent and value hold.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class UnansweredCondition extends RespIdentCondition
  {
  private static final long serialVersionUID = -2520647110388653280L;

  @Override
  public boolean evaluate()
    {
    return false;
    }

  }
