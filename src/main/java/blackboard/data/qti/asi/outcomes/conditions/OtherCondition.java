/*
 * Condition with no fields of its own; evaluate always returns false.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class OtherCondition extends Condition
  {
  private static final long serialVersionUID = 6039833253147883452L;

  @Override
  public boolean evaluate()
    {
    return false;
    }

  }
