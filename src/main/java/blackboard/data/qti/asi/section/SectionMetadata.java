/*
 * Section metadata contract exposing only a maximum absolute score held as a Float.
 */
package blackboard.data.qti.asi.section;

public interface SectionMetadata 
{
  Float getQmdAbsoluteScoreMax();
  void setQmdAbsoluteScoreMax(Float qmdAbsoluteScoreMax);
}
