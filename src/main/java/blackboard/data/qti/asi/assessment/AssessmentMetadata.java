package blackboard.data.qti.asi.assessment;

import blackboard.data.qti.asi.common.Metadata;

/**
 * An object representation of the element <code>&lt;qtimetadata&gt;</code> 
 * in a QTI assessment.
 * @see blackboard.data.qti.asi.assessment.Assessment
 */
public interface AssessmentMetadata extends Metadata
{
  /**
   * The score is a boxed Float that may be null. Unboxing a null result into a float throws
   * NullPointerException.
   */
  public Float getQmdAbsoluteScoreMax();
  
  public void setQmdAbsoluteScoreMax(Float value);
}
