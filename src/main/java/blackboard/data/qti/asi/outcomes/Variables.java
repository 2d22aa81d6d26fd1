package blackboard.data.qti.asi.outcomes;

import blackboard.base.BbEnum;

import java.io.Serializable;

/**
 * Constants and helpers for outcome variable names and their attribute tokens.
 */
public class Variables implements Serializable
  {
  private static final long serialVersionUID = 1664592949927656797L;

  /**
   * The name given to scoring and set variables when none is supplied.
   */
  public static final String DEFAULT_NAME = "SCORE";

  public static final String MIN_TOKEN = ".min";

  public static final String MAX_TOKEN = ".max";

  public static final String DEFAULT_TOKEN = ".default";

  public static final String CUT_TOKEN = ".cut";

  /**
   * Autoboxed Integer 0, used as the starting value of a SetVariable.
   */
  public static final Integer DEFAULT_VALUE = 0;

  /**
   * Use the <code>declareVariable</code> and return the &lt;min&gt; token.
   * 
   * @param declareVariable
   * @return the variable name followed by the .min token
   */
  public static String getMinToken(DeclareVariable declareVariable)
    {
    return declareVariable.getVariableName() + Variables.MIN_TOKEN;
    }

  /**
   * Use the <code>declareVariable</code> and return the &lt;max&gt; token.
   * 
   * @param declareVariable
   * @return the variable name followed by the .max token
   */
  public static String getMaxToken(DeclareVariable declareVariable)
    {
    return declareVariable.getVariableName() + Variables.MAX_TOKEN;
    }

  /**
   * Use the <code>declareVariable</code> and return the &lt;default&gt; token.
   * 
   * @param declareVariable
   * @return the variable name followed by the .default token
   */
  public static String getDefaultToken(DeclareVariable declareVariable)
    {
    return declareVariable.getVariableName() + Variables.DEFAULT_TOKEN;
    }

  /**
   * Use the <code>declareVariable</code> and return the &lt;cut&gt; token.
   * 
   * @param declareVariable
   * @return the variable name followed by the .cut token
   */
  public static String getCutToken(DeclareVariable declareVariable)
    {
    return declareVariable.getVariableName() + Variables.CUT_TOKEN;
    }

  /**
   * Shares the five ScoringVariable.Type names and adds ENUMERATED and SET. Field names are
   * compared as strings, so keep the spellings aligned.
   */
  public static final class VariableType extends BbEnum
    {
    private static final long serialVersionUID = -6988803570480375023L;

    private VariableType(String fieldName)
      {
      super(fieldName);
      }

    public static VariableType[] getValues()
      {
      return (VariableType[])getValues(VariableType.class);
      }

    public static VariableType fromFieldName(String fieldName) throws IllegalArgumentException
      {
      return (VariableType)fromFieldName(fieldName, VariableType.class);
      }

    public static final VariableType INTEGER = new VariableType("Integer");
    public static final VariableType STRING = new VariableType("String");
    public static final VariableType DECIMAL = new VariableType("Decimal");
    public static final VariableType SCIENTIFIC = new VariableType("Scientific");
    public static final VariableType BOOLEAN = new VariableType("Boolean");
    public static final VariableType ENUMERATED = new VariableType("Enumerated");
    public static final VariableType SET = new VariableType("Set");

    /**
     * INTEGER is the default, matching ScoringVariable.Type.
     */
    public static final VariableType DEFAULT = (VariableType)defineDefault(VariableType.INTEGER);
    }

  }
