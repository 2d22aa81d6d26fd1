package blackboard.data.qti.results;

import blackboard.data.qti.common.Duration;
import blackboard.data.qti.asi.common.GenericIdentifier;
import blackboard.data.qti.common.QtiDate;
import blackboard.data.qti.common.TypeLabelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements ResultElement but not SectionResultElement, so unlike SectionResult it cannot be
 * placed in a SectionResult's element list.
 */
public class SummaryResult extends TypeLabelable implements ResultElement
{
  /** This is the serial version UID. */
  private static final long serialVersionUID = 6424860962211436571L;

  /**
   * Default constructor.
   */

  public SummaryResult()
  {
    // Both lists are created here, so list methods need no null check. Every other reference
    // starts null.
    super();
    _dates = new ArrayList<QtiDate>();
    _genericIdentifiers = new ArrayList<GenericIdentifier>();
  }
  
  /**
   * Returns a reference to this result wrapper.
   * 
   * @return A reference to this result wrapper.
   */

  public ResultObject getResultObject()
  {
    // Also read through getResultWrapper, so both names return this one field.
    return _resultObject;
  }
  
  /**
   * Specifies a reference to this result wrapper.
   * 
   * @param resultObject
   *          A reference to this result wrapper.
   */

  public void setResultObject(ResultObject resultObject)
  {
    _resultObject = resultObject;
  }
  
  /**
   * Returns a reference to this result's result wrapper.
   * 
   * @return A reference to this result's result wrapper.
   */

  public ResultObject getResultWrapper()
  {
    // Alias of getResultObject. Overriding getResultObject changes what this returns too.
    return getResultObject();
  }
  
  /**
   * Specifies a reference to this result's result wrapper.
   * 
   * @param resultObject
   *          A reference to this result's result wrapper.
   */

  public void setResultWrapper(ResultObject resultObject)
  {
    // Alias of setResultObject. Null is stored as given.
    setResultObject(resultObject);
  }
  
  /**
   * Returns the metadata for this summary result.
   * 
   * @return The metadata for this summary result.
   */

  public ResultMetadata getMetadata()
  {
    return _resultMetadata;
  }

  /**
   * Specifies the metadata for this summary result.
   * 
   * @param resultMetadata
   *          The metadata for this summary result.
   */

  public void setMetadata(ResultMetadata resultMetadata)
  {
    _resultMetadata = resultMetadata;
  }
  
  /**
   * Returns the narrative title of the Assessment Item for this summary result.
   * 
   * @return The narrative title of the Assessment Item for this summary result.
   */

  public String getAsiTitle()
  {
    return _asiTitle;
  }
  
  /**
   * Specifies the narrative title of the Assessment Item for this summary result.
   * 
   * @param sAsiTitle The narrative title of the Assessment Item for this summary result.
   */

  public void setAsiTitle(String sAsiTitle)
  {
    _asiTitle = sAsiTitle;
  }
  
  /**
   * Inserts a generic identifier item at a given position.
   * 
   * @param nIndex
   *          The position at which the generic identifier item is inserted.
   * @param genericIdentifier
   *          The generic identifier item to be inserted.
   */

  public void addGenericIdentifier(int nIndex, GenericIdentifier genericIdentifier)
  {
    // nIndex may be 0 to getGenericIdentifierCount() inclusive, else IndexOutOfBoundsException.
    // Null and duplicate identifiers are kept.
    _genericIdentifiers.add(nIndex, genericIdentifier);
  }

  /**
   * Adds a generic identifier item to the current list.
   * 
   * @param genericIdentifier
   *          The generic identifier item to be added.
   */

  public void addGenericIdentifier(GenericIdentifier genericIdentifier)
  {
    // Appends with no checks for null or duplicates.
    _genericIdentifiers.add(genericIdentifier);
  }

  /**
   * Returns the generic identifier item at a given position.
   * 
   * @param nIndex
   *          The position of the desired generic identifier item.
   * @return The generic identifier item at the given position.
   */

  public GenericIdentifier getGenericIdentifier(int nIndex)
  {
    // nIndex must be 0 to getGenericIdentifierCount() - 1.
    return _genericIdentifiers.get(nIndex);
  }

