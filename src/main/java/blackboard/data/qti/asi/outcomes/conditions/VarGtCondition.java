/*
 * Response condition whose evaluate returns false whatever respIdent and value hold.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class VarGtCondition extends RespIdentCondition
  {
  private static final long serialVersionUID = -8644563640407429579L;

  @Override
  public boolean evaluate()
    {
    return false;
    }

  }
