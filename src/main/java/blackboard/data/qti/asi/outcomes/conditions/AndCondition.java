/*
 * Logical AND over the children in list order, stopping at the first false and skipping the rest.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class AndCondition extends BooleanCondition
  {
  private static final long serialVersionUID = 1000929475994637998L;

  @Override
  public boolean evaluate()
    {
    // An empty list gives false, not the true an AND over nothing would give.
    if (0 >= super.getConditionCount())
      {
      return false;
      }

    boolean result = true;
    for (Condition condition : super.getConditions())
      {
      result = result && condition.evaluate();
      if (!result)
        {
        break;
        }
      }
    return result;
    }

  }
