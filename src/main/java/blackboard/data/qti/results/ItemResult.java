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
 * Stores the contents of the item_result element.
 * 
 * <pre>
 * {@code
 * <xsd:complexType name="iritem.type">
 *   <xsd:sequence>
 *   <xsd:element name="resultmetadata" type="resultmetadata.type" minOccurs="0"/>
 *   <xsd:element name="itemreference" type="itemreference.type" minOccurs="0"/>
 *   <xsd:element name="definition" type="cmistring256.type" minOccurs="0"/>
 *   <xsd:element name="asi_descriptor" type="asi_descriptor.type" minOccurs="0"/>
 *   <xsd:element name="asi_metadata" type="asi_metadata.type" minOccurs="0"/>
 *   <xsd:element name="date" type="blti_extruri.type" minOccurs="0" maxOccurs="unbounded"/>
 *   <xsd:element name="duration" type="datetime.type" minOccurs="0"/>
 *   <xsd:element name="objective" type="iritemobjective.type" minOccurs="0" maxOccurs="unbounded"/>
 *   <xsd:element name="control" type="deliverycontrol.type" minOccurs="0"/>
 *   <xsd:element name="usage_data" type="iritemusagedata.type" minOccurs="0" maxOccurs="unbounded"/>
 *   <xsd:element name="outcomes" type="iroutcome.type" minOccurs="0"/>
 *   <xsd:element name="feedbackdisplayed" type="iritemfeedback.type" minOccurs="0" maxOccurs="unbounded"/>
 *   <xsd:element name="extension" type="iriextension.type" minOccurs="0"/>
 *   <xsd:any namespace="##other" minOccurs="0" maxOccurs="unbounded"/>
 *   </xsd:sequence>
 *   <xsd:attribute name="ident" type="#default idtype" use="required"/>
 *   <xsd:attribute name="title" type="cmistring32.type"/>
 *   <xsd:attribute name="label" type="cmistring32.type"/>
 *   <xsd:attribute name="presented" type="#default yn.type" default="No"/>
 *   <xsd:anyAttribute namespace="##other"/>
 * </xsd:complexType>
 * }
 * </pre>
 */
public class ItemResult implements ResultElement, SectionResultElement, Serializable
{
  //
  // Constants.
  //

  private static final long serialVersionUID = -3199305010090142133L;

  //
  // Members.
  //

  private ResultObject _resultObject = null;
  /**
   * Single-valued parts stay null until set. Only the list fields below are created by the
   * constructor.
   */
  private ResultMetadata _resultMetadata = null;
  private String _pliridReference = null;
  private String _asiTitle = null;
  /**
   * Defaults to No, the schema's default for presented. setPresented rejects null, so this field
   * stays non-null.
   */
  private Presented _presented = Presented.DEFAULT;
  private ExtensionItemResult _extension = null;

  private AsiDescription _asiDescription = null;
  private AsiMetadata _asiMetadata = null;
  /**
   * These lists are created in the constructor and never reassigned, so their accessors need no
   * null checks.
   */
  private List<QtiDate> _dates = null;
  private Duration _duration = null;
  private List<Objective> _objectives = null;
  private Control _control = null;
  private List<Response> _responses = null;

  // outcome.type
  // An outcome evaluation may result in a number of outcome variables representing the outcome vector,
  // as well as a number of response and context variables. All variables should be declared together
  // when defining an item.
  private Outcomes _outcomes = null;

  private List<FeedbackDisplayed> _feedbackDisplayed = null;

  //
  // Constructors.
  //

  public ItemResult()
  {
    // The array setters only clear and refill these lists and never replace them, so they exist
    // for the object's whole life.
    _dates = new ArrayList<QtiDate>();
    _objectives = new ArrayList<Objective>();
    _responses = new ArrayList<Response>();
    _feedbackDisplayed = new ArrayList<FeedbackDisplayed>();
  }

  //
  // Methods.
  //

  /**
   * A result object that defines the meta-data & containing result elements.
   *
   * @return The result object.
   */
  public ResultObject getResultObject()
  {
    return _resultObject;
  }

  /**
   * A result object that defines the meta-data & containing result elements.
   *
   * @param resultObject The result object.
   */
  public void setResultObject(ResultObject resultObject)
  {
    _resultObject = resultObject;
  }

