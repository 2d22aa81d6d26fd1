/*
 * Section-level feedback; inherits all state from Feedback and adds only a serial version.
 */
package blackboard.data.qti.asi.section;

import blackboard.data.qti.asi.common.Feedback;

public class SectionFeedback extends Feedback
{
  private static final long serialVersionUID = 5889148423035144556L;
}
