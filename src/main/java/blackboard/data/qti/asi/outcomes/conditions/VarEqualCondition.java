/*
 * Case condition whose evaluate returns false whatever case setting, identifier and value.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class VarEqualCondition extends CaseCondition
  {
  private static final long serialVersionUID = 2591565813822899852L;

  @Override
  public boolean evaluate()
    {
    return false;
    }

  }
