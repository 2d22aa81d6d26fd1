package blackboard.data.qti.asi.sao;

/**
 * This interface is implemented by objects which can be used as selection criterion to modify 
 * the behavior of assessment delivery.
 * 
 */
public interface SelectionCriterion
{

}
