/*
 * Response condition whose evaluate returns false whatever respIdent and value hold.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class DurLteCondition extends RespIdentCondition
  {
  private static final long serialVersionUID = 3973477371763358394L;

  @Override
  public boolean evaluate()
    {
    return false;
    }

  }