  /**
   * A result object that defines the meta-data & containing result elements.
   *
   * @return The result object.
   */
  public ResultObject getResultWrapper()
  {
    // Reads the same field as getResultObject, so both names always see one value.
    return getResultObject();
  }

  /**
   * A result object that defines the meta-data & containing result elements.
   *
   * @param resultObject The result object.
   */
  public void setResultWrapper(ResultObject resultObject)
  {
    // Writes the field that getResultObject reads.
    setResultObject(resultObject);
  }

  /**
   * Gets metadata for the <result> element.
   *
   * @return A result metadata.
   */
  public ResultMetadata getMetadata()
  {
    return _resultMetadata;
  }

  /**
   * Sets metadata for the <result> element.
   *
   * @param metadata A result metadata.
   */
  public void setMetadata(ResultMetadata metadata)
  {
    _resultMetadata = metadata;
  }

  /**
   * @return The PLIRID of this result.
   */
  public String getPliridReference()
  {
    return _pliridReference;
  }

  /**
   * @param pliridReference The PLIRID of this result.
   */
  public void setPliridReference(String pliridReference)
  {
    _pliridReference = pliridReference;
  }

  /**
   * @return The ASI title.
   */
  public String getAsiTitle()
  {
    return _asiTitle;
  }

  /**
   * @param asiTitle The ASI title.
   */
  public void setAsiTitle(String asiTitle)
  {
    _asiTitle = asiTitle;
  }

  /**
   * Gets the ASI description.
   *
   * @return The ASI description.
   */
  public AsiDescription getAsiDescription()
  {
    return _asiDescription;
  }

  /**
   * Sets the ASI description.
   *
   * @param asiDescription The ASI description.
   */
  public void setAsiDescription(AsiDescription asiDescription)
  {
    _asiDescription = asiDescription;
  }

  /**
   * Gets the ASI metadata.
   *
   * @return The ASI metadata.
   */
  public AsiMetadata getAsiMetadata()
  {
    return _asiMetadata;
  }

  /**
   * Sets the ASI metadata.
   *
   * @param asiMetadata The ASI metadata.
   */
  public void setAsiMetadata(AsiMetadata asiMetadata)
  {
    _asiMetadata = asiMetadata;
  }

  /**
   * Indicates whether this is the first time this item was examined. If it is
   * a restart, the status is considered to be false.
   *
   * @return The <code>Presented</code> value.
   *
   * @see IRItem
   */
  public Presented getPresented()
  {
    return _presented;
  }

  /**
   * Indicates whether this is the first time this item was examined. If it is
   * a restart, the status is considered to be false.
   *
   * @return The presented value in string form.
   *
   * @see IRItem
   */
  public String getPresentedAsString()
  {
    // toFieldName gives the schema spelling, for example "No" for the default.
    return _presented.toFieldName();
  }

  /**
   * Indicates whether this is the first time this item was examined. If it is
   * a restart, the status is considered to be false.
   *
   * @param presented The <code>Presented</code> value.
   *
   * @see IRItem
   */
  public void setPresented(Presented presented)
  {
    // Rejecting null keeps getPresentedAsString from failing later.
    if (null == presented)
    {
      throw new IllegalArgumentException("The presented attribute may not be null.");
    }

    _presented = presented;
  }

  /**
   * Indicates whether this is the first time this item was examined. If it is
   * a restart, the status is considered to be false.
   *
   * @param presented The presented value in string form. Valid values are Yes,
   *                  No and Unknown.
   *
   * @see IRItem
   */
  public void setPresentedAsString(String presented)
  {
    // Trims first, so " Yes " matches YES. A null argument throws NullPointerException.
    _presented = Presented.fromFieldName(presented.trim());
  }

  /**
   * Stores identification of the event date and time pair.
   *
   * @param index The index of the date to set.
   * @param date Stores identification of the event date and time pair.
   */
  public void addDate(int index, QtiDate date)
  {
    // The index may range from 0 to getDateCount(). A negative or larger index throws
    // IndexOutOfBoundsException.
    _dates.add(index, date);
  }

  /**
   * Stores identification of the event date and time pair.
   *
   * @param date Stores identification of the event date and time pair.
   */
  public void addDate(QtiDate date)
  {
    _dates.add(date);
  }

