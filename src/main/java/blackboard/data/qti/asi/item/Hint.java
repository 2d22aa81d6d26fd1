package blackboard.data.qti.asi.item;

import blackboard.base.BbEnum;
import blackboard.data.qti.asi.common.Material;
import blackboard.data.qti.asi.common.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class corresponds to the type "assessfeedbackType" in IMS_qtiasiv1p2p1.
 * <h4>Structure</h4>
 * It presents the following structure in IMS content: <code><pre>
    &lt;hint
      id = assessfeedback.IDENT
      view = assessfeedback.VIEW [single | All | Administrator | AdminAuthority | Assessor | Author | Candidate | InvigilatorProctor | Psychometrician | Scorer | Tutor]
      outcomeid = assessfeedback.OUTCOMEIDREF
      feedbackstyle = assessfeedback.FEEDBACKSTYLE [Complete | Incremental | Multilevel | Proprietary]
      label = assessfeedback.LABEL&gt;
      &lt;hintmaterial&gt;HINTMATERIAL&lt;/hintmaterial&gt;+
    &lt;/hint&gt;</pre></code>
 */
@SuppressWarnings("serial")
public class Hint implements Serializable {

    /**
     * Kept fixed so hints serialized earlier still deserialize. Changing it makes existing streams
     * unreadable.
     */
    private static final long serialVersionUID = 3440809448118164330L;
    /**
     * Starts at View.DEFAULT, so a new hint has a view to report before any setter runs.
     */
    private View _view = View.DEFAULT;
    private List<HintMaterial> _materials = null;
    /**
     * Starts at FeedbackStyle.DEFAULT, which is COMPLETE.
     */
    private FeedbackStyle _feedbackStyle = FeedbackStyle.DEFAULT;

    /** Default constructor */
    public Hint() {
        // Created once and never reassigned, so the list methods need no null checks. A new hint
        // has zero materials.
        _materials = new ArrayList<HintMaterial>();
    }

    /**
     * Get the view attribute of the item feedback.
     * @returns The view of the item feedback.
     */
    public View getView() {
        return _view;
    }

    /**
     * Get the view attribute of the item feedback as a string.
     * @returns The view of the item feedback as a string.
     */
    public String getViewAsString() {
        return _view.toFieldName();
    }

    /**
     * Set the view attribute of the item feedback.
     * @param view The view to set for the item feedback.
     */
    public void setView(final View view) throws IllegalArgumentException {
        // Refusing null keeps the toFieldName call in getViewAsString from failing later.
        if (null == view) {
            throw new IllegalArgumentException("The view attribute may not be null.");
        }
        _view = view;
    }

    /**
     * Set the view attribute of the item feedback as a string.
     * @param view The view to set for the item feedback.
     */
    public void setViewAsString(final String view) {
        // The name is trimmed first, so " Candidate " matches. A null string fails at trim with
        // NullPointerException, not with the IllegalArgumentException that setView throws.
        _view = (View) BbEnum.fromFieldName(view.trim(), View.class);
    }

    /**
     * Get the feedback style attribute of the item feedback.
     * @returns The feedback style attribute of the item feedback.
     */
    public FeedbackStyle getFeedbackStyle() {
        return _feedbackStyle;
    }

    /**
     * Get the feedback style of the item feedback as a string.
     * @returns The feedback style of the item feedback as a string.
     */
    public String getFeedbackStyleAsString() {
        return _feedbackStyle.toFieldName();
    }

    /**
     * Set the feedback style attribute of the item feedback.
     * @param feedbackStyle The feedback style attribute to set for the item feedback.
     */
    public void setFeedbackStyle(final FeedbackStyle feedbackStyle) throws IllegalArgumentException {
        // Refusing null keeps the toFieldName call in getFeedbackStyleAsString from failing later.
        if (null == feedbackStyle) {
            throw new IllegalArgumentException("The feedbackStyle attribute may not be null.");
        }
        _feedbackStyle = feedbackStyle;
    }

    /**
     * Set the feedback style of the item feedback as a string.
     * @param feedbackStyle The feedback style attribute to set for the item feedback.
     */
    public void setFeedbackStyleAsString(final String feedbackStyle) {
        // As in setViewAsString, surrounding whitespace is ignored and a null string fails at
        // trim.
        _feedbackStyle = (FeedbackStyle) BbEnum.fromFieldName(feedbackStyle.trim(), FeedbackStyle.class);
    }

    /**
     * Add a hint material object at the designated index.
     * @param index The index at which to add the hint material.
     * @param hintMaterial The hint material to add.
     */
    public void addHintMaterial(final int index, final HintMaterial hintMaterial) {
        // Index may be 0 through the current count inclusive. Later materials shift up by one, and
        // any other index throws IndexOutOfBoundsException.
        _materials.add(index, hintMaterial);
    }

