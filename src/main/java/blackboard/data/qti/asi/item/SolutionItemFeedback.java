/*
 * Keeps the solution hints of one item feedback as an ordered list of Solution objects, overriding
 * the ItemFeedback solution accessors so they all read and write that single list. The two
 * addMaterials methods wrap a Material array in a new Solution before adding it, so one call grows
 * the list by exactly one entry. Returned arrays are fresh copies, but their elements are the same
 * Solution objects held in the list.
 */
package blackboard.data.qti.asi.item;

import blackboard.data.qti.asi.common.Material;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An item feedback construct designed to expose solution hint attributes for
 * its feedback items.
 * 
 */
@Deprecated
public class SolutionItemFeedback extends ItemFeedback
{

	private static final long serialVersionUID = 7327592566080493950L;
	private ArrayList<Solution> _solutions = null;

	/**
	 * Builds an instance of SolutionItemFeedback with the default values.
	 */
	public SolutionItemFeedback()
	{
		super();
		// Created here because every override dereferences this list without a null check.
		_solutions = new ArrayList<Solution>();
	}

	/*
	 * @see blackboard.data.qti.asi.item.ItemFeedback#addSolution(int,
	 * blackboard.data.qti.asi.item.Solution)
	 */
	@Override
	public void addSolution(int index, Solution solution)
	{
		_solutions.add(index, solution);
	}

	/*
	 * @see blackboard.data.qti.asi.item.ItemFeedback#addSolution(blackboard.data
	 * .qti.asi.item.Solution)
	 */
	@Override
	public void addSolution(Solution solution)
	{
		_solutions.add(solution);
	}

	/*
	 * @see
	 * blackboard.data.qti.asi.item.ItemFeedback#addMaterials(int,blackboard.data
	 * .qti.asi.common.Material[])
	 */
	@Override
	public void addMaterials(int index, Material[] materials)
	{
		// Each call nests three fresh levels: the Solution gets one SolutionMaterial, which holds
		// one MaterialFlowBlock whose flow structures are the given materials.
		Solution solution = new Solution();

		solution.addMaterials(materials);

		// The index may range from 0 to the current count inclusive; ArrayList throws
		// IndexOutOfBoundsException outside that range.
		addSolution(index, solution);
	}

	/*
	 * @see
	 * blackboard.data.qti.asi.item.ItemFeedback#addMaterials(blackboard.data.
	 * qti.asi.common.Material[])
	 */
	@Override
	public void addMaterials(Material[] materials)
	{
		Solution solution = new Solution();

		solution.addMaterials(materials);

		addSolution(solution);
	}

	/*
	 * @see blackboard.data.qti.asi.item.ItemFeedback#getSolution(int)
	 */
	@Override
	public Solution getSolution(int index)
	{
		return (_solutions.get(index));
	}

	/*
	 * @see blackboard.data.qti.asi.item.ItemFeedback#setSolution(int,
	 * blackboard.data.qti.asi.item.Solution)
	 */
	@Override
	public Solution setSolution(int index, Solution solution)
	{
		return (_solutions.set(index, solution));
	}

	/*
	 * @see blackboard.data.qti.asi.item.ItemFeedback#removeSolution(int)
	 */
	@Override
	public Solution removeSolution(int index)
	{
		return (_solutions.remove(index));
	}

	/*
	 * @see blackboard.data.qti.asi.item.ItemFeedback#getSolutionCount()
	 */
	@Override
	public int getSolutionCount()
	{
		return (_solutions.size());
	}

	/*
	 * @see blackboard.data.qti.asi.item.ItemFeedback#getSolutions()
	 */
	@Override
	public Solution[] getSolutions()
	{
		// The array is sized to the count, so toArray fills and returns this same array rather
		// than allocating another.
		Solution[] solutions = new Solution[getSolutionCount()];

		return (_solutions.toArray(solutions));
	}

	/*
	 * @see
	 * blackboard.data.qti.asi.item.ItemFeedback#setSolutions(blackboard.data.qti
	 * .asi.item.Solution[])
	 */
	@Override
	public void setSolutions(Solution[] solutions)
	{
		// Replaces the whole list in the array's order, keeping any duplicates.
		_solutions.clear();
		_solutions.addAll(Arrays.asList(solutions));
	}
}