  /**
   * Replaces the generic identifier item at a given position.
   * 
   * @param nIndex
   *          The position of the generic identifier item to be replaced.
   * @param genericIdentifier
   *          The generic identifier item that replaces the item currently at the
   *          given position.
   *          
   * @return The generic identifier item previously at the given position.
   */

  public GenericIdentifier setGenericIdentifier(int nIndex, GenericIdentifier genericIdentifier)
  {
    // Same index range as getGenericIdentifier. The size is unchanged and the displaced item is
    // returned.
    return _genericIdentifiers.set(nIndex, genericIdentifier);
  }

  /**
   * Removes the generic identifier item at a given position.
   * 
   * @param nIndex
   *          The position of the generic identifier item to be removed.
   * 
   * @return The generic identifier item previously at the given position.
   */

  public GenericIdentifier removeGenericIdentifier(int nIndex)
  {
    // Items after nIndex shift down by one, so indexes held for them stop matching.
    return _genericIdentifiers.remove(nIndex);
  }

  /**
   * Returns the current count of generic identifier items.
   * 
   * @return The current count of generic identifier items.
   */

  public int getGenericIdentifierCount()
  {
    return _genericIdentifiers.size();
  }

  /**
   * Returns all of the generic identifier items in the current list.
   * 
   * @return All of the generic identifier items in the current list.
   */

  public GenericIdentifier[] getGenericIdentifiers()
  {
    // Sized to the exact count, so toArray fills and returns this array. It is empty rather than
    // null when there are none, and the identifiers are shared.
    GenericIdentifier[] genericIdentifiers = new GenericIdentifier[getGenericIdentifierCount()];
    return _genericIdentifiers.toArray(genericIdentifiers);
  }

  /**
   * Set the current list of generic identifier items to the specified array of generic identifier items.
   * 
   * @param genericIdentifiers
   *          An array of generic identifier items that replaces the current list.
   */

  public void setGenericIdentifiers(GenericIdentifier[] genericIdentifiers)
  {
    // Clearing first makes this a replace. A null array throws NullPointerException after the
    // clear, leaving the list empty.
    _genericIdentifiers.clear();
    // Elements are copied, so later writes to the caller's array do not reach the list.
    _genericIdentifiers.addAll(Arrays.asList(genericIdentifiers));
  }
  
  /**
   * Inserts an assessment-related QtiDate item at a given position.
   * 
   * @param nIndex
   *          The position at which the QtiDate item is inserted.
   * @param date
   *          The QtiDate item to be inserted.
   */

  public void addDate(int nIndex, QtiDate date)
  {
    // nIndex may be 0 to getDateCount() inclusive. Later dates shift up by one.
    _dates.add(nIndex, date);
  }

  /**
   * Adds an assessment-related QtiDate item to the current list.
   * 
   * @param date
   *          The QtiDate item to be added.
   */

  public void addDate(QtiDate date)
  {
    _dates.add(date);
  }

  /**
   * Returns the assessment-related QtiDate item at a given position.
   * 
   * @param nIndex
   *          The position of the desired QtiDate item.
   * @return The assessment-related QtiDate item at the given position.
   */

  public QtiDate getDate(int nIndex)
  {
    // nIndex must be 0 to getDateCount() - 1.
    return _dates.get(nIndex);
  }

  /**
   * Replaces the assessment-related QtiDate item at a given position.
   * 
   * @param nIndex
   *          The position of the QtiDate item to be replaced.
   * @param date
   *          The QtiDate item that replaces the item currently at the given
   *          position.
   *          
   * @return The QtiDate item previously at the given position.
   */

  public QtiDate setDate(int nIndex, QtiDate date)
  {
    return _dates.set(nIndex, date);
  }

  /**
   * Removes the assessment-related QtiDate item at a given position.
   * 
   * @param nIndex
   *          The position of the QtiDate item to be removed.
   * 
   * @return The QtiDate item previously at the given position.
   */

  public QtiDate removeDate(int nIndex)
  {
    // Dates after nIndex shift down by one.
    return _dates.remove(nIndex);
  }

  /**
   * Returns the current count of assessment-related QtiDate items.
   * 
   * @return The current count of assessment-related QtiDate items.
   */

