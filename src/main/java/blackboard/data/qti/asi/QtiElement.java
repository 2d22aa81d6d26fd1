package blackboard.data.qti.asi;

/**
 * Interface implemented by all classes which correspond to elements
 * within a QTI assessment.
 * 
 * @see QuesTestInterop
 */
public interface QtiElement
{
}
