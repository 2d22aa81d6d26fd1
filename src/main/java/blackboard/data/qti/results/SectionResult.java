package blackboard.data.qti.results;

import blackboard.base.BbEnum;
import blackboard.data.qti.asi.AsiMetadata;
import blackboard.data.qti.common.Control;
import blackboard.data.qti.common.Duration;
import blackboard.data.qti.common.QtiDate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementing SectionResultElement as well as ResultElement lets one SectionResult be added to
 * another SectionResult's element list, so sections can nest.
 */
public class SectionResult implements ResultElement, SectionResultElement, Serializable
{
  /**
   * This class defines a set of typesafe enumeration values that indicate whether or
   * not the section was presented.
   * 
   */

  public static final class Presented extends BbEnum
  {
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 6154553608373967308L;

    /**
     * {@inheritDoc}
     */
    private Presented(String sFieldName)
    {
      // The field name given here is what fromFieldName looks up and what toFieldName returns, so
      // "Yes", "No" and "Unknown" are the only accepted text forms.
      super(sFieldName);
    }

    /**
     * Returns the defined enumeration values.
     * 
     * @return The defined enumeration values.
     */

    public static Presented[] getValues()
    {
      // The cast assumes the base class builds the array as Presented[]. An array of any other
      // runtime type would fail here with ClassCastException.
      return (Presented[]) getValues(Presented.class);
    }

    /**
     * Returns an enumeration value corresponding to the indicated field name.
     * 
     * @param sFieldName
     *          The desired enumeration value field name.
     * @return An enumeration value corresponding to the indicated field name.
     * @throws IllegalArgumentException
     *           If the provided name is not valid.
     */

    public static Presented fromFieldName(String sFieldName) throws IllegalArgumentException
    {
      // A name matching no defined value raises IllegalArgumentException rather than returning
      // null. setPresentedAsString trims its input before calling this.
      return (Presented) BbEnum.fromFieldName(sFieldName, Presented.class);
    }

    /** Section was presented */
    public static final Presented YES      = new Presented("Yes");

    /** Section was not presented */
    public static final Presented NO       = new Presented("No");

    /** Unknown if section was presented */
    public static final Presented UNKNOWN  = new Presented("Unknown");

    /** The default value for the class */
    public static final Presented DEFAULT  = (Presented) defineDefault(NO);
  }

  /**
   * Default constructor.
   */

  public SectionResult()
  {
    // The four element lists are created here, so list methods work on a new instance without null
    // checks. A new instance starts with all lists empty, presented at DEFAULT and every other
    // reference null.
    super();
    _dates = new ArrayList<QtiDate>();
    _objectives = new ArrayList<Objective>();
    _feedbackDisplayed = new ArrayList<FeedbackDisplayed>();
    _sectionResultElements = new ArrayList<SectionResultElement>();
  }

  /**
   * Returns a reference to this result wrapper.
   * 
   * @return A reference to this result wrapper.
   */