  /**
   * Stores identification of the event date and time pair.
   *
   * @param index The index of the date to get.
   * @return Stores identification of the event date and time pair.
   */
  public QtiDate getDate(int index)
  {
    // Valid indexes are 0 to getDateCount() - 1.
    return _dates.get(index);
  }

  /**
   * Stores identification of the event date and time pair.
   *
   * @param index The index of the date to get.
   * @param date Stores identification of the event date and time pair.
   * 
   * @return The date at the specified index position prior to
   *         this set action.
   */
  public QtiDate setDate(int index, QtiDate date)
  {
    return _dates.set(index, date);
  }

  /**
   * Removes the date for the given index.
   *
   * @param index The index of the date to remove.
   *
   * @return The date removed.
   */
  public QtiDate removeDate(int index)
  {
    return _dates.remove(index);
  }

  /**
   * Returns the number of dates associated with this result object.
   *
   * @return The number of dates associated with this result object.
   */
  public int getDateCount()
  {
    return _dates.size();
  }

  /**
   * Returns an array containing the dates associated with this result object.
   * These values are not backed by the internal collection object returned for
   * the element type.
   *
   * @return An array containing the dates associated with this result object.
   * @see #getDateCount()
   */
  public QtiDate[] getDates()
  {
    // Sized to the count, so toArray fills this array itself. An empty list gives a zero-length
    // array rather than null.
    QtiDate[] dates = new QtiDate[getDateCount()];
    return _dates.toArray(dates);
  }

  /**
   * Sets the dates. This method is provided as a convenience to ensure the type
   * safety of the elements.
   * 
   * @param dates The array of dates to set.
   */
  public void setDates(QtiDate[] dates)
  {
    _dates.clear();
    // Clears before copying, so the result holds exactly the given dates in array order.
    _dates.addAll(Arrays.asList(dates));
  }

  /**
   * How much time was taken to attempt the item.
   *
   * @return The duration.
   */
  public Duration getDuration()
  {
    return _duration;
  }

  /**
   * How much time was taken to attempt the item.
   *
   * @param duration The duration.
   */
  public void setDuration(Duration duration)
  {
    _duration = duration;
  }

  /**
   * The objectives associated with this result.
   *
   * @param index The index of the objective to set.
   * @param objective An objective associated with this result.
   */
  public void addObjective(int index, Objective objective)
  {
    // Same index rule as addDate: 0 to getObjectiveCount() inclusive. Later objectives shift up by
    // one.
    _objectives.add(index, objective);
  }

  /**
   * The objectives associated with this result.
   *
   * @param objective An objective associated with this result.
   */
  public void addObjective(Objective objective)
  {
    _objectives.add(objective);
  }

  /**
   * The objectives associated with this result.
   *
   * @param index The index of the objective to get.
   * @return An objective associated with this result.
   */
  public Objective getObjective(int index)
  {
    return _objectives.get(index);
  }

  /**
   * The objectives associated with this result.
   *
   * @param index The index of the objective to get.
   * @param objective An objective associated with this result.
   * 
   * @return The objective at the specified index position prior to
   *         this set action.
   */
  public Objective setObjective(int index, Objective objective)
  {
    return _objectives.set(index, objective);
  }

  /**
   * Removes the objective for the given index.
   *
   * @param index The index of the objective to remove.
   *
   * @return The objective removed.
   */
  public Objective removeObjective(int index)
  {
    return _objectives.remove(index);
  }

  /**
   * Returns the number of objectives associated with this result object.
   *
   * @return The number of objectives associated with this result object.
   */
  public int getObjectiveCount()
  {
    return _objectives.size();
  }

  /**
   * Returns an array containing the objectives associated with this result object.
   * These values are not backed by the internal collection object returned for
   * the element type.
   *
   * @return An array containing the objectives associated with this result object.
   * @see #getObjectiveCount()
   */
  public Objective[] getObjectives()
  {
    Objective[] objectives = new Objective[getObjectiveCount()];
    // Returns a new array on every call. Changing its slots does not alter the stored objectives.
    return _objectives.toArray(objectives);
  }

