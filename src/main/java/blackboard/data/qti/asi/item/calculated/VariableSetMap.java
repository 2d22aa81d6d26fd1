/*
 * Stores variable sets by ident in the map, and in insertion order in a list, giving lookup by
 * ident, by position or at random. putVariableSet writes both; the inherited put and putAll throw.
 */
package blackboard.data.qti.asi.item.calculated;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VariableSetMap extends HashMap<String, VariableSet> {
	private static final long serialVersionUID = -8742064341836433512L;
	private final List<VariableSet> _list;
	
	public VariableSetMap() {
		_list = new ArrayList<VariableSet>();
	}
	
	@Override
	public void putAll(Map<? extends String, ? extends VariableSet> m) {
		throw new IllegalAccessError();
	}
	
	@Override
	public VariableSet put(String key, VariableSet value) {
		throw new IllegalAccessError();
	}
	
	@Override
	public void clear() {
		super.clear();
		_list.clear();
	}
	
	/**
	 * The index is (int)(random * size), from 0 to size minus 1: with 4 sets, 0.9 gives 3.6, so
	 * index 3.
	 */
	public VariableSet getRandom() {
		if(_list.size() == 0)
			throw new IllegalStateException();
		
		// get a random variable set
		return _list.get((int)Math.abs(Math.random() * _list.size()));
	}
	
	public void truncate(int desiredCount) {
		// Drops sets from the list end, newest first, and drops each one's ident from the map: 5
		// sets truncated to 3 lose the last two.
		while(_list.size() > desiredCount) {
			VariableSet variableSet = _list.remove(_list.size() - 1);
			remove(variableSet.getIdent());
		}
	}
	
	public void putVariableSet(VariableSet variableSet) {
		super.put(variableSet.getIdent(), variableSet);
		_list.add(variableSet);
	}
	
	public VariableSet getVariableSet(String ident) {
		return get(ident);
	}
	
	public VariableSet getVariableSet(int i) {
		return _list.get(i);
	}
	
	public void setVariableSets(VariableSet[] variableSets) {
		clear();
		for(int i = 0; i < variableSets.length; i++)
			putVariableSet(variableSets[i]);
	}
	
	public VariableSet[] getVariableSets() {
		return _list.toArray(new VariableSet[size()]);
	}
}
