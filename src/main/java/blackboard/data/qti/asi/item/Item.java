package blackboard.data.qti.asi.item;

import blackboard.base.FormattedText;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.BbQtiElement;
import blackboard.data.qti.asi.QtiElement;
import blackboard.data.qti.asi.common.MatFormattedText;
import blackboard.data.qti.asi.common.Objective;
import blackboard.data.qti.asi.common.Rubric;
import blackboard.data.qti.asi.objectbank.ObjectBankElement;
import blackboard.data.qti.asi.outcomes.DeclareVariable;
import blackboard.data.qti.asi.outcomes.ResponseCondition;
import blackboard.data.qti.asi.outcomes.ResponseProcessing;
import blackboard.data.qti.asi.outcomes.SetVariable;
import blackboard.data.qti.asi.outcomes.Variables;
import blackboard.data.qti.asi.section.SectionElement;
import blackboard.data.qti.common.Duration;
import blackboard.data.qti.results.Grade;
import blackboard.data.qti.results.Outcomes;
import blackboard.data.qti.results.Score;
import blackboard.util.BbQtiXmlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class corresponds to the type "itemType" in IMS_qtiasiv1p2p1.
 * <h4>Structure</h4>
 * It presents the following structure in IMS content:
 * <code><pre>
    &lt;item
      ident = item.IDENT
      title = item.TITLE
      label = item.LABEL
      maxattempts = item.MAXATTEMPTS&gt;
      &lt;qticomment id = QTICOMMENT.IDENT&gt;QTICOMMENT &lt;/qticomment&gt;?
      &lt;duration&gt;item.DURATION &lt;/duration&gt;?
      &lt;qtimetadata&gt;ITEMMETADATA &lt;/qtimetadata&gt;?
      &lt;itemprecondition&gt;ITEMPRECONDITION &lt;/itemprecondition&gt;*
      &lt;itempostcondition&gt;ITEMPOSTCONDITION &lt;/itempostcondition&gt;*
      &lt;objectives&gt;OBJECTIVES &lt;/objectives&gt;*
      &lt;itemcontrol&gt;ITEMCONTROL &lt;/itemcontrol&gt;*
      &lt;rubric view = item.VIEW&gt;RUBRIC &lt;/rubric&gt;*
     (PRESENTATION | ( RESPONSE_LID | RESPONSE_XY | RESPONSE_STR | RESPONSE_NUM | RESPONSE_GRP ) ) &lt;/presentation&gt;?
      &lt;resprocessing scoremodel = item.SCOREMODEL&gt;RESPROCESSING &lt;/resprocessing&gt;*
      &lt;itemproc_extension&gt;ITEMPROCEXTENSION &lt;/itemproc_extension&gt;?
      &lt;itemfeedback id = item.IDENT/ITEMFEEDBACK.IDENT view = item.VIEW/assessfeedback.VIEW&gt;ITEMFEEDBACK &lt;/itemfeedback&gt;*
      &lt;blackboard qtiextension location="..."&gt;ANY&lt;/blackboard&gt;?
      &lt;extension&gt;RESPROCESSINGEXTENSION &lt;/extension&gt;?
    &lt;/item&gt;</pre></code>
 */
@SuppressWarnings("serial")
public class Item implements QtiElement, BbQtiElement, SectionElement, ObjectBankElement, Serializable {

    /**
     * Kept fixed so earlier serialized items still deserialize.
     */
    private static final long serialVersionUID = -4883248112753089188L;
    /**
     * Set through setAsiWrapper. While it is null, the title is held in _title.
     */
    private AsiObject _asiWrapper = null;
    private String _plirid = null;
    private String _title = null;
    private String _label = null;
    /**
     * Defaults to 0 when never set. The setter applies no range check.
     */
    private int _maximumAttempts;
    private Duration _duration = null;
    private ItemMetadata _metadata = null;
    private List<ItemPrecondition> _preconditions = null;
    private List<ItemPostcondition> _postconditions = null;
    private List<Objective> _objectives = null;
    private List<ItemControl> _controls = null;
    private List<Rubric> _rubrics = null;
    private Presentation _presentation = null;
    private List<ResponseProcessing> _responseProcessings = null;
    private List<ItemFeedback> _feedback = null;
    private ItemProcExtension _extension = null;

