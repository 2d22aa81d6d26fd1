/*
 * Serializable record of one outcome assignment: the name of the variable to change, the value to
 * apply, and the Action (Set through Divide) that says how. An untouched instance names "SCORE"
 * with the Integer 0 and Action.DEFAULT, which is defined from SET. Only the action rejects null;
 * name and value are stored as given.
 */
package blackboard.data.qti.asi.outcomes;

import blackboard.base.BbEnum;

import java.io.Serializable;

public class SetVariable implements Serializable
  {
  private static final long serialVersionUID = -8348282519859979053L;

  public String getVariableName()
    {
    return _variableName;
    }

  public void setVariableName(String variableName)
    {
    _variableName = variableName;
    }

  public Object getVariableValue()
    {
    return _variableValue;
    }

  public void setVariableValue(Object variableValue)
    {
    _variableValue = variableValue;
    }

  public Action getAction()
    {
    return _action;
    }

  public String getActionAsString()
    {
    return _action.toFieldName();
    }

  public void setAction(Action action) throws IllegalArgumentException
    {
    if (null == action)
      {
      throw new IllegalArgumentException("The action attribute may not be null.");
      }
    _action = action;
    }

  /**
   * Trims before the lookup, so " Add " resolves as "Add"; a null argument fails in trim with
   * NullPointerException.
   */
  public void setActionAsString(String action)
    {
    _action = (Action)BbEnum.fromFieldName(action.trim(), Action.class);
    }

  public static final class Action extends BbEnum
    {
    private static final long serialVersionUID = 5422177511069009722L;

    private Action(String fieldName)
      {
      super(fieldName);
      }

    public static Action[] getValues()
      {
      return (Action[])getValues(Action.class);
      }

    public static Action fromFieldName(String fieldName) throws IllegalArgumentException
      {
      return (Action)fromFieldName(fieldName, Action.class);
      }

    public static final Action SET = new Action("Set");
    public static final Action ADD = new Action("Add");
    public static final Action SUBTRACT = new Action("Subtract");
    public static final Action MULTIPLY = new Action("Multiply");
    public static final Action DIVIDE = new Action("Divide");

    /**
     * Declared after SET because static fields initialize in order; placed earlier, it would
     * receive null.
     */
    public static final Action DEFAULT = (Action)defineDefault(Action.SET);
    }

  private String _variableName = Variables.DEFAULT_NAME;

  private Object _variableValue = Variables.DEFAULT_VALUE;

  private Action _action = Action.DEFAULT;
  }
