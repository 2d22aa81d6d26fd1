package blackboard.data.qti.asi.assessment;

import blackboard.base.FormattedText;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.BbQtiElement;
import blackboard.data.qti.asi.QtiElement;
import blackboard.data.qti.asi.common.MatFormattedText;
import blackboard.data.qti.asi.common.MaterialFlowBlock;
import blackboard.data.qti.asi.common.Objective;
import blackboard.data.qti.asi.common.PresentationMaterial;
import blackboard.data.qti.asi.common.ReferenceContainer;
import blackboard.data.qti.asi.common.Rubric;
import blackboard.data.qti.asi.outcomes.OutcomesProcessing;
import blackboard.data.qti.asi.sao.SelectionOrdering;
import blackboard.data.qti.common.Duration;
import blackboard.persist.DataType;
import blackboard.util.BbQtiXmlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>An object representation of the element <code>&lt;assessment&gt;</code>
 * in a QTI assessment. The <code>&lt;assessment&gt;</code> element represents
 * the top-most element of the tree representing an assessment, section, object
 * bank, or test bank in a QTI assessment or part of an assessment.</p>
 * @see blackboard.data.qti.asi.BbQtiElement
 * @see blackboard.data.qti.asi.QuesTestInterop
 */
public class Assessment implements QtiElement, BbQtiElement, Serializable
{
  /**
   * Changing this value makes previously serialized assessments fail to deserialize.
   */
  private static final long serialVersionUID = -2411769391073998485L;

  /**
   * DataType for this object.
   */
  public static final DataType DATA_TYPE = new DataType(Assessment.class);

  /*
   * Instance data.
   */

  private AsiObject _asiWrapper = null;

  /**
   * Single-valued children and attributes stay null until set, and their getters return null for
   * anything absent.
   */
  private String _plirid = null;

  private String _title = null;

  private Duration _duration = null;

  private AssessmentMetadata _metadata = null;

  private List<Objective> _objectives = null;

  private List<Rubric> _rubrics = null;

  private List<AssessmentControl> _controls = null;

  private PresentationMaterial _presentationMaterial = null;

  private List<OutcomesProcessing> _outcomesProcessings = null;

  private List<AssessmentFeedback> _feedback = null;

  private SelectionOrdering _selectionOrdering = null;

  private ReferenceContainer _referenceContainer = null;

  private List<AssessmentElement> _assessmentElements = null;

  /*
   * Constructors.
   */

  /**
   * Public default constructor.
   */
  public Assessment()
  {
    // All list fields are created eagerly and never reassigned. The setters refill them in place,
    // so collection methods never meet a null list.
    _objectives = new ArrayList<Objective>();
    _rubrics = new ArrayList<Rubric>();
    _controls = new ArrayList<AssessmentControl>();
    _outcomesProcessings = new ArrayList<OutcomesProcessing>();
    _feedback = new ArrayList<AssessmentFeedback>();
    _assessmentElements = new ArrayList<AssessmentElement>();
  }

  /*
   * Methods for managing the asi wrapper value.
   */

  /**
   * Gets the asi wrapper.
   * @return the asi wrapper
   */
  public AsiObject getAsiWrapper()
  {
    return (_asiWrapper);
  }

  /**
   * Sets the asi wrapper.
   * @param asiWrapper the asi wrapper
   */
  public void setAsiWrapper(AsiObject asiWrapper)
  {
    // The field is assigned before the back link is made. A null argument clears only this side,
    // and the previous wrapper keeps whatever it was given earlier.
    _asiWrapper = asiWrapper;
    if (asiWrapper != null)
    {
      // The wrapper is handed this assessment, so the wrapper and the assessment refer to each
      // other.
      asiWrapper.setBbQtiElement(this);
    }
  }

  /*
   * Methods for managing the plirid value.
   */

  /**
   * Gets the <code>plirid</code> attribute.
   * @return the <code>plirid</code> attribute
   */
  public String getPlirid()
  {
    return (_plirid);
  }

  /**
   * Sets the <code>plirid</code> attribute.
   * @param plirid the <code>plirid</code> attribute
   */
  public void setPlirid(String plirid)
  {
    _plirid = plirid;
  }

  /*
   * Methods for managing the title value.
   */

  /**
   * Gets the <code>title</code> attribute.
   * @return the <code>title</code> attribute
   */
  public String getTitle()
  {
    return (_title);
  }

  /**
   * Sets the <code>title</code> attribute.
   * @param title the <code>title</code> attribute
   */
  public void setTitle(String title)
  {
    _title = title;
  }