    /** Default constructor */
    public Item() {
        // Every list field is created here and never reassigned, so list methods need no null
        // checks. Scalar fields stay null until set.
        _preconditions = new ArrayList<ItemPrecondition>();
        _postconditions = new ArrayList<ItemPostcondition>();
        _objectives = new ArrayList<Objective>();
        _controls = new ArrayList<ItemControl>();
        _rubrics = new ArrayList<Rubric>();
        _responseProcessings = new ArrayList<ResponseProcessing>();
        _feedback = new ArrayList<ItemFeedback>();
    }

    /**
     * Internal method, not intended to be used by API clients.
     * Returns the asiObject that wraps this item.
     */
    public AsiObject getAsiWrapper() {
        return _asiWrapper;
    }

    /**
     * Internal method, not intended to be used by API clients.
     * Sets the asiObject that wraps this item and registers this item with it.
     */
    public void setAsiWrapper(final AsiObject asiWrapper) {
        // The wrapper is registered back only when non-null. A title set earlier is not pushed
        // here; it moves to the wrapper on the next getTitle call.
        _asiWrapper = asiWrapper;
        if (asiWrapper != null) {
            asiWrapper.setBbQtiElement(this);
        }
    }

    /**
     * @return Returns the plirid.
     */
     public String getPlirid() {
         return _plirid;
     }

    /**
     * @param plirid The plirid to set.
     */
     public void setPlirid(final String plirid) {
         this._plirid = plirid;
     }
     
    /**
     * @return Returns the title.
     */
     public String getTitle() {
        // A non-null _title means a title is still pending from before the wrapper was attached.
        if (_title != null) {
            // Title was set before the asiObject Wrapper existed.
            if (_asiWrapper != null) {
                // Asi object now exists, 'flush' title to object and then retrieve from object.
                _asiWrapper.setTitle(_title);
                // Cleared once flushed, so later calls take the wrapper branch below and cannot
                // flush the same value again.
                _title = null;
                // Reads back from the wrapper rather than returning the local copy, so callers see
                // the wrapper's value.
                return _asiWrapper.getTitle();
            }
            return _title;
        } else if (_asiWrapper != null) {
            return _asiWrapper.getTitle();
        }
        // There is neither a pending title nor a wrapper, so no title is known.
        return null;
     }

    /**
     * @param title The title to set.
     */
     public void setTitle(final String title) {
        // With a wrapper present, the title is written straight through and any pending copy is
        // dropped. getTitle therefore cannot later flush an older value over it.
        if (_asiWrapper != null) {
            // Asi object exists, use to set title.
            _asiWrapper.setTitle(title);
            _title = null;
        } else {
            // Without a wrapper the title waits here. Setting null leaves nothing pending.
            _title = title;
        }
     }

    /**
     * @return Returns the label.
     */
     public String getLabel() {
         return _label;
     }

    /**
     * @param label The label to set.
     */
     public void setLabel(final String label) {
         this._label = label;
     }

    /**
     * @return Returns the maximumAttempts.
     */
     public int getMaximumAttempts() {
         return _maximumAttempts;
     }

    /**
     * @param maximumAttempts The maximumAttempts to set.
     */
     public void setMaximumAttempts(final int maximumAttempts) {
         this._maximumAttempts = maximumAttempts;
     }

    /**
     * @return Returns the duration.
     */
     public Duration getDuration() {
         return _duration;
     }

    /**
     * @param duration The duration to set.
     */
     public void setDuration(final Duration duration) {
         this._duration = duration;
     }

    /**
     * @return Returns the itemMetadata.
     */
     public ItemMetadata getMetadata() {
         return _metadata;
     }

    /**
     * @param metadata The metadata to set.
     */
     public void setMetadata(final ItemMetadata metadata) {
         this._metadata = metadata;
     }

     /**
      * Add an item precondition at the designated index.
      * @param index The index at which to add the item precondition.
      * @param precondition The item precondition to add.
      */
     public void addPrecondition(final int index, final ItemPrecondition precondition) {
         // Index may be 0 through the current count inclusive; later entries shift up by one. The
         // same rule holds for every indexed add in this class.
         _preconditions.add(index, precondition);
     }

     /**
      * Add an item precondition at the end of the list.
      * @param precondition The item precondition to add.
      */
     public void addPrecondition(final ItemPrecondition precondition) {
         _preconditions.add(precondition);
     }

     /**
      * Get an item precondition from the list by index.
      * @param index The index at which to get the item precondition.
      * @return The item precondition.
      */
     public ItemPrecondition getPrecondition(final int index) {
         // Index must be 0 through count minus one, else IndexOutOfBoundsException. The same range
         // applies to every indexed get, set and remove here.
         return _preconditions.get(index);
     }

