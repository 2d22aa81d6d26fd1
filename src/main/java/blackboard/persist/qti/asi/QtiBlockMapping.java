package blackboard.persist.qti.asi;

import blackboard.data.AbstractIdentifiable;
import blackboard.data.qti.asi.AsiObject;
import blackboard.persist.DataType;
import blackboard.persist.Id;
import blackboard.persist.impl.mapping.annotation.Column;
import blackboard.persist.impl.mapping.annotation.RefersTo;
import blackboard.persist.impl.mapping.annotation.Table;

/**
 * Maps questions to the question blocks that contain them.
 */
@Table("qti_block_mapping")
public class QtiBlockMapping
  extends AbstractIdentifiable
{
  ////////////////// Static Data///////////////// 
  
  public final static DataType DATA_TYPE = new DataType(QtiBlockMapping.class);

  
  ////////////////// Member Data ///////////////// 

  @Column( value="question_block_pk1", def="question_block_pk1")
  @RefersTo(AsiObject.class)
  private Id _questionBlockId;

  /**
   * Both columns refer to AsiObject, so block and question Ids are ids in the same table. One row
   * links exactly one question to one block, so a block holding many questions has many rows.
   */
  @Column( value="question_pk1", def="question_pk1")
  @RefersTo(AsiObject.class)
  private Id _questionId;
  
  
  /////////////////////// Methods ///////////////////// 

  public QtiBlockMapping()
  {
    // Leaves both Ids null until they are set.
    super();
  }
    
  /**
   * @return the Question Block Id
   */
  public Id getQuestionBlockId()
  {
    return _questionBlockId;
  }

  /**
   * @param blockId the question block id to set
   */
  public void setQuestionBlockId(Id blockId)
  {
    this._questionBlockId = blockId;
  }

  /**
   * @return the Question Id
   */
  public Id getQuestionId()
  {
    return _questionId;
  }

  /**
   * @param id the question id to set
   */
  public void setQuestionId(Id id)
  {
    this._questionId = id;
  }

  
}