  /*
   * Methods for managing the duration value.
   */

  /**
   * Gets the <code>duration</code> attribute.
   * @return the <code>duration</code> attribute
   */
  public Duration getDuration()
  {
    return (_duration);
  }

  /**
   * Sets the <code>duration</code> attribute.
   * @param duration the <code>duration</code> attribute
   */
  public void setDuration(Duration duration)
  {
    _duration = duration;
  }

  /*
   * Methods for managing the assessment metadata value.
   */

  /**
   * Gets the QTI metadata.
   * @return the QTI metadata
   */
  public AssessmentMetadata getMetadata()
  {
    return (_metadata);
  }

  /**
   * Sets the QTI metadata.
   * @param metadata the QTI metadata
   */
  public void setMetadata(AssessmentMetadata metadata)
  {
    _metadata = metadata;
  }

  /*
   * Methods for managing the objectives value.
   */

  /**
   * Adds an objective object at the specified index.
   * @param objective the objective object to add
   * @param index the index
   */
  public void addObjective(int index, Objective objective)
  {
    // The index may range from 0 to getObjectiveCount() inclusive. Later entries shift right. The
    // same rule holds for every add-at-index method in this class.
    _objectives.add(index, objective);
  }

  /**
   * Adds an objective object at the end of the collection.
   * @param objective the objective object to add
   */
  public void addObjective(Objective objective)
  {
    _objectives.add(objective);
  }

  /**
   * Gets the objective object at the specified index.
   * @param index the index
   * @return the objective object
   */
  public Objective getObjective(int index)
  {
    // The index must range from 0 to count minus one here and in the set and remove methods.
    // Otherwise IndexOutOfBoundsException is thrown.
    return (_objectives.get(index));
  }

  /**
   * Sets the objective object at the specified index.
   * @param index the index
   * @param objective the objective
   * @return the previous objective object
   */
  public Objective setObjective(int index, Objective objective)
  {
    return (_objectives.set(index, objective));
  }

  /**
   * Removes the objective object at the specified index.
   * @param index the index
   * @return the objective object
   */
  public Objective removeObjective(int index)
  {
    return (_objectives.remove(index));
  }

  /**
   * Gets the number of elements in the collection.
   * @return the number of elements
   */
  public int getObjectiveCount()
  {
    return (_objectives.size());
  }

  /**
   * Gets an array of the objective objects in the collection. The array
   * returned should be considered read-only.
   * @return an array of objective objects
   */
  public Objective[] getObjectives()
  {
    // The array is a new copy sized to the count. Changing its slots does not alter the
    // assessment, but the objects in it are the same instances.
    Objective[] objectives = new Objective[getObjectiveCount()];
    return (_objectives.toArray(objectives));
  }

  /**
   * Sets the collection to the contents of the array plugged in. The
   * objective objects can be added to the collection using the add methods
   * if necessary.
   * @param objectives an array of objective objects
   */
  public void setObjectives(Objective[] objectives)
  {
    // The list is cleared first. A null array leaves the objectives empty and then throws. Passing
    // the array from getObjectives() back in works because it is a separate copy.
    _objectives.clear();
    _objectives.addAll(Arrays.asList(objectives));
  }

  /*
   * Methods for managing the rubrics value.
   */

  /**
   * Adds a rubric object at the specified index.
   * @param rubric the rubric object to add
   * @param index the index
   */
  public void addRubric(int index, Rubric rubric)
  {
    _rubrics.add(index, rubric);
  }

  /**
   * Adds a rubric object at the end of the collection.
   * @param rubric the rubric object to add
   */
  public void addRubric(Rubric rubric)
  {
    _rubrics.add(rubric);
  }

  /**
   * Gets the rubric object at the specified index.
   * @param index the index
   * @return the rubric object
   */
  public Rubric getRubric(int index)
  {
    return (_rubrics.get(index));
  }

  /**
   * Sets the rubric object at the specified index.
   * @param index the index
   * @param rubric the rubric
   * @return the previous rubric object
   */
  public Rubric setRubric(int index, Rubric rubric)
  {
    return (_rubrics.set(index, rubric));
  }

  /**
   * Removes the rubric object at the specified index.
   * @param index the index
   * @return the rubric object
   */
  public Rubric removeRubric(int index)
  {
    return (_rubrics.remove(index));
  }

  /**
   * Gets the number of elements in the collection.
   * @return the number of elements
   */
  public int getRubricCount()
  {
    return (_rubrics.size());
  }

