package blackboard.data.qti.asi.outcomes;

/**
 * Sets of rules may optionally be associated with a specific score
 * model through the use of ScoreModelCondition objects. The ordering
 * of rules is implicitly determined by the order of the
 * ScoreModelCondition elements and the rules within them. The
 * response set is passed in session as an input. The score model is
 * provided as a OutcomesProcessing Parameter,
 * <b>scoreModelName</b>.
 *
 * @deprecated
 */
@Deprecated
public class ScoreModelCondition {

}