    /**
     * Add a hint material object at the end of the list.
     * @param hintMaterial The hint material to add.
     */
    public void addHintMaterial(final HintMaterial hintMaterial) {
        _materials.add(hintMaterial);
    }

    /**
     * Add an array of materials to a new HintMaterial object.
     * The new hint material object is added at the designated index.
     * @param index The index at which to add the hint material.
     * @param materials The array of materials to add.
     */
    public void addMaterials(final int index, final Material[] materials) {
        // The whole array goes into one new hint material, so adding three materials raises the
        // material count by one, not three.
        HintMaterial hintMaterial = new HintMaterial();
        hintMaterial.addMaterials(materials);
        addHintMaterial(index, hintMaterial);
    }

    /**
     * Create a new hint material object, then add an array of materials.
     * The new hint material object is added at the end of the list.
     * @param materials The array of materials to add.
     */
    public void addMaterials(final Material[] materials) {
        // Same wrapping as above: one hint material holding every given material, appended at the
        // end.
        HintMaterial hintMaterial = new HintMaterial();
        hintMaterial.addMaterials(materials);
        addHintMaterial(hintMaterial);
    }

    /**
     * Get a hint material from the list by index.
     * @param index The index at which to get the hint material.
     * @return The hint material.
     */
    public HintMaterial getHintMaterial(final int index) {
        // Index must be 0 through count minus one. The same range applies to set and remove.
        return _materials.get(index);
    }

    /**
     * Set the hint material in the list at the designated index.
     * @param index The index at which to set the hint material.
     * @param hintMaterial The hint material to set.
     * @return The hint material (previously stored at the index) that was removed.
     */
    public HintMaterial setHintMaterial(final int index, final HintMaterial hintMaterial) {
        return _materials.set(index, hintMaterial);
    }

    /**
     * Remove a hint material from the list at the designated index.
     * @param index The index at which to remove the hint material
     * @return The hint material that was removed.
     */
    public HintMaterial removeHintMaterial(final int index) {
        return _materials.remove(index);
    }

    /**
     * Returns the number of hint materials in the list.
     * @return The number of hint materials in the list.
     */
    public int getHintMaterialCount() {
        return _materials.size();
    }

    /**
     * Get all hint materials in this feedback.
     * @return An array of hint materials.
     */
    public HintMaterial[] getHintMaterials() {
        // The array is sized exactly, so toArray fills and returns this new array. Callers get a
        // copy, and a hint with no materials yields a zero-length array.
        HintMaterial[] hintMaterials = new HintMaterial[getHintMaterialCount()];
        return _materials.toArray(hintMaterials);
    }

    /**
     * Set hint materials in this feedback.
     * @param hintMaterials An array of hint materials.
     */
    public void setHintMaterials(final HintMaterial[] hintMaterials) {
        // The list is cleared before the array is read, so a null array throws only after the old
        // materials are gone. Elements are copied into the list, so later changes to the array do
        // not reach this hint.
        _materials.clear();
        _materials.addAll(Arrays.asList(hintMaterials));
    }
    
	/**
	 * A Feedback Style is a strongly-typed, enumerated object used to capture valid values
     * for an hint feedback style.
     */
	public static final class FeedbackStyle extends BbEnum {

        private static final long serialVersionUID = -7754427269018954559L;

        /**
         * Private, so the only values are the constants declared below.
         */
        private FeedbackStyle (final String fieldName)
        {
            super(fieldName);
        }

        /**
         * Get all values for the FeedbackStyle enumeration
         * @return An array of values in the enumeration.
         */
		public static FeedbackStyle[] getValues() {
			return (FeedbackStyle[]) BbEnum.getValues(FeedbackStyle.class);
		}
		
        /**
		 * Returns the FeedbackStyle having the given name
		 * @param fieldName The name of the desired enumerated value.
		 * @return The enumerated value having the given name.
		 * @throws IllegalArgumentException If the given name is invalid.
		 */
		public static FeedbackStyle fromFieldName(final String fieldName) throws IllegalArgumentException {
			return (FeedbackStyle) BbEnum.fromFieldName(fieldName, FeedbackStyle.class);
		}
        
        /** The complete style. */
        public static final FeedbackStyle COMPLETE = new FeedbackStyle("Complete");
        /** The incremental style. */
        public static final FeedbackStyle INCREMENTAL = new FeedbackStyle("Incremental");
        /** The multi-level style. */
        public static final FeedbackStyle MULTILEVEL = new FeedbackStyle("Multilevel");
        /** The proprietary style. */
        public static final FeedbackStyle PROPRIETARY = new FeedbackStyle("Proprietary");
        /**
         * Must stay after COMPLETE: static fields initialize in textual order, and placed above
         * it, COMPLETE would still be null when passed here.
         */
        public static final FeedbackStyle DEFAULT = (FeedbackStyle) defineDefault(COMPLETE);

    }

}
