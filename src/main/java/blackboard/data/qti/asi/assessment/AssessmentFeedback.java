package blackboard.data.qti.asi.assessment;

import blackboard.data.qti.asi.common.Feedback;

/**
 * An object representation of the element <code>&lt;assessfeedback&gt;</code> 
 * in a QTI assessment. The <code>&lt;assessfeedback&gt;</code> element is used 
 * to define, identify and enable/disable feedback.
 * @see blackboard.data.qti.asi.assessment.Assessment
 */
public class AssessmentFeedback extends Feedback
{
  /**
   * No members are added to Feedback. The class gives assessment-level feedback its own type.
   */
  private static final long serialVersionUID = 7258707253425771088L;
}
