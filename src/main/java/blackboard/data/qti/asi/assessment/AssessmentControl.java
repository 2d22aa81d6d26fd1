package blackboard.data.qti.asi.assessment;

import blackboard.data.qti.asi.common.AsiControl;

/**
 * An object representation of the element <code>&lt;control&gt;</code> in 
 * a QTI assessment. The <code>&lt;control&gt;</code> element is used to 
 * express how a response processor should deal with an assessment.
 * @see blackboard.data.qti.asi.assessment.Assessment
 */
public class AssessmentControl extends AsiControl
{
  /**
   * No members are added to AsiControl. The class is a distinct type for the control list of an
   * assessment.
   */
  private static final long serialVersionUID = -3507127884663828736L;
}
