/*
 * Case condition whose evaluate returns false whatever case setting, identifier and value.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class VarSubstringCondition extends CaseCondition
  {
  private static final long serialVersionUID = 4221922633915209595L;

  @Override
  public boolean evaluate()
    {
    return false;
    }

  }
