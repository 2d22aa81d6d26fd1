package blackboard.data.qti.asi.item.calculated;

import blackboard.util.UuidFactory;

import java.util.TreeMap;

/**
 * A set of variable values keyed by variable name, with its answer.
 */
public class VariableSet extends TreeMap<String, VariableValue>
{
  /**
	 * A generated serial UID to persist with this class.
	 */
	private static final long serialVersionUID = -4211358786272407099L;

  private String _ident;
  private VariableValue _answer;
  
  /**
   * Returns the answer associated with this set.
   *
   * @return The answer
   */
  public VariableValue getAnswer ()
  {
    return _answer;
  }

  /**
   * Sets the answer associated with this set
   *
   * @param answer
   */
  public void setAnswer (VariableValue answer)
  {
    _answer = answer;
  }

  public String getIdent()
  {
    // The UUID is created on first access and kept, so later calls return the same ident. toString
    // reads the field directly and shows null before the first call.
    if (_ident == null)
    {
      _ident = UuidFactory.createUuid();
    }
    return _ident;
  }

  public void setIdent(String ident)
  {
    _ident = ident;
  }

  /**
   * Retrieved a variable value for the variable with the given name.
   *
   * @param name The variable name, it may not be null.
   *
   * @returns The variable value.
   */
  public VariableValue getVariable(String name)
  {
    // Get or create: a missing name adds a new empty value to this set. Use hasVariable to test
    // without changing the map.
    VariableValue variable = get(name);
    if (variable == null)
    {
      variable = new VariableValue();
      variable.setName(name);
      addVariable(variable);
    }
    return variable;
  }

  public void addVariable(VariableValue variable)
  {
    // Keyed by the value's name; an existing entry with that name is replaced.
    put(variable.getName(), variable);
  }

  /**
   * Checks if a value is present for the given variable.
   *
   * @param name The variable name, it may not be null.
   */
  public boolean hasVariable(String name)
  {
    return containsKey(name);
  }

  public void setVariables(VariableValue[] variables)
  {
    // Replaces all values; the ident and answer are left as they are.
    clear();

    for (int i = 0; i < variables.length; i++)
    {
      addVariable(variables[i]);
    }
  }

  public VariableValue[] getVariables()
  {
    return values().toArray(new VariableValue[size()]);
  }

  @Override
  public String toString()
  {
    StringBuilder buf = new StringBuilder();

    // super.toString gives the TreeMap form, for example "{a=..., b=...}".
    buf.append("[ Ident = '").append(_ident).append("'; Answer = '").append (_answer).append("'; Variables = ").append (super.toString()).append ("' ]");

    return (buf.toString());
  }
}