  /**
   * Sets the objectives. This method is provided as a convenience to ensure
   * the type safety of the elements.
   * 
   * @param objectives The array of objectives to set.
   */
  public void setObjectives(Objective[] objectives)
  {
    _objectives.clear();
    // Replaces the whole list in array order.
    _objectives.addAll(Arrays.asList(objectives));
  }

  /**
   * How the items delivery is controlled.
   *
   * @return The delivery control.
   */
  public Control getControl()
  {
    return _control;
  }

  /**
   * How the items delivery is controlled.
   *
   * @param control The delivery control.
   *
   */
  public void setControl(Control control)
  {
    _control = control;
  }

  /**
   * Data about the user associated with this usage.
   *
   * @param index The index of the response to set.
   * @param response Data about the user associated with this usage.
   */
  public void addResponse(int index, Response response)
  {
    // Insertion shifts later responses up by one. The index may equal getResponseCount() to
    // append.
    _responses.add(index, response);
  }

  /**
   * Data about the user associated with this usage.
   *
   * @param response Data about the user associated with this usage.
   */
  public void addResponse(Response response)
  {
    _responses.add(response);
  }

  /**
   * Data about the user associated with this usage.
   *
   * @param index The index of the response to get.
   * @return Data about the user associated with this usage.
   */
  public Response getResponse(int index)
  {
    return _responses.get(index);
  }

  /**
   * Data about the user associated with this usage.
   *
   * @param index The index of the response to get.
   * @param response Data about the user associated with this usage.
   * 
   * @return The response at the specified index position prior to
   *         this set action.
   */
  public Response setResponse(int index, Response response)
  {
    // Returns the replaced response. The index must already exist.
    return _responses.set(index, response);
  }

  /**
   * Removes the response for the given index.
   *
   * @param index The index of the response to remove.
   *
   * @return The response removed.
   */
  public Response removeResponse(int index)
  {
    return _responses.remove(index);
  }

  /**
   * Returns the number of responses associated with this result object.
   *
   * @return The number of responses associated with this result object.
   */
  public int getResponseCount()
  {
    return _responses.size();
  }

  /**
   * Returns an array containing the responses associated with this result object.
   * These values are not backed by the internal collection object returned for
   * the element type.
   *
   * @return An array containing the responses associated with this result object.
   * @see #getResponseCount()
   */
  public Response[] getResponses()
  {
    Response[] responses = new Response[getResponseCount()];
    // Returns a fresh array on each call, of zero length when there are no responses.
    return _responses.toArray(responses);
  }

  /**
   * Sets the responses. This method is provided as a convenience to ensure the
   * type safety of the elements.
   * 
   * @param responses The array of responses to set.
   */
  public void setResponses(Response[] responses)
  {
    _responses.clear();
    // Replaces all responses in array order.
    _responses.addAll(Arrays.asList(responses));
  }

  /**
   * Stores results from an item or test evaluation.
   *
   * An outcome evaluation may result in a number of outcome variables
   * representing the outcome vector, as well as a number of response and
   * context variables. All variables should be declared together when defining
   * an item.
   *
   * @return The outcomes.
   */
  public Outcomes getOutcomes()
  {
    return _outcomes;
  }

  /**
   * Stores results from an item or test evaluation.
   *
   * An outcome evaluation may result in a number of outcome variables
   * representing the outcome vector, as well as a number of response and
   * context variables. All variables should be declared together when defining
   * an item.
   *
   * @param outcomes The outcomes.
   */
  public void setOutcomes(Outcomes outcomes)
  {
    // Only the reference is stored here. Outcomes keeps its scores and grades keyed by variable
    // name.
    _outcomes = outcomes;
  }

  /**
   * Identifies the feedback displayed to a respondent, e.g. in an answer-until-correct scenario.
   *
   * @param index The index of the feedback to set.
   * @param feedbackDisplayed Identifies the feedback displayed to a respondent, e.g. in an answer-until-correct scenario.
   */
  public void addFeedbackDisplayed(int index, FeedbackDisplayed feedbackDisplayed)
  {
    // The index must lie in 0 to getFeedbackDisplayedCount(). The list keeps entries in the order
    // they were inserted.
    _feedbackDisplayed.add(index, feedbackDisplayed);
  }

