/*
 * Response condition whose evaluate returns false whatever respIdent and value hold.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class VarGteCondition extends RespIdentCondition
  {
  private static final long serialVersionUID = 114972348567705900L;

  @Override
  public boolean evaluate()
    {
    return false;
    }

  }
