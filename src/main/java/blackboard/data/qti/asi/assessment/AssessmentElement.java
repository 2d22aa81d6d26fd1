package blackboard.data.qti.asi.assessment;

/**
 * Interface implemented by all classes which correspond to child elements 
 * of a <code>&lt;assessment&gt;</code> element in a QTI assessment. 
 * @see blackboard.data.qti.asi.assessment.Assessment
 */
public interface AssessmentElement
{
}