  /**
   * Gets an array of the rubric objects in the collection. The array
   * returned should be considered read-only.
   * @return an array of rubric objects
   */
  public Rubric[] getRubrics()
  {
    // The array is a copy. To reorder rubrics, pass a rearranged array to setRubrics.
    Rubric[] rubrics = new Rubric[getRubricCount()];
    return (_rubrics.toArray(rubrics));
  }

  /**
   * Sets the collection to the contents of the array plugged in. The
   * rubric objects can be added to the collection using the add methods
   * if necessary.
   * @param rubrics an array of rubric objects
   */
  public void setRubrics(Rubric[] rubrics)
  {
    // The list is cleared before the array is read. A null argument leaves the rubrics empty and
    // then throws NullPointerException.
    _rubrics.clear();
    _rubrics.addAll(Arrays.asList(rubrics));
  }

  /*
   * Methods for managing the assessment controls value.
   */

  /**
   * Adds an assessment control object at the specified index.
   * @param control the assessment control object to add
   * @param index the index
   */
  public void addControl(int index, AssessmentControl control)
  {
    _controls.add(index, control);
  }

  /**
   * Adds an assessment control object at the end of the collection.
   * @param control the assessment control object to add
   */
  public void addControl(AssessmentControl control)
  {
    _controls.add(control);
  }

  /**
   * Gets the assessment control object at the specified index.
   * @param index the index
   * @return the assessment control object
   */
  public AssessmentControl getControl(int index)
  {
    return (_controls.get(index));
  }

  /**
   * Sets the assessment control object at the specified index.
   * @param index the index
   * @param control the assessment control
   * @return the previous assessment control object
   */
  public AssessmentControl setControl(int index, AssessmentControl control)
  {
    return (_controls.set(index, control));
  }

  /**
   * Removes the assessment control object at the specified index.
   * @param index the index
   * @return the assessment control object
   */
  public AssessmentControl removeControl(int index)
  {
    return (_controls.remove(index));
  }

  /**
   * Gets the number of elements in the collection.
   * @return the number of elements
   */
  public int getControlCount()
  {
    return (_controls.size());
  }

  /**
   * Gets an array of the assessment control objects in the collection. The
   * array returned should be considered read-only.
   * @return an array of assessment control objects
   */
  public AssessmentControl[] getControls()
  {
    // The array is a copy of the control list. Elements are shared, not cloned.
    AssessmentControl[] controls = new AssessmentControl[getControlCount()];
    return (_controls.toArray(controls));
  }

  /**
   * Sets the collection to the contents of the array plugged in. The
   * assessment control objects can be added to the collection using the add
   * methods if necessary.
   * @param controls an array of assessment control objects
   */
  public void setControls(AssessmentControl[] controls)
  {
    // Call with an empty array to remove all controls. This list has no separate clear method.
    _controls.clear();
    _controls.addAll(Arrays.asList(controls));
  }

  /*
   * Methods for managing the presentation material value.
   */

  /**
   * Gets the presentation material.
   * @return the presentation material
   */
  public PresentationMaterial getPresentationMaterial()
  {
    return (_presentationMaterial);
  }

  /**
   * Sets the presentation material.
   * @param presentationMaterial the presentation material
   */
  public void setPresentationMaterial(PresentationMaterial presentationMaterial)
  {
    _presentationMaterial = presentationMaterial;
  }

  /*
   * Methods for managing the outcomes processings value.
   */

  /**
   * Adds an outcomes processing object at the specified index.
   * @param outcomesProcessing the outcomes processing object to add
   * @param index the index
   */
  public void addOutcomesProcessing(int index, OutcomesProcessing outcomesProcessing)
  {
    _outcomesProcessings.add(index, outcomesProcessing);
  }

  /**
   * Adds an outcomes processing object at the end of the collection.
   * @param outcomesProcessing the outcomes processing object to add
   */
  public void addOutcomesProcessing(OutcomesProcessing outcomesProcessing)
  {
    _outcomesProcessings.add(outcomesProcessing);
  }

  /**
   * Gets the outcomes processing object at the specified index.
   * @param index the index
   * @return the outcomes processing object
   */
  public OutcomesProcessing getOutcomesProcessing(int index)
  {
    return (_outcomesProcessings.get(index));
  }

  /**
   * Sets the outcomes processing object at the specified index.
   * @param index the index
   * @param outcomesProcessing the outcomes processing
   * @return the previous outcomes processing object
   */
  public OutcomesProcessing setOutcomesProcessing(int index, OutcomesProcessing outcomesProcessing)
  {
    return (_outcomesProcessings.set(index, outcomesProcessing));
  }