     /**
     * Set the item precondition in the list at the designated index.
      * @param index The index at which to set the item precondition.
      * @param precondition The item precondition to set.
      * @return The item precondition (previously stored at the index) that was removed.
      */
     public ItemPrecondition setPrecondition(final int index, final ItemPrecondition precondition) {
         return _preconditions.set(index, precondition);
     }

     /**
      * Remove an item precondition from the list at the designated index.
      * @param index The index at which to remove the item precondition.
      * @return The item precondition that was removed.
      */
     public ItemPrecondition removePrecondition(final int index) {
         return _preconditions.remove(index);
     }

     /**
      * Returns the number of item preconditions in the list.
      * @return The number of item preconditions in the list.
      */
     public int getPreconditionCount() {
         return _preconditions.size();
     }

     /**
      * Get all preconditions in this item.
      * @return An array of item preconditions.
      */
     public ItemPrecondition[] getPreconditions() {
         ItemPrecondition[] preconditions = new ItemPrecondition[getPreconditionCount()];
         // The array is sized exactly, so toArray fills and returns it as a copy. Every array
         // getter in this class behaves the same way.
         return _preconditions.toArray(preconditions);
     }

     /**
      * Set the item precondition array in this item.
      * @param preconditions An array of item preconditions.
      */
     public void setPreconditions(final ItemPrecondition[] preconditions) {
         // The list is cleared before the array is read, so a null array throws only after the old
         // entries are gone. Every array setter here works the same way.
         _preconditions.clear();
         _preconditions.addAll(Arrays.asList(preconditions));
     }

     /**
      * Add an item postcondition at the designated index.
      * @param index The index at which to add the item postcondition.
      * @param postcondition The item postcondition to add.
      */
     public void addPostcondition(final int index, final ItemPostcondition postcondition) {
         _postconditions.add(index, postcondition);
     }

     /**
      * Add an item postcondition at the end of the list.
      * @param postcondition The item postcondition to add.
      */
     public void addPostcondition(final ItemPostcondition postcondition) {
         _postconditions.add(postcondition);
     }

     /**
      * Get an item postcondition from the list by index.
      * @param index The index at which to get the item postcondition.
      * @return The item postcondition.
      */
     public ItemPostcondition getPostcondition(final int index) {
         return _postconditions.get(index);
     }

     /**
      * Set the item postcondition in the list at the designated index.
      * @param index The index at which to set the item postcondition.
      * @param postcondition The item postcondition to set.
      * @return The item postcondition (previously stored at the index) that was removed.
      */
     public ItemPostcondition setPostcondition(final int index, final ItemPostcondition postcondition) {
         return _postconditions.set(index, postcondition);
     }

     /**
      * Remove an item postcondition from the list at the designated index.
      * @param index The index at which to remove the item postcondition.
      * @return The item postcondition that was removed.
      */
     public ItemPostcondition removePostcondition(final int index) {
         return _postconditions.remove(index);
     }

     /**
      * Returns the number of item postconditions in the list.
      * @return The number of item postconditions in the list.
      */
     public int getPostconditionCount() {
         return _postconditions.size();
     }

     /**
      * Get all postconditions in this item.
      * @return An array of item postconditions.
      */
     public ItemPostcondition[] getPostconditions() {
         ItemPostcondition[] postconditions = new ItemPostcondition[getPostconditionCount()];
         return _postconditions.toArray(postconditions);
     }

     /**
      * Set the item postconditions array in this item.
      * @param postconditions An array of item postconditions.
      */
     public void setPostconditions(final ItemPostcondition[] postconditions) {
         _postconditions.clear();
         _postconditions.addAll(Arrays.asList(postconditions));
     }

     /**
      * Add an objective at the designated index.
      * @param index The index at which to add the objective.
      * @param objective The objective to add.
      */
     public void addObjective(final int index, final Objective objective) {
         _objectives.add(index, objective);
     }

     /**
      * Add an objective at the end of the list.
      * @param objective The objective to add.
      */
     public void addObjective(final Objective objective) {
         _objectives.add(objective);
     }

     /**
      * Get an objective from the list by index.
      * @param index The index at which to get the objective.
      * @return The objective.
      */
     public Objective getObjective(final int index) {
         return _objectives.get(index);
     }

