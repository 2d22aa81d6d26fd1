/*
 * Response condition whose evaluate returns false whatever respIdent and value hold.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class VarLteCondition extends RespIdentCondition
  {
  private static final long serialVersionUID = -810591961514090369L;

  @Override
  public boolean evaluate()
    {
    return false;
    }

  }
