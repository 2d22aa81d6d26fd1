package blackboard.data.qti.asi.item.calculated;

import blackboard.data.qti.asi.item.ItemProcExtensionElement;

import java.io.Serializable;

/**
 * Processing extension holding the formula, variables, tolerances and unit
 * settings of a calculated item.
 */
public class CalculatedItemProcExtensionElement implements ItemProcExtensionElement, Serializable
{
  /**
   * A unique identifier for this class used by serialization.
   */
  private static final long serialVersionUID = -8476743361224919824L;
  /**
   * Final. The setters copy content into these maps rather than storing the argument, so a
   * reference obtained earlier from a getter stays current.
   */
  private final VariableDefinitionMap _variableDefinitionMap = new VariableDefinitionMap();
  private final VariableSetMap _variableSetMap = new VariableSetMap();
  /**
   * The range wrappers are kept private and only primitive values go in and out, so every set
   * passes through their range checks.
   */
  private final PointsPercent _partialCreditPointsPercent = new PointsPercent();
  private final PointsPercent _unitPointsPercent = new PointsPercent();
  private final Scale _answerScale = new Scale();
  /**
   * Not final, unlike the fields above. The setter swaps the object, so a reference taken earlier
   * no longer belongs to this element.
   */
  private Tolerance _answerTolerance = new Tolerance();
  private Tolerance _partialCreditTolerance = new Tolerance();
  private String _formula;
  private String _unitValue;
  /**
   * Stored as the enum constant name, "Normal" by default. The setter takes any string without
   * checking it against AnswerFormat.
   */
  private String _answerFormat = AnswerFormat.Normal.name ();
  private boolean _unitRequired = false;
  private boolean _unitCaseSensitive = false;

  public enum AnswerFormat {
    Normal, Exponential
  };

  /**
   * @return the answerFormat
   */
  public String getAnswerFormat ()
  {
    return _answerFormat;
  }

  /**
   * @param answerFormat the answerFormat to set
   */
  public void setAnswerFormat (String answerFormat)
  {
    _answerFormat = answerFormat;
  }

  /**
   * @return the formula
   */
  public String getFormula ()
  {
    return _formula;
  }

  /**
   * @param formula the formula to set
   */
  public void setFormula (String formula)
  {
    _formula = formula;
  }

  /**
   * @return the answerScale
   */
  public int getAnswerScale ()
  {
    return _answerScale.getValue();
  }

  /**
   * @param answerScale the answerScale to set
   */
  public void setAnswerScale (int answerScale)
  {
    // Throws IllegalArgumentException outside 0 to 50, and the previous scale is kept.
    _answerScale.setValue (answerScale);
  }

  /**
   * @return the answerTolerance
   */
  public Tolerance getAnswerTolerance ()
  {
    return _answerTolerance;
  }

  /**
   * @param answerTolerance the answerTolerance to set
   */
  public void setAnswerTolerance (Tolerance answerTolerance)
  {
    _answerTolerance = answerTolerance;
  }

  /**
   * @return the partialCreditTolerance
   */
  public Tolerance getPartialCreditTolerance ()
  {
    return _partialCreditTolerance;
  }

  /**
   * @param partialCreditTolerance the partialCreditTolerance to set
   */
  public void setPartialCreditTolerance (Tolerance partialCreditTolerance)
  {
    _partialCreditTolerance = partialCreditTolerance;
  }

  /**
   * @return the partialCreditPointsPercent
   */
  public double getPartialCreditPointsPercent ()
  {
    return _partialCreditPointsPercent.getValue();
  }

  /**
   * @param partialCreditPointsPercent the partialCreditPointsPercent to set
   */
  public void setPartialCreditPointsPercent (double partialCreditPointsPercent)
  {
    // Throws IllegalArgumentException outside 0 to 100, and the previous value is kept.
    _partialCreditPointsPercent.setValue (partialCreditPointsPercent);
  }

  /**
   * @return the unitCaseSensitive
   */
  public boolean isUnitCaseSensitive ()
  {
    return _unitCaseSensitive;
  }

  /**
   * @param unitCaseSensitive the unitCaseSensitive to set
   */
  public void setUnitCaseSensitive (boolean unitCaseSensitive)
  {
    _unitCaseSensitive = unitCaseSensitive;
  }

  /**
   * @return the unitPointsPercent
   */
  public double getUnitPointsPercent ()
  {
    return _unitPointsPercent.getValue();
  }

  /**
   * @param unitPointsPercent the unitPointsPercent to set
   */
  public void setUnitPointsPercent (double unitPointsPercent)
  {
    // Same 0 to 100 range check as the partial credit percent.
    _unitPointsPercent.setValue (unitPointsPercent);
  }

  /**
   * @return the unitRequired
   */
  public boolean isUnitRequired ()
  {
    return _unitRequired;
  }

  /**
   * @param unitRequired the unitRequired to set
   */
  public void setUnitRequired (boolean unitRequired)
  {
    _unitRequired = unitRequired;
  }

  /**
   * @return the unitValue
   */
  public String getUnitValue ()
  {
    return _unitValue;
  }

  /**
   * @param unitValue the unitValue to set
   */
  public void setUnitValue (String unitValue)
  {
    _unitValue = unitValue;
  }

  /**
   * @return the variableDefinitionMap
   */
  public VariableDefinitionMap getVariableDefinitionMap ()
  {
    return _variableDefinitionMap;
  }

  /**
   * @param variables the variable definition map to set
   */
  public void setVariableDefinitionMap (VariableDefinitionMap variables)
  {
    // Copies the definitions into the existing map after clearing it. The definition objects are
    // shared with the argument, not duplicated.
    _variableDefinitionMap.setVariables (variables.getVariables());
  }

  /**
   * @return the variableSetMap
   */
  public VariableSetMap getVariableSetMap ()
  {
    return _variableSetMap;
  }

  /**
   * @param variableSetMap the variable set map to set
   */
  public void setVariableSetMap (VariableSetMap variableSetMap)
  {
    // Moves the sets into the existing map rather than keeping the argument, so this field can
    // stay final.
    _variableSetMap.setVariableSets (variableSetMap.getVariableSets());
  }

}