     /**
      * Set the objective in the list at the designated index.
      * @param index The index at which to set the objective.
      * @param objective The objective to set.
      * @return The objective (previously stored at the index) that was removed.
      */
     public Objective setObjective(final int index, final Objective objective) {
         return _objectives.set(index, objective);
     }

     /**
      * Remove an objective from the list at the designated index.
      * @param index The index at which to remove the objective.
      * @return The objective that was removed.
      */
     public Objective removeObjective(final int index) {
         return _objectives.remove(index);
     }

     /**
      * Returns the number of objectives in the list.
      * @return The number of objectives in the list.
      */
     public int getObjectiveCount() {
         return _objectives.size();
     }

     /**
      * Get all objectives in this item.
      * @return An array of objectives.
      */
     public Objective[] getObjectives() {
         Objective[] objectives = new Objective[getObjectiveCount()];
         return _objectives.toArray(objectives);
     }

     /**
      * Set objectives in this item.
      * @param objectives An array of objectives.
      */
     public void setObjectives(final Objective[] objectives) {
         _objectives.clear();
         _objectives.addAll(Arrays.asList(objectives));
     }

     /**
      * Add an item control at the designated index.
      * @param index The index at which to add the item control.
      * @param control The item control to add.
      */
     public void addControl(final int index, final ItemControl control) {
         _controls.add(index, control);
     }

     /**
      * Add an item control at the end of the list.
      * @param control The item control to add.
      */
     public void addControl(final ItemControl control) {
         _controls.add(control);
     }

     /**
      * Get an item control from the list by index.
      * @param index The index at which to get the item control.
      * @return The item control.
      */
     public ItemControl getControl(final int index) {
         return _controls.get(index);
     }

     /**
      * Set the item control in the list at the designated index.
      * @param index The index at which to set the item control.
      * @param control The item control to set.
      * @return The item control (previously stored at the index) that was removed.
      */
     public ItemControl setControl(final int index, final ItemControl control) {
         return _controls.set(index, control);
     }

     /**
      * Remove an item control from the list at the designated index.
      * @param index The index at which to remove the item control.
      * @return The item control that was removed.
      */
     public ItemControl removeControl(final int index) {
         return _controls.remove(index);
     }

     /**
      * Returns the number of item controls in the list.
      * @return The number of item controls in the list.
      */
     public int getControlCount() {
         return _controls.size();
     }

     /**
      * Get all controls in this item.
      * @return An array of item controls.
      */
     public ItemControl[] getControls() {
         ItemControl[] controls = new ItemControl[getControlCount()];
         return _controls.toArray(controls);
     }

     /**
      * Set item controls in this item.
      * @param controls An array of item controls.
      */
     public void setControls(final ItemControl[] controls) {
         _controls.clear();
         _controls.addAll(Arrays.asList(controls));
     }

     /**
      * Add a rubric at the designated index.
      * @param index The index at which to add the rubric.
      * @param rubric The rubric to add.
      */
     public void addRubric(final int index, final Rubric rubric) {
         _rubrics.add(index, rubric);
     }

     /**
      * Add a rubric at the end of the list.
      * @param rubric The rubric to add.
      */
     public void addRubric(final Rubric rubric) {
         _rubrics.add(rubric);
     }

     /**
      * Get a rubric from the list by index.
      * @param index The index at which to get the rubric.
      * @return The rubric.
      */
     public Rubric getRubric(final int index) {
         return _rubrics.get(index);
     }

     /**
      * Set the rubric in the list at the designated index.
      * @param index The index at which to set the rubric.
      * @param rubric The rubric to set.
      * @return The rubric (previously stored at the index) that was removed.
      */
     public Rubric setRubric(final int index, final Rubric rubric) {
         return _rubrics.set(index, rubric);
     }

     /**
      * Remove a rubric from the list at the designated index.
      * @param index The index at which to remove the rubric.
      * @return The rubric that was removed.
      */
     public Rubric removeRubric(final int index) {
         return _rubrics.remove(index);
     }

     /**
      * Returns the number of rubrics in the list.
      * @return The number of rubrics in the list.
      */
     public int getRubricCount() {
         return _rubrics.size();
     }

     /**
      * Get all rubrics in this item.
      * @return An array of rubrics.
      */
     public Rubric[] getRubrics() {
         Rubric[] rubrics = new Rubric[getRubricCount()];
         return _rubrics.toArray(rubrics);
     }

