package blackboard.data.qti.asi.item;

import blackboard.data.qti.asi.common.AsiControl;

/**
 * Class corresponds to the type "controlType" in IMS_qtiasiv1p2p1.
 * <h4>Structure</h4>
 * It presents the following structure in IMS content:
 * <code><pre>
    &lt;itemcontrol
      linkrefid = QTICOMMENT.LINKREFIDREF
      hidden = control.HIDDEN
      solution = control.SOLUTION
      sectionbreak = control.SECTIONBREAK
      solutiontextindicator = control.SOLUTIONTEXTINDICATOR
      hintindicator = control.HINTINDICATOR
      feedbackswitch = control.FEEDBACKSWITCH
      hintswitch = control.HINTSWITCH
      solutionswitch = control.SOLUTIONSWITCH
      view = control.VIEW&gt;
      &lt;qticomment id = QTICOMMENT.IDENT&gt;QTICOMMENT &lt;/qticomment&gt;?
      &lt;material&gt;MATERIAL &lt;/material&gt;?
    &lt;/itemcontrol&gt;</pre></code>
 */
@SuppressWarnings("serial")
public class ItemControl extends AsiControl {
    /**
     * Only fixes the serial form. Every attribute and accessor comes from AsiControl, so this type
     * just marks a control as belonging to an item.
     */
    private static final long serialVersionUID = 1282411809759812141L;
}