  public int getDateCount()
  {
    return _dates.size();
  }

  /**
   * Returns all of the assessment-related QtiDate items in the current list.
   * 
   * @return All of the assessment-related QtiDate items in the current list.
   */

  public QtiDate[] getDates()
  {
    // Exact-length array, empty rather than null when there are no dates.
    QtiDate[] dates = new QtiDate[getDateCount()];
    return _dates.toArray(dates);
  }

  /**
   * Set the current list of assessment-related QtiDate items to the specified array of assessment-related QtiDate items.
   * 
   * @param dates
   *          An array of assessment-related QtiDate items that replaces the current list.
   */

  public void setDates(QtiDate[] dates)
  {
    // Replaces the list. A null array empties it before the NullPointerException.
    _dates.clear();
    _dates.addAll(Arrays.asList(dates));
  }
  
  /**
   * Returns an object that holds the status of the adaptive section.
   * 
   * @return An object that holds the status of the adaptive section.
   */

  public Status getStatus()
  {
    return _status;
  }
  
  /**
   * Specifies an object that holds the status of the adaptive section.
   * 
   * @param status An object that holds the status of the adaptive section.
   */

  public void setStatus(Status status)
  {
    // Stored by reference with no checks. Null clears the status.
    _status = status;
  }
  
  /**
   * Returns a duration.
   * 
   * @return A duration.
   */

  public Duration getDuration()
  {
    return _duration;
  }
  
  /**
   * Specifies a duration.
   * 
   * @param duration A duration.
   */

  public void setDuration(Duration duration)
  {
    _duration = duration;
  }
  
  /**
   * Returns an object that carries the score for an assessment-related learner or
   * outcome set.
   * 
   * @return An object that carries the score for an assessment-related learner or
   *         outcome set.
   */

  public Score getScore()
  {
    return _score;
  }
  
  /**
   * Specifies an object that carries the score for an assessment-related learner or
   * outcome set.
   * 
   * @param score An object that carries the score for an assessment-related learner or
   *         outcome set.
   */

  public void setScore(Score score)
  {
    // Stored by reference with no checks. Score and grade are set independently, and nothing keeps
    // them consistent.
    _score = score;
  }
  
  /**
   * Returns an object that describes how the score for an assessment-related learner was
   * interpreted in terms of a grade.
   * 
   * @return An object that describes how the score for an assessment-related learner was
   *         interpreted in terms of a grade.
   */

  public Grade getGrade()
  {
    return _grade;
  }
  
  /**
   * Specifies an object that describes how the score for an assessment-related learner was
   * interpreted in terms of a grade.
   * 
   * @param grade An object that describes how the score for an assessment-related learner was
   *         interpreted in terms of a grade.
   */

  public void setGrade(Grade grade)
  {
    _grade = grade;
  }
  
  /**
   * Returns the assessment-related learner-specific grading outcomes.
   * 
   * @return The assessment-related learner-specific grading outcomes.
   */

  public Outcomes getOutcomes()
  {
    return _outcomes;
  }
  
  /**
   * Specifies the assessment-related learner-specific grading outcomes.
   * 
   * @param outcomes The assessment-related learner-specific grading outcomes.
   */

  public void setOutcomes(Outcomes outcomes)
  {
    _outcomes = outcomes;
  }
  
  /** The reference to this result wrapper. */
  private ResultObject _resultObject = null;
  
  /** The metadata for this summary result. */
  private ResultMetadata _resultMetadata = null;
  
  /** The narrative title of the Assessment Item for this summary result. */
  private String _asiTitle = null;
  
  /** A list of assessment-related QtiDate items. */
  private List<QtiDate> _dates = null;

  /** A list of generic identifier items. */
  private List<GenericIdentifier> _genericIdentifiers = null;
  
  /** An object that holds the status of the adaptive section. */
  private Status _status = null;
  
  /** A duration. */
  private Duration _duration = null;
  
  /** An object that carries the score for an assessment-related learner or outcome set. */
  private Score _score = null;
  
  /** An object that describes how the score for an assessment-related learner was interpreted in terms of a grade. */
  private Grade _grade = null;
  
 /** The assessment-related learner-specific grading outcomes. */
  private Outcomes _outcomes = null;
}
