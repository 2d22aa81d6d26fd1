/*
 * Response condition whose evaluate returns false whatever respIdent and value hold.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class DurGteCondition extends RespIdentCondition
  {
  private static final long serialVersionUID = 5976019753969079122L;

  @Override
  public boolean evaluate()
    {
    return false;
    }

  }