  public ResultObject getResultObject()
  {
    // getResultWrapper and setResultWrapper go through this pair, so both pairs of names read and
    // write the one _resultObject field.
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
   * Returns a reference to this section's result wrapper.
   * 
   * @return A reference to this section's result wrapper.
   */

  public ResultObject getResultWrapper()
  {
    // Alias of getResultObject. Overriding getResultObject also changes what this returns.
    return getResultObject();
  }

  /**
   * Specifies a reference to this section's result wrapper.
   * 
   * @param resultObject
   *          A reference to this section's result wrapper.
   */

  public void setResultWrapper(ResultObject resultObject)
  {
    // Alias of setResultObject. The value is stored as given, null included.
    setResultObject(resultObject);
  }

  /**
   * Returns the metadata for this section result.
   * 
   * @return The metadata for this section result.
   */

  public ResultMetadata getMetadata()
  {
    return _resultMetadata;
  }

  /**
   * Specifies the metadata for this section result.
   * 
   * @param resultMetadata
   *          The metadata for this section result.
   */

  public void setMetadata(ResultMetadata resultMetadata)
  {
    _resultMetadata = resultMetadata;
  }

  /**
   * Returns the PLIRID reference for this section result.
   * 
   * @return The PLIRID reference for this section result.
   */

  public String getPliridReference()
  {
    return _pliridReference;
  }

  /**
   * Specifies the PLIRID reference for this section result.
   * 
   * @param pliridReference
   *          the PLIRID reference for this section result.
   */

  public void setPliridReference(String pliridReference)
  {
    _pliridReference = pliridReference;
  }

  /**
   * Returns the narrative title of the Assessment Section Item for this section
   * result.
   * 
   * @return The narrative title of the Assessment Section Item for this section
   *         result.
   */

  public String getAsiTitle()
  {
    return _asiTitle;
  }

  /**
   * Specifies the narrative title of the Assessment Section Item for this section
   * result.
   * 
   * @param sAsiTitle
   *          The narrative title of the Assessment Section Item for this section
   *          result.
   */

  public void setAsiTitle(String sAsiTitle)
  {
    _asiTitle = sAsiTitle;
  }

  /**
   * Returns the narrative description of the Assessment Section Item for this
   * section result.
   * 
   * @return The narrative description of the Assessment Section Item for this
   *         section result.
   */

  public AsiDescription getAsiDescription()
  {
    return _asiDescription;
  }

  /**
   * Specifies the narrative description of the Assessment Section Item for this
   * section result.
   * 
   * @param asiDescription
   *          The narrative description of the Assessment Section Item for this
   *          section result.
   */

  public void setAsiDescription(AsiDescription asiDescription)
  {
    _asiDescription = asiDescription;
  }

  /**
   * Returns the metadata of the Assessment Section Item for this section result.
   * 
   * @return The metadata of the Assessment Section Item for this section result.
   */

  public AsiMetadata getAsiMetadata()
  {
    return _asiMetadata;
  }

  /**
   * Specifies the metadata of the Assessment Section Item for this section result.
   * 
   * @param asiMetadata
   *          The metadata of the Assessment Section Item for this section result.
   */

  public void setAsiMetadata(AsiMetadata asiMetadata)
  {
    _asiMetadata = asiMetadata;
  }

  /**
   * Returns a value that indicates whether or not this section was presented.
   * 
   * @return A value that indicates whether or not this section was presented.
   */

  public Presented getPresented()
  {
    // Starts at DEFAULT and cannot be set to null through setPresented.
    return _presented;
  }

  /**
   * Returns a field name that indicates whether or not this section was presented.
   * 
   * @return A field name that indicates whether or not this section was presented.
   */

  public String getPresentedAsString()
  {
    // Calls toFieldName on the stored value, so it depends on setPresented keeping the field
    // non-null.
    return _presented.toFieldName();
  }

  /**
   * Specifies a value that indicates whether or not this section was presented.
   * 
   * @param presented
   *          A value that indicates whether or not this section was presented.
   */

  public void setPresented(Presented presented)
  {
    // Null is rejected so that getPresentedAsString always has a value to call toFieldName on.
    if (null == presented)
      throw (new IllegalArgumentException("The presented attribute may not be null."));
    _presented = presented;
  }

  /**
   * Specifies a field name that indicates whether or not this section was presented.
   * 
   * @param sPresented
   *          A field name that indicates whether or not this section was presented.
   */

  public void setPresentedAsString(String sPresented)
  {
    // Surrounding whitespace is stripped first, so " Yes " is read as "Yes". A null argument fails
    // with NullPointerException from trim, and an unknown name throws IllegalArgumentException. In
    // both cases the previous value is kept.
    _presented = Presented.fromFieldName(sPresented.trim());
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
    // nIndex may be 0 to getDateCount() inclusive, and items at or after it shift up by one. Other
    // values throw IndexOutOfBoundsException. Null and duplicate dates are stored as given.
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
    // Appends with no checks. Nulls and duplicates are kept and counted by getDateCount.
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
    // nIndex must be 0 to getDateCount() - 1, otherwise IndexOutOfBoundsException.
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
    // Same index range as getDate. The list size is unchanged.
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
    // Items after nIndex shift down by one, so indexes a caller holds for them stop matching.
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
    // The array is sized to the exact count, so toArray fills and returns this same array. With 3
    // dates a length-3 array comes back; with none, a length-0 array rather than null.
    QtiDate[] dates = new QtiDate[getDateCount()];
    // Each call returns a new array, so writing to its slots does not change the list. The QtiDate
    // objects themselves are shared, not copied.
    return _dates.toArray(dates);
  }

  /**
   * Set the current list of assessment-related QtiDate items to the specified array
   * of assessment-related QtiDate items.
   * 
   * @param dates
   *          An array of assessment-related QtiDate items that replaces the
   *          current list.
   */

  public void setDates(QtiDate[] dates)
  {
    // Clearing first makes this a replace rather than a merge. A null array throws
    // NullPointerException after the clear and leaves the list empty.
    _dates.clear();
    // The array's elements are copied into the list, so later writes to the caller's array do not
    // reach it.
    _dates.addAll(Arrays.asList(dates));
  }

  /**
   * Returns the duration recorded in the CC learner information model.
   * 
   * @return The duration recorded in the CC learner information model.
   */

  public Duration getDuration()
  {
    return _duration;
  }

  /**
   * Specifies the duration recorded in the CC learner information model.
   * 
   * @param duration
   *          The duration recorded in the CC learner information model.
   */

  public void setDuration(Duration duration)
  {
    _duration = duration;
  }

  /**
   * Inserts an assessment Objective item at a given position.
   * 
   * @param nIndex
   *          The position at which the Objective item is inserted.
   * @param objective
   *          The Objective item to be inserted.
   */

  public void addObjective(int nIndex, Objective objective)
  {
    // nIndex may be 0 to getObjectiveCount() inclusive. Later items shift up by one, and nulls and
    // duplicates are kept.
    _objectives.add(nIndex, objective);
  }

  /**
   * Adds an assessment Objective item to the current list.
   * 
   * @param objective
   *          The Objective item to be added.
   */

  public void addObjective(Objective objective)
  {
    _objectives.add(objective);
  }

  /**
   * Returns the assessment Objective item at a given position.
   * 
   * @param nIndex
   *          The position of the desired Objective item.
   * @return The assessment Objective item at the given position.
   */

  public Objective getObjective(int nIndex)
  {
    // nIndex must be 0 to getObjectiveCount() - 1.
    return _objectives.get(nIndex);
  }

  /**
   * Replaces the assessment Objective item at a given position.
   * 
   * @param nIndex
   *          The position of the Objective item to be replaced.
   * @param objective
   *          The Objective item that replaces the item currently at the given
   *          position.
   *          
   * @return The Objective item previously at the given position.
   */

  public Objective setObjective(int nIndex, Objective objective)
  {
    return _objectives.set(nIndex, objective);
  }

  /**
   * Removes the assessment Objective item at a given position.
   * 
   * @param nIndex
   *          The position of the Objective item to be removed.
   * 
   * @return The Objective item previously at the given position.
   */

  public Objective removeObjective(int nIndex)
  {
    // Items after nIndex shift down by one.
    return _objectives.remove(nIndex);
  }

  /**
   * Returns the current count of assessment Objective items.
   * 
   * @return The current count of assessment Objective items.
   */

  public int getObjectiveCount()
  {
    return _objectives.size();
  }

  /**
   * Returns all of the assessment Objective items in the current list.
   * 
   * @return All of the assessment Objective items in the current list.
   */

  public Objective[] getObjectives()
  {
    // Exact-length array, empty rather than null when there are no objectives. Objectives are
    // shared, not copied.
    Objective[] objectives = new Objective[getObjectiveCount()];
    return _objectives.toArray(objectives);
  }

  /**
   * Set the current list of assessment Objective items to the specified array of
   * assessment Objective items.
   * 
   * @param objectives
   *          An array of assessment Objective items that replaces the current list.
   */

  public void setObjectives(Objective[] objectives)
  {
    // Replaces the list. A null array throws after the clear, leaving no objectives.
    _objectives.clear();
    _objectives.addAll(Arrays.asList(objectives));
  }

  /**
   * Returns the display control parameters associated with the Section result and
   * timing information.
   * 
   * @return The display control parameters associated with the Section result and
   *         timing information.
   */

  public Control getControl()
  {
    return _control;
  }

  /**
   * Specifies the display control parameters associated with the Section result and
   * timing information.
   * 
   * @param control
   *          The display control parameters associated with the Section result and
   *          timing information.
   */

  public void setControl(Control control)
  {
    _control = control;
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
   * @param outcomes
   *          The assessment-related learner-specific grading outcomes.
   */

  public void setOutcomes(Outcomes outcomes)
  {
    _outcomes = outcomes;
  }

  /**
   * Inserts an assessment DisplayedFeedback item at a given position.
   * 
   * @param nIndex
   *          The position at which the DisplayedFeedback item is inserted.
   * @param feedbackDisplayed
   *          The DisplayedFeedback item to be inserted.
   */

  public void addFeedbackDisplayed(int nIndex, FeedbackDisplayed feedbackDisplayed)
  {
    // nIndex may be 0 to getFeedbackDisplayedCount() inclusive. Later items shift up by one.
    _feedbackDisplayed.add(nIndex, feedbackDisplayed);
  }

  /**
   * Adds an assessment DisplayedFeedback item to the current list.
   * 
   * @param feedbackDisplayed
   *          The DisplayedFeedback item to be added.
   */

  public void addFeedbackDisplayed(FeedbackDisplayed feedbackDisplayed)
  {
    _feedbackDisplayed.add(feedbackDisplayed);
  }

  /**
   * Returns the assessment DisplayedFeedback item at a given position.
   * 
   * @param nIndex
   *          The position of the desired DisplayedFeedback item.
   * @return The assessment DisplayedFeedback item at the given position.
   */

  public FeedbackDisplayed getFeedbackDisplayed(int nIndex)
  {
    // nIndex must be 0 to getFeedbackDisplayedCount() - 1.
    return _feedbackDisplayed.get(nIndex);
  }

  /**
   * Replaces the assessment DisplayedFeedback item at a given position.
   * 
   * @param nIndex
   *          The position of the DisplayedFeedback item to be replaced.
   * @param feedbackDisplayed
   *          The DisplayedFeedback item that replaces the item currently at the
   *          given position.
   *          
   * @return The FeedbackDisplayed item previously at the given position.
   */

  public FeedbackDisplayed setFeedbackDisplayed(int nIndex, FeedbackDisplayed feedbackDisplayed)
  {
    return _feedbackDisplayed.set(nIndex, feedbackDisplayed);
  }

  /**
   * Removes the assessment DisplayedFeedback item at a given position.
   * 
   * @param nIndex
   *          The position of the DisplayedFeedback item to be removed.
   * 
   * @return The FeedbackDisplayed item previously at the given position.
   */

  public FeedbackDisplayed removeFeedbackDisplayed(int nIndex)
  {
    // Items after nIndex shift down by one.
    return _feedbackDisplayed.remove(nIndex);
  }

  /**
   * Returns the current count of assessment DisplayedFeedback items.
   * 
   * @return The current count of assessment DisplayedFeedback items.
   */

  public int getFeedbackDisplayedCount()
  {
    return _feedbackDisplayed.size();
  }

  /**
   * Returns all of the assessment DisplayedFeedback items in the current list.
   * 
   * @return All of the assessment DisplayedFeedback items in the current list.
   */

  public FeedbackDisplayed[] getFeedbackDisplayed()
  {
    // This no-argument overload returns the whole list as a new exact-length array, empty when
    // none. The int overload returns a single item.
    FeedbackDisplayed[] feedbackDisplayed = new FeedbackDisplayed[getFeedbackDisplayedCount()];
    return _feedbackDisplayed.toArray(feedbackDisplayed);
  }

  /**
   * Set the current list of assessment DisplayedFeedback items to the specified
   * array of assessment DisplayedFeedback items.
   * 
   * @param feedbackDisplayed
   *          An array of assessment DisplayedFeedback items that replaces the
   *          current list.
   */

  public void setFeedbackDisplayed(FeedbackDisplayed[] feedbackDisplayed)
  {
    // Replaces the list. A null array throws after the clear, leaving it empty.
    _feedbackDisplayed.clear();
    _feedbackDisplayed.addAll(Arrays.asList(feedbackDisplayed));
  }

  /**
   * Returns an object that carries the total number of items defined for this
   * section.
   * 
   * @return An object that carries the total number of items defined for this
   *         section.
   */

  public NumberOfItems getNumberOfItems()
  {
    // Null until a wrapper is set. A null here means the count was never given, which differs from
    // a wrapper holding 0.
    return _numberOfItems;
  }

  /**
   * Specifies an object that carries the total number of items defined for this
   * section.
   * 
   * @param numberOfItems
   *          An object that carries the total number of items defined for this
   *          section.
   */

  public void setNumberOfItems(NumberOfItems numberOfItems)
  {
    // The wrapper is kept by reference, so later setValue calls on it show through this section
    // result.
    _numberOfItems = numberOfItems;
  }

  /**
   * Returns an object that carries the total number of sections defined for this
   * set.
   * 
   * @return An object that carries the total number of sections defined for this
   *         set.
   */

  public NumberOfSections getNumberOfSections()
  {
    // Null means no section count was given. A set wrapper starts at 0.
    return _numberOfSections;
  }

  /**
   * Specifies an object that carries the total number of sections defined for this
   * set.
   * 
   * @param numberOfSections
   *          An object that carries the total number of sections defined for this
   *          set.
   */

  public void setNumberOfSections(NumberOfSections numberOfSections)
  {
    _numberOfSections = numberOfSections;
  }

  /**
   * Returns an object that carries the total number of items attempted for this
   * section.
   * 
   * @return An object that carries the total number of items attempted for this
   *         section.
   */

  public NumberOfItemsAttempted getNumberOfItemsAttempted()
  {
    // Null means no attempted count was given. A set wrapper starts at 0.
    return _numberOfItemsAttempted;
  }

  /**
   * Specifies an object that carries the total number of items attempted for this
   * section.
   * 
   * @param numberOfItemsAttempted
   *          An object that carries the total number of items attempted for this
   *          section.
   */

  public void setNumberOfItemsAttempted(NumberOfItemsAttempted numberOfItemsAttempted)
  {
    _numberOfItemsAttempted = numberOfItemsAttempted;
  }

  /**
   * Returns an object that carries the total number of items presented for this
   * section.
   * 
   * @return An object that carries the total number of items presented for this
   *         section.
   */

  public NumberOfItemsPresented getNumberOfItemsPresented()
  {
    // Null means no presented count was given. A set wrapper starts at 0.
    return _numberOfItemsPresented;
  }

  /**
   * Specifies an object that carries the total number of items presented for this
   * section.
   * 
   * @param numberOfItemsPresented
   *          An object that carries the total number of items presented for this
   *          section.
   */

  public void setNumberOfItemsPresented(NumberOfItemsPresented numberOfItemsPresented)
  {
    _numberOfItemsPresented = numberOfItemsPresented;
  }

  /**
   * Returns an object that carries the total number of sections presented for this
   * set.
   * 
   * @return An object that carries the total number of sections presented for this
   *         set.
   */

  public NumberOfSectionsPresented getNumberOfSectionsPresented()
  {
    // Null means no presented-section count was given. A set wrapper starts at 0.
    return _numberOfSectionsPresented;
  }

  /**
   * Specifies an object that carries the total number of sections presented for this
   * set.
   * 
   * @param numberOfSectionsPresented
   *          An object that carries the total number of sections presented for this
   *          set.
   */

  public void setNumberOfSectionsPresented(NumberOfSectionsPresented numberOfSectionsPresented)
  {
    _numberOfSectionsPresented = numberOfSectionsPresented;
  }

  /**
   * Inserts an associated SectionResultElement at a given position.
   * 
   * @param nIndex
   *          The position at which the SectionResultElement is inserted.
   * @param sectionResultElement
   *          The SectionResultElement to be inserted.
   */

  public void addSectionResultElement(int nIndex, SectionResultElement sectionResultElement)
  {
    // Accepts any SectionResultElement, including another SectionResult. nIndex may be 0 to
    // getSectionResultElementCount() inclusive.
    _sectionResultElements.add(nIndex, sectionResultElement);
  }

  /**
   * Adds an associated SectionResultElement to the current list.
   * 
   * @param sectionResultElement
   *          The SectionResultElement to be added.
   */

  public void addSectionResultElement(SectionResultElement sectionResultElement)
  {
    // Appends with no checks. Nulls and duplicates are kept.
    _sectionResultElements.add(sectionResultElement);
  }

  /**
   * Returns the associated SectionResultElement at a given position.
   * 
   * @param nIndex
   *          The position of the desired SectionResultElement.
   * @return The associated SectionResultElement at the given position.
   */

  public SectionResultElement getSectionResultElement(int nIndex)
  {
    // nIndex must be 0 to getSectionResultElementCount() - 1.
    return _sectionResultElements.get(nIndex);
  }

  /**
   * Replaces the associated SectionResultElement at a given position.
   * 
   * @param nIndex
   *          The position of the SectionResultElement to be replaced.
   * @param sectionResultElement
   *          The SectionResultElement that replaces the item currently at the given
   *          position.
   *          
   * @return The SectionResultElement previously at the given position.
   */

  public SectionResultElement setSectionResultElement(int nIndex, SectionResultElement sectionResultElement)
  {
    return _sectionResultElements.set(nIndex, sectionResultElement);
  }

  /**
   * Removes the associated SectionResultElement at a given position.
   * 
   * @param nIndex
   *          The position of the SectionResultElement to be removed.
   * 
   * @return The SectionResultElement previously at the given position.
   */

  public SectionResultElement removeSectionResultElement(int nIndex)
  {
    // Elements after nIndex shift down by one.
    return _sectionResultElements.remove(nIndex);
  }

  /**
   * Returns the current count of associated SectionResultElements.
   * 
   * @return The current count of associated SectionResultElements.
   */

  public int getSectionResultElementCount()
  {
    return _sectionResultElements.size();
  }

  /**
   * Removes all of the associated SectionResultElements in the current list.
   */

  public void clearSectionResultElements()
  {
    // Only this list has a clear method. The other lists are emptied by passing an empty array to
    // their set methods.
    _sectionResultElements.clear();
  }

  /**
   * Returns all of the associated SectionResultElements in the current list.
   * 
   * @return All of the associated SectionResultElements in the current list.
   */

  public SectionResultElement[] getSectionResultElements()
  {
    // Exact-length array, empty rather than null when there are no elements. The elements are
    // shared, not copied.
    SectionResultElement[] sectionResultElements = new SectionResultElement[getSectionResultElementCount()];
    return _sectionResultElements.toArray(sectionResultElements);
  }

  /**
   * Set the current list of associated SectionResultElements to the specified array
   * of associated SectionResultElements.
   * 
   * @param sectionResultElements
   *          An array of associated SectionResultElements that replaces the current
   *          list.
   */

  public void setSectionResultElements(SectionResultElement[] sectionResultElements)
  {
    // Replaces, not merges. A null array throws after the clear, leaving no elements.
    _sectionResultElements.clear();
    _sectionResultElements.addAll(Arrays.asList(sectionResultElements));
  }

  /** This is the serial version UID. */
  private static final long serialVersionUID = -4106008470396407546L;

  /** The reference to this result wrapper. */
  private ResultObject _resultObject = null;

  /** The metadata for this section result. */
  private ResultMetadata _resultMetadata = null;

  /** The PLIRID reference for this section result. */
  private String _pliridReference = null;

  /**
   * The narrative title of the Assessment Section Item for this section result.
   */
  private String _asiTitle = null;

  /**
   * A value that indicates whether or not this section was presented.
   */
  private Presented _presented = Presented.DEFAULT;

  /**
   * The narrative description of the Assessment Section Item for this section
   * result.
   */
  private AsiDescription _asiDescription = null;

  /** The metadata of the Assessment Section Item for this section result. */
  private AsiMetadata _asiMetadata = null;

  /** A list of assessment-related QtiDate items. */
  private List<QtiDate> _dates = null;

  /** The duration recorded in the CC learner information model. */
  private Duration _duration = null;

  /** A list of assessment Objective items. */
  private List<Objective> _objectives = null;

  /**
   * The display control parameters associated with the Section result and timing
   * information.
   */
  private Control _control = null;

  /** The assessment-related learner-specific grading outcomes. */
  private Outcomes _outcomes = null;

  /** A list of assessment DisplayedFeedback items. */
  private List<FeedbackDisplayed> _feedbackDisplayed = null;

  /**
   * An object that carries the total number of items defined for this section.
   */
  private NumberOfItems _numberOfItems = null;

  /** An object that carries the total number of sections defined for this set. */
  private NumberOfSections _numberOfSections = null;

  /**
   * An object that carries the total number of items attempted for this section.
   */
  private NumberOfItemsAttempted _numberOfItemsAttempted = null;

  /**
   * An object that carries the total number of items presented for this section.
   */
  private NumberOfItemsPresented _numberOfItemsPresented = null;

  /** An object that carries the total number of sections presented for this set. */
  private NumberOfSectionsPresented _numberOfSectionsPresented = null;

  /** A list of associated SectionResultElements. */
  private List<SectionResultElement> _sectionResultElements = null;

  /**
   * This class manages the total number of items defined for some section.
   * 
   */

  public static class NumberOfItems implements Serializable
  {
    /** This is the serial version UID. */
    private static final long serialVersionUID = -8514024688414507185L;

    /**
     * Default constructor.
     */

    public NumberOfItems()
    {
      // Repeats the field initializer, so a new wrapper always starts at 0.
      super();
      _value = 0;
    }

    /**
     * Returns the total number of items defined for this section.
     * 
     * @return The total number of items defined for this section.
     */

    public int getValue()
    {
      return _value;
    }

    /**
     * Specifies the total number of items defined for this section.
     * 
     * @param nValue
     *          The total number of items defined for this section.
     */

    public void setValue(int nValue)
    {
      // No range check: any int, negative included, is stored as given, and it is never compared
      // with the other counts.
      _value = nValue;
    }

    /** The total number of items defined for this section. */
    private int _value = 0;
  }

  /**
   * This class manages the total number of sections defined for some set.
   * 
   */

  public static class NumberOfSections implements Serializable
  {
    /** This is the serial version UID. */
    private static final long serialVersionUID = -886129206155993220L;

    /**
     * Default constructor.
     */

    public NumberOfSections()
    {
      super();
      _value = 0;
    }

    /**
     * Returns the total number of sections defined for this set.
     * 
     * @return The total number of sections defined for this set.
     */

    public int getValue()
    {
      return _value;
    }

    /**
     * Specifies the total number of sections defined for this set.
     * 
     * @param nValue
     *          The total number of sections defined for this set.
     */

    public void setValue(int nValue)
    {
      // No range check. Any int is stored as given.
      _value = nValue;
    }

    /** The total number of sections defined for this set. */
    private int _value = 0;
  }

  /**
   * This class manages the total number of items presented for some section.
   * 
   */

  public static class NumberOfItemsPresented implements Serializable
  {
    /** This is the serial version UID. */
    private static final long serialVersionUID = 5577912985853283361L;

    /**
     * Default constructor.
     */

    public NumberOfItemsPresented()
    {
      super();
      _value = 0;
    }

    /**
     * Returns the total number of items presented for this section.
     * 
     * @return The total number of items presented for this section.
     */

    public int getValue()
    {
      return _value;
    }

    /**
     * Specifies the total number of items presented for this section.
     * 
     * @param nValue
     *          The total number of items presented for this section.
     */

    public void setValue(int nValue)
    {
      // No range check, and nothing compares this with the number of items defined.
      _value = nValue;
    }

    /** The total number of items presented for this section. */
    private int _value = 0;
  }

  /**
   * This class manages the total number of items attempted for some section.
   * 
   */

  public static class NumberOfItemsAttempted implements Serializable
  {
    /** This is the serial version UID. */
    private static final long serialVersionUID = -78454944331352884L;

    /**
     * Default constructor.
     */

    public NumberOfItemsAttempted()
    {
      super();
      _value = 0;
    }

    /**
     * Returns the total number of items attempted for this section.
     * 
     * @return The total number of items attempted for this section.
     */

    public int getValue()
    {
      return _value;
    }

    /**
     * Specifies the total number of items attempted for this section.
     * 
     * @param nValue
     *          The total number of items attempted for this section.
     */

    public void setValue(int nValue)
    {
      // No range check, and nothing compares this with the number of items presented.
      _value = nValue;
    }

    /** The total number of items attempted for this section. */
    private int _value = 0;
  }

  /**
   * This class manages the total number of sections presented for some set.
   * 
   */

  public static class NumberOfSectionsPresented implements Serializable
  {
    /** This is the serial version UID. */
    private static final long serialVersionUID = 5925507132746692096L;

    /**
     * Default constructor.
     */

    public NumberOfSectionsPresented()
    {
      super();
      _value = 0;
    }

    /**
     * Returns the total number of sections presented for this set.
     * 
     * @return The total number of sections presented for this set.
     */

    public int getValue()
    {
      return _value;
    }

    /**
     * Specifies the total number of sections presented for this set.
     * 
     * @param nValue
     *          The total number of sections presented for this set.
     */

    public void setValue(int nValue)
    {
      // No range check, and nothing compares this with the number of sections defined.
      _value = nValue;
    }

    /** The total number of sections presented for this set. */
    private int _value = 0;
  }
}
