/*
 * Base for conditions that combine child conditions, kept in insertion order in an ArrayList made
 * by the constructor. Index methods pass straight to that list and throw IndexOutOfBoundsException
 * for bad indexes. getConditions hands out a new array, so changes to it leave the list alone.
 */
package blackboard.data.qti.asi.outcomes.conditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BooleanCondition extends Condition
  {
  private static final long serialVersionUID = 3263397244112377493L;

  public BooleanCondition()
    {
    _conditions = new ArrayList<Condition>();
    }

  public void addCondition(int index, Condition condition)
    {
    _conditions.add(index, condition);
    }

  public void addCondition(Condition condition)
    {
    _conditions.add(condition);
    }

  public Condition getCondition(int index)
    {
    return _conditions.get(index);
    }

  public Condition setCondition(int index, Condition condition)
    {
    return _conditions.set(index, condition);
    }

  public Condition removeCondition(int index)
    {
    return _conditions.remove(index);
    }

  public int getConditionCount()
    {
    return _conditions.size();
    }

  public Condition[] getConditions()
    {
    Condition[] conditions = new Condition[this.getConditionCount()];
    return _conditions.toArray(conditions);
    }

  public void setConditions(Condition[] conditions)
    {
    // The list is cleared first, so a null array empties it before Arrays.asList throws
    // NullPointerException.
    _conditions.clear();
    _conditions.addAll(Arrays.asList(conditions));
    }

  private List<Condition> _conditions = null;

  }
