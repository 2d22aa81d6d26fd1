package blackboard.persist.qti.asi.criteria;

/**
 * This class is based on the SelectionCriterion abstract class; therefore, criteria here refer to an aspect of
 * the objects being identified.
 */
public abstract class ParameterCriterion extends SelectionCriterion
{

}
