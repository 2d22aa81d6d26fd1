/*
 * Abstract condition that adds a match mode to the response identifier, value and case sensitivity
 * inherited through CaseCondition. The mode is Exact or Partial and starts at MatchType.DEFAULT,
 * defined from EXACT. It can be set as a constant or by field name, and VarSubsetCondition builds
 * on it.
 */
package blackboard.data.qti.asi.outcomes.conditions;

import blackboard.base.BbEnum;

public abstract class MatchCondition extends CaseCondition
  {
  private static final long serialVersionUID = 1615050792948515109L;

  public final static class MatchType extends BbEnum
    {
    private static final long serialVersionUID = 2114574096330089996L;

    private MatchType(String fieldName)
      {
      super(fieldName);
      }

    public static MatchType[] getValues()
      {
      return (MatchType[])getValues(MatchType.class);
      }

    public static MatchType fromFieldName(String fieldName) throws IllegalArgumentException
      {
      return (MatchType)fromFieldName(fieldName, MatchType.class);
      }

    public static final MatchType EXACT = new MatchType("Exact");
    public static final MatchType PARTIAL = new MatchType("Partial");

    /**
     * Declared after EXACT so that defineDefault receives an already initialized constant.
     */
    public static final MatchType DEFAULT = (MatchType)defineDefault(MatchType.EXACT);

    }

  public MatchType getMatchType()
    {
    return _matchType;
    }

  public String getMatchTypeAsString()
    {
    return _matchType.toFieldName();
    }

  public void setMatchType(MatchType matchType) throws IllegalArgumentException
    {
    if (null == matchType)
      {
      throw new IllegalArgumentException("The matchType attribute may not be null.");
      }
    _matchType = matchType;
    }

  /**
   * Trims first, so " Partial " looks up "Partial"; null input throws NullPointerException, not
   * IllegalArgumentException.
   */
  public void setMatchTypeAsString(String matchType)
    {
    _matchType = (MatchType)BbEnum.fromFieldName(matchType.trim(), MatchType.class);
    }

  private MatchType _matchType = MatchType.DEFAULT;

  }
