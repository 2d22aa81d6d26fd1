package blackboard.data.qti.results;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores the contents of the assessment_result element: the results of one attempt at an assessment, with the
 * section results it contains.
 */
public class AssessmentResult implements ResultElement, Serializable
{
  /**
   * Default constructor.
   */
  public AssessmentResult()
  {
    super();
    // The list exists from construction, so adding never meets null.
    _sectionResults = new ArrayList<SectionResult>();
  }

  /**
   * Returns a reference to this assessment's result wrapper.
   * 
   * @return A reference to this assessment's result wrapper.
   */
  public ResultObject getResultWrapper()
  {
    return _resultObject;
  }

  /**
   * Specifies a reference to this assessment's result wrapper.
   * 
   * @param resultObject
   *          A reference to this assessment's result wrapper, or null.
   */
  public void setResultWrapper(ResultObject resultObject)
  {
    // Only this field is assigned; nothing on the wrapper changes here.
    _resultObject = resultObject;
  }

  /**
   * Returns the metadata for this assessment result.
   * 
   * @return The metadata for this assessment result.
   */
  public ResultMetadata getMetadata()
  {
    return _resultMetadata;
  }

  /**
   * Specifies the metadata for this assessment result.
   * 
   * @param resultMetadata
   *          The metadata for this assessment result.
   */
  public void setMetadata(ResultMetadata resultMetadata)
  {
    _resultMetadata = resultMetadata;
  }

  /**
   * Adds a SectionResult to the current list.
   * 
   * @param sectionResult
   *          The SectionResult to be added.
   */
  public void addSectionResult(SectionResult sectionResult)
  {
    // Keeps insertion order and accepts duplicates and null.
    _sectionResults.add(sectionResult);
  }

  /**
   * Removes all of the SectionResults in the current list.
   */
  public void clearSectionResults()
  {
    // The wrapper and metadata are left as they are.
    _sectionResults.clear();
  }

  /**
   * Returns all of the SectionResults in the current list.
   * 
   * @return All of the SectionResults in the current list.
   */
  public SectionResult[] getSectionResults()
  {
    // A new array on each call, in insertion order, so changing it leaves the list alone. With no
    // results it is empty, not null.
    return _sectionResults.toArray(new SectionResult[_sectionResults.size()]);
  }

  /** This is the serial version UID. */
  private static final long serialVersionUID = 1582934418812707433L;

  /** The reference to this result wrapper. */
  private ResultObject _resultObject = null;

  /** The metadata for this assessment result. */
  private ResultMetadata _resultMetadata = null;

  /** The section results of this assessment result. */
  private List<SectionResult> _sectionResults = null;
}
