/*
 * Holds the variable declarations and interpretations of an outcomes block. Declarations live in a
 * HashMap keyed by each variable's name, so a name maps to at most one DeclareVariable, while
 * InterpretVariable entries sit in an ordered list addressed by index. Both collections are
 * created in the constructor and are not reassigned afterwards. The no-argument lookup and removal
 * use Variables.DEFAULT_NAME as the key.
 */
package blackboard.data.qti.asi.outcomes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declaration of variables to be used in response or outcomes
 * processing. All variables in the Outcomes Processing have scope
 * within the whole set of Outcome Processing and can be referenced
 * in all Response Condition and MapOutputs. Variables must be
 * declared in the Outcomes Processing in order to be used.
 *  
 */
public class Outcomes implements Serializable
{    
  private static final long serialVersionUID = -7287462886781213788L;
                                              
  /**
   * Keyed by the name each DeclareVariable reports at the moment it is put, so renaming a variable
   * later does not move its entry, and a second variable with the same name replaces the first.
   */
  private Map<String, DeclareVariable> _declareVariables = null;
	private List<InterpretVariable> _interpretVariables = null;
  	

  public Outcomes()
  {
    super();
    _declareVariables = new HashMap<String, DeclareVariable>();
    _interpretVariables = new ArrayList<InterpretVariable>();
  }
  
  /**
   * Registers the new variable under whatever name it reports after construction and returns it
   * for the caller to fill in, replacing any earlier declaration under that name.
   */
  public DeclareVariable declareVariable()
  {
    final DeclareVariable dv = new DeclareVariable();

    _declareVariables.put(dv.getVariableName(), dv);

    return dv;
  }

  public DeclareVariable declareVariable(String name)
  {
    final DeclareVariable dv = new DeclareVariable(name);

    _declareVariables.put(dv.getVariableName(), dv);

    return dv;
  }
  
  /**
   * Returns null when nothing is declared under Variables.DEFAULT_NAME.
   */
  public DeclareVariable getDeclareVariable()
  {
    return _declareVariables.get(Variables.DEFAULT_NAME);
  }

  public DeclareVariable getDeclareVariable(String name)
  {
    return _declareVariables.get(name);
  }
  
  public void putDeclareVariable(DeclareVariable declareVariable)
  {
    _declareVariables.put(declareVariable.getVariableName(), declareVariable);
  }

  public DeclareVariable removeDeclareVariable()
  {
    return _declareVariables.remove(Variables.DEFAULT_NAME);
  }

  public DeclareVariable removeDeclareVariable(String name)
  {
    return _declareVariables.remove(name);
  }

  /**
   * Array order follows HashMap iteration, not declaration order.
   */
  public DeclareVariable[] getDeclareVariables()
  {
    DeclareVariable[] declareVariables = new DeclareVariable[_declareVariables.size()];

    return _declareVariables.values().toArray(declareVariables);
  }
  
  /**
   * Clearing first makes the array replace the map contents, and for duplicate names the later
   * element wins.
   */
  public void setDeclareVariables(DeclareVariable[] declareVariables)
  {
    _declareVariables.clear();

    for (DeclareVariable declareVariable : declareVariables)
    {
      _declareVariables.put(declareVariable.getVariableName(), declareVariable);
    }
  }  
  public void addInterpretVariable(int index, InterpretVariable interpretVariable)
  {
    _interpretVariables.add(index, interpretVariable);
  }

  public void addInterpretVariable(InterpretVariable interpretVariable)
  {
    _interpretVariables.add(interpretVariable);
  }

  public InterpretVariable getInterpretVariable(int index)
  {
    return _interpretVariables.get(index);
  }

  public InterpretVariable setInterpretVariable(int index, InterpretVariable interpretVariable)
  {
    return _interpretVariables.set(index, interpretVariable);
  }

  public InterpretVariable removeInterpretVariable(int index)
  {
    return _interpretVariables.remove(index);
  }

  public int getInterpretVariableCount()
  {
    return _interpretVariables.size();
  }

  public InterpretVariable[] getInterpretVariables()
  {
  	// The presized array is filled and returned, so each call yields a new array and edits to it
  	// leave the list unchanged.
  	InterpretVariable[] interpretVariables = new InterpretVariable[getInterpretVariableCount()];
    return _interpretVariables.toArray(interpretVariables);
  }

  public void setInterpretVariables(InterpretVariable[] interpretVariables)
  {
    this._interpretVariables.clear();
    _interpretVariables.addAll(Arrays.asList(interpretVariables));
  }
  

}
