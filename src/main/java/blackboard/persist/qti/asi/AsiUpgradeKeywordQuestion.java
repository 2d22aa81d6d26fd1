package blackboard.persist.qti.asi;

import blackboard.data.AbstractIdentifiable;
import blackboard.persist.DataType;
import blackboard.persist.impl.mapping.annotation.Column;
import blackboard.persist.impl.mapping.annotation.Table;

/**
 * Used internally to migrate the keywords property of questions.
 */
@Table("qti_asi_data")
public class AsiUpgradeKeywordQuestion extends AbstractIdentifiable
{
  ////////////////// Member Data///////////////// 
  
  public final static DataType DATA_TYPE = new DataType(AsiUpgradeKeywordQuestion.class);
 
  // legacy keywords
  @Column(value="bbmd_keywords", def="bbmd_keywords")
  private String _keywords;
  

  /**
   * @return the keywords
   */
  public String getKeywords()
  {
    // Returns the bbmd_keywords column text exactly as mapped, with no parsing or splitting.
    return _keywords;
  }

  /**
   * @param keywords the keywords to set
   */
  public void setKeywords(String keywords)
  {
    // Only sets the field. Nothing is written to the column until the object is persisted.
    _keywords = keywords;
  }
}
