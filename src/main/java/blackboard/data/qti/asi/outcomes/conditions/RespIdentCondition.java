/*
 * Abstract base giving a condition a response identifier and a value, both strings that start null
 * and are stored without checks; evaluate stays abstract.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public abstract class RespIdentCondition extends Condition
  {
  private static final long serialVersionUID = -8200321158707232981L;

  public String getRespIdent()
    {
    return _respIdent;
    }

  public void setRespIdent(String respIdent)
    {
    this._respIdent = respIdent;
    }

  public String getValue()
    {
    return _value;
    }

  public void setValue(String value)
    {
    this._value = value;
    }

  private String _respIdent = null;

  private String _value = null;

  }