  /**
   * Removes the outcomes processing object at the specified index.
   * @param index the index
   * @return the outcomes processing object
   */
  public OutcomesProcessing removeOutcomesProcessing(int index)
  {
    return (_outcomesProcessings.remove(index));
  }

  /**
   * Gets the number of elements in the collection.
   * @return the number of elements
   */
  public int getOutcomesProcessingCount()
  {
    return (_outcomesProcessings.size());
  }

  /**
   * Gets an array of the outcomes processing objects in the collection. The
   * array returned should be considered read-only.
   * @return an array of outcomes processing objects
   */
  public OutcomesProcessing[] getOutcomesProcessings()
  {
    // The array is sized to the current count, so toArray returns this array rather than
    // allocating another.
    OutcomesProcessing[] outcomesProcessings = new OutcomesProcessing[getOutcomesProcessingCount()];
    return (_outcomesProcessings.toArray(outcomesProcessings));
  }

  /**
   * Sets the collection to the contents of the array plugged in. The outcomes
   * processing objects can be added to the collection using the add methods
   * if necessary.
   * @param outcomesProcessings an array of outcomes processing objects
   */
  public void setOutcomesProcessings(OutcomesProcessing[] outcomesProcessings)
  {
    // The list is emptied before the array is read. A null array leaves no outcomes processing
    // entries and then throws NullPointerException.
    _outcomesProcessings.clear();
    _outcomesProcessings.addAll(Arrays.asList(outcomesProcessings));
  }

  /*
   * Methods for managing the assessment feedback value.
   */

  /**
   * Adds an assessment feedback object at the specified index.
   * @param feedback the assessment feedback object to add
   * @param index the index
   */
  public void addFeedback(int index, AssessmentFeedback feedback)
  {
    _feedback.add(index, feedback);
  }

  /**
   * Adds an assessment feedback object at the end of the collection.
   * @param feedback the assessment feedback object to add
   */
  public void addFeedback(AssessmentFeedback feedback)
  {
    _feedback.add(feedback);
  }

  /**
   * Gets the assessment feedback object at the specified index.
   * @param index the index
   * @return the assessment feedback object
   */
  public AssessmentFeedback getFeedback(int index)
  {
    // The single-index form shares its name with getFeedback(), which returns the whole array.
    // Check the argument list when editing either.
    return (_feedback.get(index));
  }

  /**
   * Sets the assessment feedback object at the specified index.
   * @param index the index
   * @param feedback the assessment feedback
   * @return the previous assessment feedback object
   */
  public AssessmentFeedback setFeedback(int index, AssessmentFeedback feedback)
  {
    // This two-argument setFeedback replaces one entry. The one-argument overload replaces the
    // whole list.
    return (_feedback.set(index, feedback));
  }

  /**
   * Removes the assessment feedback object at the specified index.
   * @param index the index
   * @return the assessment feedback object
   */
  public AssessmentFeedback removeFeedback(int index)
  {
    return (_feedback.remove(index));
  }

  /**
   * Gets the number of elements in the collection.
   * @return the number of elements
   */
  public int getFeedbackCount()
  {
    return (_feedback.size());
  }

  /**
   * Gets an array of the assessment feedback objects in the collection. The
   * array returned should be considered read-only.
   * @return an array of assessment feedback objects
   */
  public AssessmentFeedback[] getFeedback()
  {
    // The no-argument overload returns a copy of all feedback entries.
    AssessmentFeedback[] feedback = new AssessmentFeedback[getFeedbackCount()];
    return (_feedback.toArray(feedback));
  }

  /**
   * Sets the collection to the contents of the array plugged in. The
   * assessment feedback objects can be added to the collection using the add
   * methods if necessary.
   * @param feedback an array of assessment feedback objects
   */
  public void setFeedback(AssessmentFeedback[] feedback)
  {
    // The list is cleared first. A null array leaves the feedback empty and then throws. An empty
    // array removes all feedback.
    _feedback.clear();
    _feedback.addAll(Arrays.asList(feedback));
  }

  /*
   * Methods for managing the selection ordering value.
   */

  /**
   * Gets the selection ordering.
   * @return the selection ordering
   */
  public SelectionOrdering getSelectionOrdering()
  {
    return (_selectionOrdering);
  }

  /**
   * Sets the selection ordering.
   * @param selectionOrdering the selection ordering
   */
  public void setSelectionOrdering(SelectionOrdering selectionOrdering)
  {
    _selectionOrdering = selectionOrdering;
  }

