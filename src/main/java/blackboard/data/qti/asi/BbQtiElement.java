package blackboard.data.qti.asi;

import blackboard.base.FormattedText;

/**
 * Standard place to pull the title and description of a QTI element from
 * when they need to be stored with its <code>AsiObject</code>.
 * 
 * @exclude
 */
public interface BbQtiElement
{
  /**
   * 
   * @return Title attribute
   */
  public String getAsiTitle();
  
  /**
   * 
   * @return Description of this element
   */
  public FormattedText getAsiDescription();
}
