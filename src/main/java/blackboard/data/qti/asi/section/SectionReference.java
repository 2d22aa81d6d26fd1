/*
 * Refers to another section by a link reference id instead of holding it, and can be placed in an
 * assessment or a section list; the id is null until set.
 */
package blackboard.data.qti.asi.section;

import blackboard.data.qti.asi.assessment.AssessmentElement;

public class SectionReference implements AssessmentElement, SectionElement
{
  public String getLinkRefId()
  {
    return _linkRefId;
  }

  public void setLinkRefId(String linkRefId)
  {
    _linkRefId = linkRefId;
  }

  private String _linkRefId = null;
}
