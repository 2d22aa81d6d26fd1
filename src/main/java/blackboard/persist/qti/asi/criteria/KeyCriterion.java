package blackboard.persist.qti.asi.criteria;

/*
 * Marker class for definitions based on a simple match of one or more key values.
 */
public abstract class KeyCriterion extends ParameterCriterion
{
}
