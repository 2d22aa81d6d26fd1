/*
 * Response condition whose evaluate returns false whatever respIdent and value hold.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class DurGtCondition extends RespIdentCondition
  {
  private static final long serialVersionUID = 4083418811020817476L;

  @Override
  public boolean evaluate()
    {
    return false;
    }

  }
