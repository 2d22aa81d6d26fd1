/*
 * Response condition whose evaluate returns false whatever respIdent and value hold.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class DurEqualCondition extends RespIdentCondition
  {
  private static final long serialVersionUID = -2775666801906176974L;

  @Override
  public boolean evaluate()
    {
    return false;
    }

  }
