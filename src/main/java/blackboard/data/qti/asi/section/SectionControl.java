/*
 * Section-level control settings; adds only a serial version to AsiControl.
 */
package blackboard.data.qti.asi.section;

import blackboard.data.qti.asi.common.AsiControl;

public class SectionControl extends AsiControl
{
  private static final long serialVersionUID = -2594869412568818614L;
}