     /**
      * Set rubrics in this item.
      * @param rubrics An array of rubrics.
      */
     public void setRubrics(final Rubric[] rubrics) {
         _rubrics.clear();
         _rubrics.addAll(Arrays.asList(rubrics));
     }

     /**
      * @return Returns the presentation.
      */
     public Presentation getPresentation() {
         return _presentation;
     }

     /**
      * @param presentation The presentation to set.
      */
     public void setPresentation(final Presentation presentation) {
         this._presentation = presentation;
     }

     /**
      * Add a response processing at the designated index.
      * @param index The index at which to add the response processing.
      * @param responseProcessing The response processing to add.
      */
     public void addResponseProcessing(final int index, final ResponseProcessing responseProcessing) {
         // Position decides when this processing runs relative to the others in processResponses.
         _responseProcessings.add(index, responseProcessing);
     }

     /**
      * Add a response processing at the end of the list.
      * @param responseProcessing The response processing to add.
      */
     public void addResponseProcessing(final ResponseProcessing responseProcessing) {
         _responseProcessings.add(responseProcessing);
     }

     /**
      * Get a response processing from the list by index.
      * @param index The index at which to get the response processing.
      * @return The response processing.
      */
     public ResponseProcessing getResponseProcessing(final int index) {
         return _responseProcessings.get(index);
     }

     /**
      * Set the response processing in the list at the designated index.
      * @param index The index at which to set the response processing.
      * @param responseProcessing The response processing to set.
      * @return The response processing (previously stored at the index) that was removed.
      */
     public ResponseProcessing setResponseProcessing(final int index, final ResponseProcessing responseProcessing) {
         return _responseProcessings.set(index, responseProcessing);
     }

     /**
      * Remove a response processing from the list at the designated index.
      * @param index The index at which to remove the response processing
      * @return The response processing that was removed.
      */
     public ResponseProcessing removeResponseProcessing(final int index) {
         return _responseProcessings.remove(index);
     }

     /**
      * Returns the number of response processings in the list.
      * @return The number of response processings in the list.
      */
     public int getResponseProcessingCount() {
         return _responseProcessings.size();
     }

     /**
      * Get all response processings in this item.
      * @return An array of response processings.
      */
     public ResponseProcessing[] getResponseProcessings() {
         ResponseProcessing[] responseProcessings = new ResponseProcessing[getResponseProcessingCount()];
         return _responseProcessings.toArray(responseProcessings);
     }

     /**
      * Set response processings in this item.
      * @param responseProcessings An array of response processings.
      */
     public void setResponseProcessings(final ResponseProcessing[] responseProcessings) {
         _responseProcessings.clear();
         // Order is kept, and processResponses applies the processings in this order.
         _responseProcessings.addAll(Arrays.asList(responseProcessings));
     }

     /**
      * Add an item feedback object at the designated index.
      * @param index The index at which to add the item feedback object.
      * @param feedback The item feedback object to add.
      */
     public void addFeedback(final int index, final ItemFeedback feedback) {
         _feedback.add(index, feedback);
     }

     /**
      * Add an item feedback object at the end of the list.
      * @param feedback The item feedback object to add.
      */
     public void addFeedback(final ItemFeedback feedback) {
         _feedback.add(feedback);
     }

     /**
      * Get an item feedback object from the list by index.
      * @param index The index at which to get the item feedback object.
      * @return The item feedback object.
      */
     public ItemFeedback getFeedback(final int index) {
         return _feedback.get(index);
     }

     /**
      * Set the item feedback object in the list at the designated index.
      * @param index The index at which to set the item feedback object.
      * @param feedback The item feedback object to set.
      * @return the item feedback object (previously stored at the index) that was removed.
      */
     public ItemFeedback setFeedback(final int index, final ItemFeedback feedback) {
         return _feedback.set(index, feedback);
     }

     /**
      * Remove an item feedback object from the list at the designated index.
      * @param index The index at which to remove the item feedback object.
      * @return The item feedback object that was removed.
      */
     public ItemFeedback removeFeedback(final int index) {
         return _feedback.remove(index);
     }

     /**
      * Returns the number of item feedback objects in the list.
      * @return The number of item feedback objects in the list.
      */
     public int getFeedbackCount() {
         return _feedback.size();
     }