  /**
   * Identifies the feedback displayed to a respondent, e.g. in an answer-until-correct scenario.
   *
   * @param feedbackDisplayed Identifies the feedback displayed to a respondent, e.g. in an answer-until-correct scenario.
   */
  public void addFeedbackDisplayed(FeedbackDisplayed feedbackDisplayed)
  {
    _feedbackDisplayed.add(feedbackDisplayed);
  }

  /**
   * Identifies the feedback displayed to a respondent, e.g. in an answer-until-correct scenario.
   *
   * @param index The index of the feedback to get.
   * @return Identifies the feedback displayed to a respondent, e.g. in an answer-until-correct scenario.
   */
  public FeedbackDisplayed getFeedbackDisplayed(int index)
  {
    return _feedbackDisplayed.get(index);
  }

  /**
   * Identifies the feedback displayed to a respondent, e.g. in an answer-until-correct scenario.
   *
   * @param index The index of the feedback to get.
   * @param feedbackDisplayed Identifies the feedback displayed to a respondent, e.g. in an answer-until-correct scenario.
   * 
   * @return The feedback at the specified index position prior to
   *         this set action.
   */
  public FeedbackDisplayed setFeedbackDisplayed(int index, FeedbackDisplayed feedbackDisplayed)
  {
    return _feedbackDisplayed.set(index, feedbackDisplayed);
  }

  /**
   * Removes the feedback for the given index.
   *
   * @param index The index of the feedback to remove.
   *
   * @return The feedback removed.
   */
  public FeedbackDisplayed removeFeedbackDisplayed(int index)
  {
    return _feedbackDisplayed.remove(index);
  }

  /**
   * Returns the number of feedback displayed data associated with this result object.
   *
   * @return The number of feedback displayed data associated with this result object.
   */
  public int getFeedbackDisplayedCount()
  {
    return _feedbackDisplayed.size();
  }

  /**
   * Returns an array containing the feedback displayed data associated with
   * this result object. These values are not backed by the internal collection
   * object returned for the element type.
   *
   * @return An array containing the feedback displayed data associated with
   *         this result object.
   * @see #getFeedbackDisplayedCount()
   */
  public FeedbackDisplayed[] getFeedbackDisplayed()
  {
    FeedbackDisplayed[] feedbackDisplayed = new FeedbackDisplayed[getFeedbackDisplayedCount()];
    // Returns a fresh array on each call, of zero length when no feedback is recorded.
    return _feedbackDisplayed.toArray(feedbackDisplayed);
  }

  /**
   * Sets the feedback. This method is provided as a convenience to ensure
   * the type safety of the elements.
   * 
   * @param feedbackDisplayed The array of feedback to set.
   */
  public void setFeedbackDisplayed(FeedbackDisplayed[] feedbackDisplayed)
  {
    _feedbackDisplayed.clear();
    // Replaces all feedback entries in array order.
    _feedbackDisplayed.addAll(Arrays.asList(feedbackDisplayed));
  }

  /**
   * The div element can also act as a container for extensions to the outcomes,
   * such as feedback information.
   *
   * @param extension the extension to set
   */
  public void setExtension(ExtensionItemResult extension)
  {
    // May be null. Null means no extension, which is also the state of a new item result.
    _extension = extension;
  }

  /**
   * The div element can also act as a container for extensions to the outcomes,
   * such as feedback information.
   *
   * @return the extension
   */
  public ExtensionItemResult getExtension()
  {
    return _extension;
  }

  /**
   * @see IRItem
   */
  public static final class Presented extends BbEnum
  {
    private static final long serialVersionUID = -5943102596368613209L;

    private Presented(String fieldName)
    {
      super(fieldName);
    }

    public static Presented[] getValues()
    {
      return (Presented[])BbEnum.getValues(Presented.class);
    }

    public static Presented fromFieldName(String fieldName)
      throws IllegalArgumentException
    {
      return (Presented)BbEnum.fromFieldName(fieldName, Presented.class);
    }

    /**
     * These constants must be declared before DEFAULT. Static fields initialise in textual order,
     * and defineDefault needs NO to exist.
     */
    public static final Presented YES = new Presented("Yes");
    public static final Presented NO = new Presented("No");
    public static final Presented UNKNOWN = new Presented("Unknown");

    /**
     * No is the default, matching the schema's default for presented.
     */
    public static final Presented DEFAULT =
      (Presented)BbEnum.defineDefault(Presented.NO);
  }
}
