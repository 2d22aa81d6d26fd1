/*
 * Area condition whose evaluate returns false for any shape, identifier and value.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class VarInsideCondition extends AreaCondition
  {
  private static final long serialVersionUID = 8566314585377358525L;

  @Override
  public boolean evaluate()
    {
    return false;
    }

  }
