package blackboard.data.qti.asi;

import blackboard.data.BbObjectDef;

/**
 * BbObjectDef constants that define the QTI metadata (QMD) attributes 
 * stored with each element in an assessment.
 * 
 */
public interface QmdDef extends BbObjectDef
{	
  /**
   * These keys play the same role as those in BbmdDef, but carry the qmd_ prefix of plain QTI
   * metadata.
   */
  public static final String ABSOLUTE_SCORE_MAX = "qmd_absolutescore_max";
  
  public static final String WEIGHTING = "qmd_weighting";
  
	public static final String INSTRUCTOR_NOTES = "qmd_instructornotes";
}
