package blackboard.data.qti.asi.outcomes;

import blackboard.base.BbEnum;
import blackboard.data.qti.results.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sets of rules are identified by ResponseCondition objects,
 * which contain the specific rules. The order of rules are
 * implicitly maintained. The response set is passed as input.
 *
 */
public class ResponseCondition implements Serializable
{    
  /**
   * Serialized form identifier; the nested Continue enum has its own.
   */
  private static final long serialVersionUID = 4282798283765479063L;
                                              
  /**
   * Title
   */
  private String _title = null;

  /**
   * Whether processing continues after this condition
   */
  private Continue _continue = Continue.DEFAULT;

  /**
   * ConditionVariable describes whether an action
   * should occur as a result of evaluating the
   * expression on the variables and their values.
   */
  private ConditionVariable _conditionVariable = null;
  /**
   * Set variables and display feedback each keep insertion order and accept duplicates and null
   * entries.
   */
  private List<SetVariable> _setVariables = null;
  private List<DisplayFeedback> _displayFeedback = null;  

  public ResponseCondition()
  {
    super();
    _setVariables = new ArrayList<SetVariable>();
    _displayFeedback = new ArrayList<DisplayFeedback>();
  }

  /**
   * Constructor
   * @param ConditionVariable conditionVariable
   */
  public ResponseCondition(ConditionVariable conditionVariable)
  {
    // Must run first so both lists exist before the condition is stored.
    this();
    // Stored directly, so a null condition is accepted here.
    _conditionVariable = conditionVariable;
  }
	 
  /**
   * Get the title for the condition
   * @return String
   */
  public String getTitle()
  {
    return _title;
  }
   
  /**
   * Set the Title for the resource. 
   * @param String
   */
  public void setTitle(String title)
  {
    _title = title;
  }

  /**
   * Continue the evaluation
   * @return Continue
   */
  public Continue getContinue()
  {
    return _continue;
  }

  /**
   * Get the continuation of the evaluation
   * @return String
   */   
  public String getContinueAsString()
  {
    // Yields "Yes" or "No", the exact strings setContinueAsString accepts back.
    return _continue.toFieldName();
  }

  /**
   * Set the continue for the condition
   * @param Continue continueProcessing
   */
  public void setContinue(Continue continueProcessing) throws IllegalArgumentException
  {
    // Keeps the non-null invariant that getContinueAsString depends on.
    if (null == continueProcessing)
    {
      throw new IllegalArgumentException("The continue attribute may not be null.");
    }
    _continue = continueProcessing;
  }

  /**
   * Set the continuation of the evaluation from its field name
   * @param String continueProcessing
   */
  public void setContinueAsString(String continueProcessing)
  {
    // Surrounding whitespace is trimmed before the lookup; a null string throws
    // NullPointerException from trim.
    _continue = (Continue) BbEnum.fromFieldName(continueProcessing.trim(), Continue.class);
  }

  /**
   * get the Condition variable.
   * @return ConditionVariable
   */
  public ConditionVariable getConditionVariable()
  {
    return _conditionVariable;
  }

  /**
   * set the Condition variable
   * @param ConditionVariable conditionVariable
   */
  public void setConditionVariable(ConditionVariable conditionVariable)
  {
    _conditionVariable = conditionVariable;
  }
  
  public void addSetVariable(int index, SetVariable setVariable)
  {
    // The index may range from 0 to the current count inclusive; anything else throws
    // IndexOutOfBoundsException.
    _setVariables.add(index, setVariable);
  }
  
  public void addSetVariable(SetVariable setVariable)
  {
    _setVariables.add(setVariable);
  }
    
  public SetVariable getSetVariable(int index)
  {
    return _setVariables.get(index);
  }
    
  public SetVariable setSetVariable(int index, SetVariable setVariable)
  {
    return _setVariables.set(index, setVariable);
  }
    
  public SetVariable removeSetVariable(int index)
  {
    return _setVariables.remove(index);
  }
    
  public int getSetVariableCount()
  {
    return _setVariables.size();
  }
  
  public SetVariable[] getSetVariables()
  {
    // A fresh array sized to the count; replacing its slots leaves the list unchanged.
    SetVariable[] setVariables = new SetVariable[getSetVariableCount()];
    return _setVariables.toArray(setVariables);
  }
  
  public void setSetVariables(SetVariable[] setVariables)
  {
    // Clearing first makes this a full replacement; a null array throws NullPointerException after
    // the old variables are gone.
    this._setVariables.clear();
    _setVariables.addAll(Arrays.asList(setVariables));
  }
   
  public void addDisplayFeedback(int index, DisplayFeedback displayFeedback)
  {
    _displayFeedback.add(index, displayFeedback);
  }
  
  public void addDisplayFeedback(DisplayFeedback displayFeedback)
  {
    _displayFeedback.add(displayFeedback);
  }
  
  public DisplayFeedback getDisplayFeedback(int index)
  {
    return _displayFeedback.get(index);
  }
  
  public DisplayFeedback setDisplayFeedback(int index, DisplayFeedback displayFeedback)
  {
    return _displayFeedback.set(index, displayFeedback);
  }
  
  public DisplayFeedback removeDisplayFeedback(int index)
  {
    return _displayFeedback.remove(index);
  }
  
  public int getDisplayFeedbackCount()
  {
    return _displayFeedback.size();
  }
  
  public DisplayFeedback[] getDisplayFeedback()
  {
    DisplayFeedback[] displayFeedback = new DisplayFeedback[getDisplayFeedbackCount()];
    return _displayFeedback.toArray(displayFeedback);
  }
  
  public void setDisplayFeedback(DisplayFeedback[] displayFeedback)
  {
    // Same full-replacement rule as setSetVariables, applied to the feedback list.
    this._displayFeedback.clear();
    _displayFeedback.addAll(Arrays.asList(displayFeedback));
  }
	
 /**
   * Evaluation is not supported; always returns false.
   * @return false
   */
  @Deprecated
  public boolean evaluate(Response response)
  {
    // The response is ignored, so this holds even for null.
    return false;
  }

  /**
   * Enumeration for QTI ResponseCondition 'continueProcessing' attribute
   */
  public static final class Continue extends BbEnum
  {
    private static final long serialVersionUID = 2848305233362238893L;
                                  
    /**
     * @return clone of Continue values
     */
    public static Continue[] getValues()
    {
      return (Continue[]) BbEnum.getValues(Continue.class);
    }

    /**
     * Returns the object corresponding to the specified field name.
     *
     * @param fieldName The field name.
     * @return The object corresponding to the specified field name.
     * @throws IllegalArgumentException If the field name is not valid.
     */
    public static Continue fromFieldName(String fieldName) throws IllegalArgumentException
    {
      return (Continue) BbEnum.fromFieldName(fieldName, Continue.class);
    }

    private Continue(String fieldName)
    {
      super(fieldName);
    }

    /**
     * Field names are matched exactly as written, including capitalization.
     */
    public static final Continue YES = new Continue("Yes");
    public static final Continue NO = new Continue("No");
    /**
     * Must be declared after NO, because static fields initialize in textual order and NO would
     * otherwise still be null.
     */
    public static final Continue DEFAULT = (Continue) defineDefault(NO);
  }

}
