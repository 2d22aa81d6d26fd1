/*
 * Abstract response condition that adds a case-sensitivity flag to the response identifier and
 * value of RespIdentCondition. The flag is Yes or No and starts at CaseSensitivity.DEFAULT,
 * defined from NO. It can be set as a constant or by field name. MatchCondition, VarEqualCondition
 * and VarSubstringCondition inherit it.
 */
package blackboard.data.qti.asi.outcomes.conditions;

import blackboard.base.BbEnum;

public abstract class CaseCondition extends RespIdentCondition
  {
  private static final long serialVersionUID = 4191194742366916859L;

  public final static class CaseSensitivity extends BbEnum
    {
    private static final long serialVersionUID = -6107594445562088882L;

    private CaseSensitivity(String fieldName)
      {
      super(fieldName);
      }

    public static CaseSensitivity[] getValues()
      {
      return (CaseSensitivity[])getValues(CaseSensitivity.class);
      }

    public static CaseSensitivity fromFieldName(String fieldName) throws IllegalArgumentException
      {
      return (CaseSensitivity)fromFieldName(fieldName, CaseSensitivity.class);
      }

    public static final CaseSensitivity YES = new CaseSensitivity("Yes");
    public static final CaseSensitivity NO = new CaseSensitivity("No");

    /**
     * Declared after NO because static fields initialize in order; placed earlier, NO would still
     * be null here.
     */
    public static final CaseSensitivity DEFAULT = (CaseSensitivity)defineDefault(CaseSensitivity.NO);

    }

  public CaseSensitivity getCaseSensitivity()
    {
    return _caseSensitivity;
    }

  public String getCaseSensitivityAsString()
    {
    return _caseSensitivity.toFieldName();
    }

  public void setCaseSensitivity(CaseSensitivity caseSensitivity) throws IllegalArgumentException
    {
    if (null == caseSensitivity)
      {
      throw new IllegalArgumentException("The caseSensitivity attribute may not be null.");
      }
    _caseSensitivity = caseSensitivity;
    }

  /**
   * Trims first, so " Yes " looks up "Yes"; null input throws NullPointerException where
   * setCaseSensitivity throws IllegalArgumentException.
   */
  public void setCaseSensitivityAsString(String caseSensitivity)
    {
    _caseSensitivity = (CaseSensitivity)BbEnum.fromFieldName(caseSensitivity.trim(), CaseSensitivity.class);
    }

  private CaseSensitivity _caseSensitivity = CaseSensitivity.DEFAULT;

  }