     /**
      * Get all item feedback objects in this item.
      * @return An array of item feedback objects.
      */
     public ItemFeedback[] getFeedback() {
         ItemFeedback[] feedback = new ItemFeedback[getFeedbackCount()];
         // Returns a copy. Editing the array does not change the feedback held by this item.
         return _feedback.toArray(feedback);
     }

     /**
      * Set the item feedback objects in this item.
      * @param feedback The array of item feedback objects.
      */
     public void setFeedback(final ItemFeedback[] feedback) {
         // Replaces all feedback in the given order. Null elements are kept as entries.
         _feedback.clear();
         _feedback.addAll(Arrays.asList(feedback));
     }

     /**
      * Interpret the responses into Outcomes for this item.
      * This item must contain a response processing operation.
      * @param responses The response from the user.
      * @return The Outcomes of the responses based on the response processing operation.
      */
     public Outcomes processResponses(final blackboard.data.qti.results.Response[] responses) {
         // With no response processing the loops never run, and a new Outcomes is returned with
         // nothing put or set. This holds even for a null responses array.
         Outcomes outcomes = new Outcomes();
         // Response Processing
         for (ResponseProcessing responseProcessing : _responseProcessings) {
            // Response Loop
            for (blackboard.data.qti.results.Response response : responses) {
                // Declare Variable
                DeclareVariable[] declareVariables = responseProcessing.getOutcomes().getDeclareVariables();
                // Declarations repeat for every response, each time before that response's
                // conditions. With 2 processings and 3 responses they run 6 times.
                for (DeclareVariable declareVariable : declareVariables) {
                    // Enumerated variables are tracked as grades; every other variable type
                    // becomes a score.
                    if (Variables.VariableType.ENUMERATED == declareVariable.getVariableType()) {
                        outcomes.putGrade(new Grade(declareVariable));
                    } else {
                        outcomes.putScore(new Score(declareVariable));
                    }
                }

                // Response Conditions
                ResponseCondition[] responseConditions = responseProcessing.getResponseConditions();
                // Conditions are tried in their declared order against the single current
                // response.
                for (ResponseCondition responseCondition : responseConditions) {
                    if (responseCondition.evaluate(response)) {
                        SetVariable[] setVariables = responseCondition.getSetVariables();
                        for (SetVariable setVariable : setVariables) {
                            // Only IllegalArgumentException is swallowed, and only for this one
                            // assignment. The remaining set-variables of the condition still run,
                            // and other exceptions escape.
                            try {
                                outcomes.setVariable(setVariable);
                            } catch (IllegalArgumentException iae) {
                                // Variables that cannot be set are skipped.
                            }
                        }
                        // Checked only after a condition has matched. NO stops the remaining
                        // conditions for this response only; the next response and the next
                        // processing still run.
                        if (ResponseCondition.Continue.NO == responseCondition.getContinue()) {
                            break;
                        }
                    }
                }

            }
        }

        // An empty responses array also leaves nothing declared or set.
        return outcomes;
    }

     /**
      * @return Returns the extension.
      */
     public ItemProcExtension getExtension() {
         return _extension;
     }

     /**
      * @param extension The extension to set.
      */
     public void setExtension(final ItemProcExtension extension) {
         this._extension = extension;
     }

     @Override
     public FormattedText getAsiDescription() {
         // Stays null whenever getMatFormattedDescription finds no text.
         FormattedText text = null;
         MatFormattedText mft = getMatFormattedDescription();
         if (mft != null) {
             text = mft.getFormattedText();
         }

         return text;
     }

     @Override
     public String getAsiTitle() {
         // Always returns null for items.
         return null;
     }

     /**
      * Internal method to get the MatFormattedText for this Item.
      * @return MatFormattedText object defining the description of this Item.
      */
     public MatFormattedText getMatFormattedDescription()
     {
         // Any missing step ends the search with null: no presentation, no flow block, no block of
         // class QUESTION_BLOCK, or nothing found inside that block.
         MatFormattedText mft = null;
         Presentation p = getPresentation();
         if (p != null) {
             ResponseFlowBlock rfb = p.getFlowBlock();
             if (rfb != null) {
                 // Narrows the top flow block to the one with class QUESTION_BLOCK, looked up by
                 // BbQtiXmlUtil. The class string must match exactly.
                 rfb = BbQtiXmlUtil.findResponseFlowBlockByClass(rfb, "QUESTION_BLOCK");
                 if (rfb != null) {
                     mft = BbQtiXmlUtil.findIn(rfb);
                 }
             }
         }

         return mft;
     }
}
