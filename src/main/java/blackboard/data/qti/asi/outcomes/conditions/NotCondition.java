/*
 * Negates an inner AndCondition: every list method forwards to that inner object, and evaluate
 * returns the opposite of its result. Children [true, false] make the AND false and this true.
 * With no children the AND gives false, so this gives true.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public class NotCondition extends BooleanCondition
  {
  private static final long serialVersionUID = 237248357420148183L;

  public NotCondition()
    {
    _conditions = new AndCondition();
    }

  @Override
  public boolean evaluate()
    {
    return !_conditions.evaluate();
    }

  @Override
  public void addCondition(int index, Condition condition)
    {
    _conditions.addCondition(index, condition);
    }

  @Override
  public void addCondition(Condition condition)
    {
    _conditions.addCondition(condition);
    }

  @Override
  public Condition getCondition(int index)
    {
    return _conditions.getCondition(index);
    }

  @Override
  public Condition setCondition(int index, Condition condition)
    {
    return _conditions.setCondition(index, condition);
    }

  @Override
  public Condition removeCondition(int index)
    {
    return _conditions.removeCondition(index);
    }

  @Override
  public int getConditionCount()
    {
    return _conditions.getConditionCount();
    }

  @Override
  public Condition[] getConditions()
    {
    return _conditions.getConditions();
    }

  @Override
  public void setConditions(Condition[] conditions)
    {
    _conditions.setConditions(conditions);
    }

  /**
   * Holds the children for this class; the list set up by the BooleanCondition constructor is
   * separate and none of these overrides touch it.
   */
  private AndCondition _conditions = null;

  }
