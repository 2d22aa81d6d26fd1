/*
 * Response condition whose evaluate returns false whatever respIdent and value hold.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class VarLtCondition extends RespIdentCondition
  {
  private static final long serialVersionUID = -303584323675594521L;

  @Override
  public boolean evaluate()
    {
    return false;
    }

  }
