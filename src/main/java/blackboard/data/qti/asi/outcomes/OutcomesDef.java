package blackboard.data.qti.asi.outcomes;

import blackboard.data.BbObjectDef;

/**
 * The Definition interface for outcomes processing. This will contain
 * the definitions for the fields of outcomes processing that won't change.
 * 
 * @deprecated
 */
@Deprecated
public interface OutcomesDef extends BbObjectDef
{
  /**
   * Field name constant for the outcomes processing collection.
   */
  public static final String OUTCOMES_PROCESSINGS = "OutcomesProcessings";
}