  /*
   * Methods for managing the reference container value.
   */

  /**
   * Gets the reference container.
   * @return the reference container
   */
  public ReferenceContainer getReferenceContainer()
  {
    return (_referenceContainer);
  }

  /**
   * Sets the reference container.
   * @param referenceContainer the reference container
   */
  public void setReferenceContainer(ReferenceContainer referenceContainer)
  {
    _referenceContainer = referenceContainer;
  }

  /*
   * Methods for managing the assessment elements value.
   */

  /**
   * Adds an assessment element object at the specified index.
   * @param assessmentElement the assessment element object to add
   * @param index the index
   */
  public void addAssessmentElement(int index, AssessmentElement assessmentElement)
  {
    // Like the other lists, this one allows null entries and duplicates. Later entries shift
    // right.
    _assessmentElements.add(index, assessmentElement);
  }

  /**
   * Adds an assessment element object at the end of the collection.
   * @param assessmentElement the assessment element object to add
   */
  public void addAssessmentElement(AssessmentElement assessmentElement)
  {
    _assessmentElements.add(assessmentElement);
  }

  /**
   * Gets the assessment element object at the specified index.
   * @param index the index
   * @return the assessment element object
   */
  public AssessmentElement getAssessmentElement(int index)
  {
    return (_assessmentElements.get(index));
  }

  /**
   * Sets the assessment element object at the specified index.
   * @param index the index
   * @param assessmentElement the assessment element
   * @return the previous assessment element object
   */
  public AssessmentElement setAssessmentElement(int index,
      AssessmentElement assessmentElement)
  {
    return (_assessmentElements.set(index, assessmentElement));
  }

  /**
   * Removes the assessment element object at the specified index.
   * @param index the index
   * @return the assessment element object
   */
  public AssessmentElement removeAssessmentElement(int index)
  {
    return (_assessmentElements.remove(index));
  }

  /**
   * Gets the number of elements in the collection.
   * @return the number of elements
   */
  public int getAssessmentElementCount()
  {
    return (_assessmentElements.size());
  }

  /**
   * Clear all elements from the collection.
   */
  public void clearAssessmentElements()
  {
    // Only this list and QuesTestInterop's have a clear method. The other lists are emptied by
    // passing an empty array to their setters.
    _assessmentElements.clear();
  }

  /**
   * Gets an array of the assessment element objects in the collection. The
   * array returned should be considered read-only.
   * @return an array of assessment element objects
   */
  public AssessmentElement[] getAssessmentElements()
  {
    // The array is a new copy. Writing into it does not change the assessment's children.
    AssessmentElement[] assessmentElements = new AssessmentElement[getAssessmentElementCount()];
    return (_assessmentElements.toArray(assessmentElements));
  }

  /**
   * Sets the collection to the contents of the array plugged in. The
   * assessment element objects can be added to the collection using the add
   * methods if necessary.
   * @param assessmentElements an array of assessment element objects
   */
  public void setAssessmentElements(AssessmentElement[] assessmentElements)
  {
    // The list is cleared before the array is read, so a null argument leaves no elements behind
    // before throwing.
    _assessmentElements.clear();
    _assessmentElements.addAll(Arrays.asList(assessmentElements));
  }

  /*
   * Methods for implementing the BbQtiElement interface.
   */

  /**
   * Gets the description of the asi wrapper.
   * @return the description of the asi wrapper
   */
  @Override
  public FormattedText getAsiDescription()
  {
    // Only the first flow block of the presentation material is consulted. Text in later blocks
    // never becomes the description.
    PresentationMaterial pm = getPresentationMaterial();
    // The count is checked first so that getFlowBlock(0) is not called on an empty material.
    if (pm != null && pm.getFlowBlockCount() > 0)
    {
      MaterialFlowBlock mfb = pm.getFlowBlock(0);
      // The first slot may hold null, because the block list accepts whatever was stored.
      if (mfb != null)
      {
        MatFormattedText mft = BbQtiXmlUtil.getMatFormattedText(mfb);
        if (mft != null)
        {
          return (mft.getFormattedText());
        }
      }
    }
    // The result is null when there is no material, no block, a null first block, or no formatted
    // text in it. For example, with three blocks where only the second has text, the result is
    // null.
    return (null);
  }

  /**
   * Gets the title of the asi wrapper (the value of the title attribute).
   * @return the title of the asi wrapper
   */
  @Override
  public String getAsiTitle()
  {
    // The title attribute doubles as the wrapper title. No fallback applies when it is null.
    return getTitle();
  }

}
