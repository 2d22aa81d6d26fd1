package blackboard.data.qti.asi.item.calculated;

import java.util.TreeMap;

/**
 * Variable definitions keyed and sorted by variable name.
 */
public class VariableDefinitionMap extends TreeMap<String, VariableDefinition>
{
  /**
	 * A generated serial UID to persist with this class.
	 */
	private static final long serialVersionUID = 834848180766922714L;

  public void put(VariableDefinition variable)
  {
    // Keyed by the definition's name, so a second definition with the same name replaces the
    // first.
    put(variable.getName(), variable);
  }

  public void setVariables(VariableDefinition[] variables)
  {
    clear();

    for (int i = 0; i < variables.length; i++)
    {
      put(variables[i]);
    }
  }

  public VariableDefinition[] getVariables()
  {
    // TreeMap values come in ascending name order, so the array is sorted by name.
    return values().toArray(new VariableDefinition[size()]);
  }

}
