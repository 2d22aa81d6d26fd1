package blackboard.persist.qti.asi.criteria;

/**
 * This class is based on the ParameterCriterion abstract class; therefore, criteria here refer to a structural aspect
 * of the metadata being specified.
 */
public abstract class StructureCriterion extends ParameterCriterion
{

}
