/*
 * Match condition whose evaluate returns false whatever match mode, case setting and value.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class VarSubsetCondition extends MatchCondition
  {
  private static final long serialVersionUID = 8418072647986124448L;

  @Override
  public boolean evaluate()
    {
    return false;
    }

  }
