/*
 * Item feedback whose hints live in a list held by this subclass; every hint accessor of
 * ItemFeedback is overridden here to read and write that list.
 */
package blackboard.data.qti.asi.item;

import blackboard.data.qti.asi.common.Material;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Item feedback that keeps its own list of hints.
 */
@Deprecated
@SuppressWarnings("serial")
public class HintItemFeedback extends ItemFeedback {

    private static final long serialVersionUID = -5852813254117044490L;
    /**
     * Owned by this instance; indexes follow java.util.List rules, so an out-of-range position
     * throws IndexOutOfBoundsException.
     */
    private ArrayList<Hint> _hints = null;
    
    /** Default constructor. */
    public HintItemFeedback() {
        _hints = new ArrayList<Hint>();
    }
    
    @Override
    public void addHint(final int index, final Hint hintObj) {
        _hints.add(index, hintObj);
    }

    @Override
    public void addHint(final Hint hintObj) {
        _hints.add(hintObj);
    }

    @Override
    public void addMaterials(final int index, final Material[] materials) {
        // Builds three levels: the materials become one flow block in one new HintMaterial, inside
        // one new Hint.
        Hint hint = new Hint();
        hint.addMaterials(materials);
        addHint(index, hint);
    }
    
    @Override
    public void addMaterials(final Material[] materials) {
        Hint hint = new Hint();
        hint.addMaterials(materials);
        addHint(hint);
    }

    @Override
    public Hint getHint(final int index) {
        return _hints.get(index);
    }

    @Override
    public Hint setHint(final int index, final Hint hintObj) {
        return _hints.set(index, hintObj);
    }

    @Override
    public Hint removeHint(final int index) {
        return _hints.remove(index);
    }

    @Override
    public int getHintCount() {
        return _hints.size();
    }

    @Override
    public Hint[] getHints() {
        // Sized to the count, so toArray fills and returns this new array; editing it leaves the
        // list unchanged.
        Hint[] hints = new Hint[getHintCount()];
        return _hints.toArray(hints);
    }

    @Override
    public void setHints(final Hint[] hintObjs) {
        // Clearing first makes this a replace rather than an append; a null array throws after the
        // clear, leaving no hints.
        _hints.clear();
        _hints.addAll(Arrays.asList(hintObjs));
    }

}
