/*
 * Holds one assessment section as a mutable data object: single-valued properties (identifier,
 * title, duration, metadata, presentation material, selection ordering, reference container) plus
 * eight ordered lists of child parts. Each list offers index-based add, get, set, remove and count
 * operations, an array snapshot getter and a bulk replacing setter, all delegating to an
 * ArrayList. Section is itself a SectionElement, so a section can sit in another section's element
 * list next to SectionReference entries. setAsiWrapper links this object and its AsiObject wrapper
 * in both directions, and getAsiDescription and getAsiTitle derive display text from the
 * presentation material and the title.
 */
package blackboard.data.qti.asi.section;

import blackboard.base.FormattedText;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.BbQtiElement;
import blackboard.data.qti.asi.QtiElement;
import blackboard.data.qti.asi.assessment.AssessmentElement;
import blackboard.data.qti.asi.common.MatFormattedText;
import blackboard.data.qti.asi.common.MaterialFlowBlock;
import blackboard.data.qti.asi.common.Objective;
import blackboard.data.qti.asi.common.PresentationMaterial;
import blackboard.data.qti.asi.common.ReferenceContainer;
import blackboard.data.qti.asi.common.Rubric;
import blackboard.data.qti.asi.objectbank.ObjectBankElement;
import blackboard.data.qti.asi.outcomes.OutcomesProcessing;
import blackboard.data.qti.asi.sao.SelectionOrdering;
import blackboard.data.qti.common.Duration;
import blackboard.util.BbQtiXmlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Section implements QtiElement, BbQtiElement, AssessmentElement, SectionElement, ObjectBankElement, Serializable
{
  private static final long serialVersionUID = -4879117409257304902L;

  /**
   * Every list starts empty here, so list methods never meet a null list, while single-valued
   * properties stay null until their setters run.
   */
  public Section()
  {
    _preconditions = new ArrayList<SectionPrecondition>();
    _postconditions = new ArrayList<SectionPostcondition>();
    _objectives = new ArrayList<Objective>();
    _rubrics = new ArrayList<Rubric>();
    _controls = new ArrayList<SectionControl>();
    _outcomesProcessings = new ArrayList<OutcomesProcessing>();
    _feedback = new ArrayList<SectionFeedback>();
    _sectionElements = new ArrayList<SectionElement>();
  }

  public AsiObject getAsiWrapper()
  {
    return _asiWrapper;
  }

  /**
   * Sets the wrapper and registers this section as its element.
   */
  public void setAsiWrapper(AsiObject asiWrapper)
  {
    // A null wrapper is stored as well, which clears this side of the link, but a wrapper set
    // earlier is not told and still points at this section.
    _asiWrapper = asiWrapper;
    if (asiWrapper != null)
    {
      asiWrapper.setBbQtiElement(this);
    }
  }

  public String getPlirid()
  {
    return _plirid;
  }

  public void setPlirid(String plirid)
  {
    _plirid = plirid;
  }

  public String getTitle()
  {
    return _title;
  }

  public void setTitle(String title)
  {
    _title = title;
  }

  public Duration getDuration()
  {
    return _duration;
  }

  public void setDuration(Duration duration)
  {
    _duration = duration;
  }

  public SectionMetadata getMetadata()
  {
    return _metadata;
  }

  public void setMetadata(SectionMetadata metadata)
  {
    _metadata = metadata;
  }

  /**
   * Inserts before the entry now at index and shifts later ones up; index may range from 0 to the
   * count inclusive, otherwise ArrayList throws IndexOutOfBoundsException.
   */
  public void addPrecondition(int index, SectionPrecondition precondition)
  {
    _preconditions.add(index, precondition);
  }

  public void addPrecondition(SectionPrecondition precondition)
  {
    _preconditions.add(precondition);
  }

  public SectionPrecondition getPrecondition(int index)
  {
    return _preconditions.get(index);
  }

  /**
   * Replaces the entry in place and returns the one it displaced; unlike insertion, index must be
   * below the count.
   */
  public SectionPrecondition setPrecondition(int index, SectionPrecondition precondition)
  {
    return _preconditions.set(index, precondition);
  }

  /**
   * Shifts later entries down one place, so with three preconditions removing index 0 makes the
   * old index 2 become index 1.
   */
  public SectionPrecondition removePrecondition(int index)
  {
  	return _preconditions.remove(index);
  }

  public int getPreconditionCount()
  {
    return _preconditions.size();
  }

  /**
   * The array is sized to the count, so toArray fills and returns this same new array; changing it
   * later does not change the section.
   */
  public SectionPrecondition[] getPreconditions()
  {
    SectionPrecondition[] preconditions = new SectionPrecondition[getPreconditionCount()];
    
    return _preconditions.toArray(preconditions);
  }

  /**
   * The list is cleared before the array is read, so a null array throws NullPointerException from
   * Arrays.asList after the old entries are already gone; null entries inside the array are kept
   * as they are.
   */
  public void setPreconditions(SectionPrecondition[] preconditions)
  {
    _preconditions.clear();
    _preconditions.addAll(Arrays.asList(preconditions));
  }

  /**
   * Postconditions follow the same index rules and array copy behaviour as preconditions.
   */
  public void addPostcondition(int index, SectionPostcondition postcondition)
  {
    _postconditions.add(index, postcondition);
  }

  public void addPostcondition(SectionPostcondition postcondition)
  {
    _postconditions.add(postcondition);
  }

  public SectionPostcondition getPostcondition(int index)
  {
    return _postconditions.get(index);
  }

  public SectionPostcondition setPostcondition(int index, SectionPostcondition postcondition)
  {
  	return _postconditions.set(index, postcondition);
  }

  public SectionPostcondition removePostcondition(int index)
  {
  	return _postconditions.remove(index);
  }

  public int getPostconditionCount()
  {
    return _postconditions.size();
  }

  public SectionPostcondition[] getPostconditions()
  {
    SectionPostcondition[] postconditions = new SectionPostcondition[getPostconditionCount()];
    
    return _postconditions.toArray(postconditions);
  }

  public void setPostconditions(SectionPostcondition[] postconditions)
  {
    _postconditions.clear();
    _postconditions.addAll(Arrays.asList(postconditions));
  }

  /**
   * Objectives, rubrics, controls, outcomes processing, feedback and section elements repeat the
   * same pattern on their own lists.
   */
  public void addObjective(int index, Objective objective)
  {
    _objectives.add(index, objective);
  }

  public void addObjective(Objective objective)
  {
    _objectives.add(objective);
  }

  public Objective getObjective(int index)
  {
    return _objectives.get(index);
  }

  public Objective setObjective(int index, Objective objective)
  {
    return _objectives.set(index, objective);
  }

  public Objective removeObjective(int index)
  {
  	return _objectives.remove(index);
  }

  public int getObjectiveCount()
  {
    return _objectives.size();
  }

  public Objective[] getObjectives()
  {
    Objective[] objectives = new Objective[getObjectiveCount()];
    
    return _objectives.toArray(objectives);
  }

  public void setObjectives(Objective[] objectives)
  {
    _objectives.clear();
    _objectives.addAll(Arrays.asList(objectives));
  }

  public void addRubric(int index, Rubric rubric)
  {
    _rubrics.add(index, rubric);
  }

  public void addRubric(Rubric rubric)
  {
    _rubrics.add(rubric);
  }

  public Rubric getRubric(int index)
  {
    return _rubrics.get(index);
  }

  public Rubric setRubric(int index, Rubric rubric)
  {
    return _rubrics.set(index, rubric);
  }

  public Rubric removeRubric(int index)
  {
  	return _rubrics.remove(index);
  }

  public int getRubricCount()
  {
    return _rubrics.size();
  }

  public Rubric[] getRubrics()
  {
    Rubric[] rubrics = new Rubric[getRubricCount()];
    
    return _rubrics.toArray(rubrics);
  }

  public void setRubrics(Rubric[] rubrics)
  {
    _rubrics.clear();
    _rubrics.addAll(Arrays.asList(rubrics));
  }

  public void addControl(int index, SectionControl control)
  {
    _controls.add(index, control);
  }

  public void addControl(SectionControl control)
  {
    _controls.add(control);
  }

  public SectionControl getControl(int index)
  {
    return _controls.get(index);
  }

  public SectionControl setControl(int index,
                                   SectionControl control)
  {
    return _controls.set(index, control);
  }

  public SectionControl removeControl(int index)
  {
  	return _controls.remove(index);
  }

  public int getControlCount()
  {
    return _controls.size();
  }

  public SectionControl[] getControls()
  {
    SectionControl[] controls = new SectionControl[getControlCount()];
    
    return _controls.toArray(controls);
  }

  public void setControls(SectionControl[] controls)
  {
    _controls.clear();
    _controls.addAll(Arrays.asList(controls));
  }

  public PresentationMaterial getPresentationMaterial()
  {
    return _presentationMaterial;
  }

  public void setPresentationMaterial(PresentationMaterial presentationMaterial)
  {
    _presentationMaterial = presentationMaterial;
  }

  public void addOutcomesProcessing(int index, OutcomesProcessing outcomesProcessing)
  {
    _outcomesProcessings.add(index, outcomesProcessing);
  }

  public void addOutcomesProcessing(OutcomesProcessing outcomesProcessing)
  {
    _outcomesProcessings.add(outcomesProcessing);
  }

  public OutcomesProcessing getOutcomesProcessing(int index)
  {
    return _outcomesProcessings.get(index);
  }

  public OutcomesProcessing setOutcomesProcessing(int index, OutcomesProcessing outcomesProcessing)
  {
    return _outcomesProcessings.set(index, outcomesProcessing);
  }

  public OutcomesProcessing removeOutcomesProcessing(int index)
  {
  	return _outcomesProcessings.remove(index);
  }

  public int getOutcomesProcessingCount()
  {
    return _outcomesProcessings.size();
  }

  public OutcomesProcessing[] getOutcomesProcessings()
  {
    OutcomesProcessing[] outcomesProcessings = new OutcomesProcessing[getOutcomesProcessingCount()];
    
    return _outcomesProcessings.toArray(outcomesProcessings);
  }

  public void setOutcomesProcessings(OutcomesProcessing[] outcomesProcessings)
  {
    _outcomesProcessings.clear();
    _outcomesProcessings.addAll(Arrays.asList(outcomesProcessings));
  }

  public void addFeedback(int index, SectionFeedback feedback)
  {
    _feedback.add(index, feedback);
  }

  public void addFeedback(SectionFeedback feedback)
  {
    _feedback.add(feedback);
  }

  public SectionFeedback getFeedback(int index)
  {
    return _feedback.get(index);
  }

  public SectionFeedback setFeedback(int index, SectionFeedback feedback)
  {
    return _feedback.set(index, feedback);
  }

  public SectionFeedback removeFeedback(int index)
  {
  	return _feedback.remove(index);
  }

  public int getFeedbackCount()
  {
    return _feedback.size();
  }

  /**
   * Overloads getFeedback(int), which returns a single entry, with a no-argument form that returns
   * the whole list as an array.
   */
  public SectionFeedback[] getFeedback()
  {
    SectionFeedback[] feedback = new SectionFeedback[getFeedbackCount()];
    
    return _feedback.toArray(feedback);
  }

  public void setFeedback(SectionFeedback[] feedback)
  {
    _feedback.clear();
    _feedback.addAll(Arrays.asList(feedback));
  }

  public SelectionOrdering getSelectionOrdering()
  {
    return _selectionOrdering;
  }

  public void setSelectionOrdering(SelectionOrdering selectionOrdering)
  {
    _selectionOrdering = selectionOrdering;
  }

  public ReferenceContainer getReferenceContainer()
  {
    return _referenceContainer;
  }

  public void setReferenceContainer(ReferenceContainer referenceContainer)
  {
    _referenceContainer = referenceContainer;
  }

  public void addSectionElement(int index, SectionElement sectionElement)
  {
    _sectionElements.add(index, sectionElement);
  }

  public void addSectionElement(SectionElement sectionElement)
  {
    _sectionElements.add(sectionElement);
  }

  public SectionElement getSectionElement(int index)
  {
    return _sectionElements.get(index);
  }

  public SectionElement setSectionElement(int index, SectionElement sectionElement)
  {
    return _sectionElements.set(index, sectionElement);
  }

  public SectionElement removeSectionElement(int index)
  {
  	return _sectionElements.remove(index);
  }

  public int getSectionElementCount()
  {
    return _sectionElements.size();
  }

  /**
   * The section element list is the only one with its own clear method; the others are emptied by
   * passing an empty array to their bulk setter.
   */
  public void clearSectionElements()
  {
  	_sectionElements.clear();
  }
  
  public SectionElement[] getSectionElements()
  {
    SectionElement[] sectionElements = new SectionElement[getSectionElementCount()];
    
    return _sectionElements.toArray(sectionElements);
  }

  public void setSectionElements(SectionElement[] sectionElements)
  {
    _sectionElements.clear();
    // Elements may be Section or SectionReference objects mixed together, and their order here is
    // the order the getters report.
    _sectionElements.addAll(Arrays.asList(sectionElements));
  }

  /**
   * Returns the formatted text of the first flow block of the presentation material, or null.
   */
  public FormattedText getAsiDescription()
  {
    // Only the first flow block is looked at; any later blocks never contribute to the
    // description.
    PresentationMaterial pm = getPresentationMaterial();
    
    // The count check keeps getFlowBlock(0) from being called on an empty presentation, which then
    // yields null instead of an error.
    if( (pm != null) && (pm.getFlowBlockCount() > 0) )
    {
      MaterialFlowBlock mfb = pm.getFlowBlock(0);
      
      // A flow block stored as null at index 0 is also treated as having no description.
      if(mfb != null)
      {
        // The helper's result is checked for null, so a first block without formatted text also
        // ends in a null description.
        MatFormattedText mft = BbQtiXmlUtil.getMatFormattedText(mfb);

        if(mft != null)
        {
          return mft.getFormattedText();
        }          
      }
    }
    return null;
  }

  public String getAsiTitle()
  {
    // Returns the raw title, so it is null until setTitle has been called.
    return getTitle();
  }

  /**
   * Set only through setAsiWrapper, which also registers this section with the wrapper.
   */
  private AsiObject _asiWrapper;
  
  private String _plirid;
  private String _title;
  private Duration _duration;
  private SectionMetadata _metadata;
  /**
   * These list fields are created once in the constructor and never reassigned; bulk setters clear
   * and refill them in place.
   */
  private List<SectionPrecondition> _preconditions;
  private List<SectionPostcondition> _postconditions;
  private List<Objective> _objectives;
  private List<Rubric> _rubrics;
  private List<SectionControl> _controls;
  private PresentationMaterial _presentationMaterial;
  private List<OutcomesProcessing> _outcomesProcessings;
  private List<SectionFeedback> _feedback;
  private SelectionOrdering _selectionOrdering;
  private ReferenceContainer _referenceContainer;
  /**
   * Holds the section's ordered content, which can include nested sections as well as references.
   */
  private List<SectionElement> _sectionElements;
}
