package blackboard.data.qti.asi.item;

import blackboard.data.qti.asi.common.Feedback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class corresponds to the type "itemfeedbackType" in IMS_qtiasiv1p2p1.
 * <h4>Structure</h4>
 * It presents the following structure in IMS content:
 * <code><pre>
    &lt;itemfeedback id = item.IDENT/ITEMFEEDBACK.IDENT view = item.VIEW/assessfeedback.VIEW&gt;
      &lt;qticomment id = QTICOMMENT.IDENT&gt;QTICOMMENT&lt;/qticomment&gt;?
      &lt;solution id = solution.IDENT view = solution.VIEW&gt;SOLUTION &lt;/solution&gt;+
      &lt;hint id = hint.IDENT view = hint.VIEW outcomeid = hint.OUTCOMEIDREF feedbackstyle = hint.FEEDBACKSTYLE label = hint.LABEL&gt;HINT&lt;/hint&gt;+
      &lt;duration&gt;assessfeedback.DURATION&lt;/duration&gt;?
      &lt;qtimetadata&gt;FEEDBACKMETADATA&lt;/qtimetadata&gt;*
     (MATTEXT | MATEMPHASIS | MATERIAL | MATREFERENCE | MATBREAK | FEEDBACKMATERIAL)?
      &lt;extension&gt;ITEMFEEDBACKEXTENSION&lt;/extension&gt;?
      &lt;blackboard qtiextension location="..."&gt;ANY&lt;/blackboard&gt;?
    &lt;/itemfeedback&gt;</pre></code>
 */
@SuppressWarnings("serial")
public class ItemFeedback extends Feedback {
    /**
     * Kept fixed so earlier serialized feedback still deserializes.
     */
    private static final long serialVersionUID = -2344997292030142991L;
    /**
     * Solutions and hints are kept in separate lists, and each list keeps insertion order.
     */
    private List<Solution> _solutions = null;
    private List<Hint> _hints = null;

    /** Default constructor */
    public ItemFeedback() {
        // Both lists exist from construction, so counts start at zero and no method meets a null
        // list.
        _solutions = new ArrayList<Solution>();
        // HintItemFeedback overrides every hint method and keeps its own list, so this list goes
        // unused through that subclass.
        _hints = new ArrayList<Hint>();
    }

    /**
     * Add a solution object at the designated index.
     * @param index The index at which to add the solution feedback object.
     * @param solutionObj The solution feedback object to add.
     */
    public void addSolution(final int index, final Solution solutionObj) {
        // Index may be 0 through the current solution count inclusive; later solutions shift up by
        // one.
        _solutions.add(index, solutionObj);
    }

    /**
     * Add a solution feedback object at the end of the list.
     * @param solutionObj The solution feedback object to add.
     */
    public void addSolution(final Solution solutionObj) {
        _solutions.add(solutionObj);
    }

    /**
     * Get a solution feedback object from the list by index.
     * @param index The index at which to get the solution feedback object.
     * @return The solution feedback object.
     */
    public Solution getSolution(final int index) {
        // Index must be 0 through count minus one, else IndexOutOfBoundsException. The same range
        // applies to set and remove.
        return _solutions.get(index);
    }

    /**
     * Set the solution feedback object in the list at the designated index.
     * @param index The index at which to set the solution feedback object.
     * @param solutionObj The solution feedback object to set.
     * @return the solution feedback object (previously stored at the index) that was removed.
     */
    public Solution setSolution(final int index, final Solution solutionObj) {
        return _solutions.set(index, solutionObj);
    }

    /**
     * Remove a solution feedback object from the list at the designated index.
     * @param index The index at which to remove the solution feedback object.
     * @return The solution feedback object that was removed.
     */
    public Solution removeSolution(final int index) {
        return _solutions.remove(index);
    }

    /**
     * Returns the number of solution feedback objects in the list.
     * @return The number of solution feedback objects in the list.
     */
    public int getSolutionCount() {
        return _solutions.size();
    }

    /**
     * Get all solution feedback object in this item.
     * @return An array of solution feedback objects.
     */
    public Solution[] getSolutions() {
        Solution[] solutions = new Solution[getSolutionCount()];
        // The array is sized exactly and returned as a copy. No solutions yields a zero-length
        // array.
        return _solutions.toArray(solutions);
    }

    /**
     * Set the solution feedback objects in this item.
     * @param solutionObjs The array of solution feedback objects.
     */
    public void setSolutions(final Solution[] solutionObjs) {
        // Clears before reading the argument, so a null array throws only after the old solutions
        // are gone. Elements are copied, so later array changes do not reach this list.
        _solutions.clear();
        _solutions.addAll(Arrays.asList(solutionObjs));
    }

    /**
     * Add a hint object at the designated index.
     * @param index The index at which to add the hint feedback object.
     * @param hintObj The hint feedback object to add.
     */
    public void addHint(final int index, final Hint hintObj) {
        // Index may be 0 through the current hint count inclusive; later hints shift up by one.
        _hints.add(index, hintObj);
    }

    /**
     * Add a hint feedback object at the end of the list.
     * @param hintObj The hint feedback object to add.
     */
    public void addHint(final Hint hintObj) {
        _hints.add(hintObj);
    }

    /**
     * Get a hint feedback object from the list by index.
     * @param index The index at which to get the hint feedback object.
     * @return The hint feedback object.
     */
    public Hint getHint(final int index) {
        return _hints.get(index);
    }

    /**
     * Set the hint feedback object in the list at the designated index.
     * @param index The index at which to set the hint feedback object.
     * @param hintObj The hint feedback object to set.
     * @return the hint feedback object (previously stored at the index) that was removed.
     */
    public Hint setHint(final int index, final Hint hintObj) {
        return _hints.set(index, hintObj);
    }

    /**
     * Remove a hint feedback object from the list at the designated index.
     * @param index The index at which to remove the hint feedback object.
     * @return The hint feedback object that was removed.
     */
    public Hint removeHint(final int index) {
        return _hints.remove(index);
    }

    /**
     * Returns the number of hint feedback objects in the list.
     * @return The number of hint feedback objects in the list.
     */
    public int getHintCount() {
        return _hints.size();
    }

    /**
     * Get all hint feedback object in this item.
     * @return An array of hint feedback objects.
     */
    public Hint[] getHints() {
        Hint[] hints = new Hint[getHintCount()];
        return _hints.toArray(hints);
    }

    /**
     * Set the hint feedback objects in this item.
     * @param hintObjs The array of hint feedback objects.
     */
    public void setHints(final Hint[] hintObjs) {
        // Same as setSolutions: cleared first, then filled from a copy of the array's elements.
        _hints.clear();
        _hints.addAll(Arrays.asList(hintObjs));
    }
    
}
