/*
 * Logical OR over the children in list order, stopping at the first true; with no children it
 * evaluates to false.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class OrCondition extends BooleanCondition
  {
  private static final long serialVersionUID = -6083567623409256744L;

  @Override
  public boolean evaluate()
    {
    if (0 >= super.getConditionCount())
      {
      return false;
      }

    boolean result = false;
    for (Condition condition : super.getConditions())
      {
      result = result || condition.evaluate();
      if (result)
        {
        break;
        }
      }
    return result;
    }

  }
