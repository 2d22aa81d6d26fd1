package blackboard.data.qti.results;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The result_Report element is the container element for the assessment
 * results, feedback, repetitions and usage items that comprise the results
 * report.It is also to be used by IMS Simple Sequencing providers. A single
 * run-time instance of a learning and assessment activity may produce relevant
 * data for one or many learning events.
 *
 */
public class QtiResultReport
{
  //
  // Members.
  //

  private List<Result> _results = null;

  //
  // Constructors.
  //

  public QtiResultReport()
  {
    // Created once here and never reassigned, so no accessor needs a null check.
    _results = new ArrayList<Result>();
  }

  //
  // Methods.
  //

  /**
   * The results of a learning and/or assessment event.
   *
   * @param index The index of the result to set.
   * @param result The results of a learning and/or assessment event.
   */
  public void addResult(int index, Result result)
  {
    // The index may range from 0 to getResultCount(). Later results shift up by one.
    _results.add(index, result);
  }

  /**
   * The results of a learning and/or assessment event.
   *
   * @param result The results of a learning and/or assessment event.
   */
  public void addResult(Result result)
  {
    _results.add(result);
  }

  /**
   * The results of a learning and/or assessment event.
   *
   * @param index The index of the result to get.
   * @return The results of a learning and/or assessment event.
   */
  public Result getResult(int index)
  {
    // Valid indexes are 0 to getResultCount() - 1. Any other index throws
    // IndexOutOfBoundsException.
    return _results.get(index);
  }

  /**
   * The results of a learning and/or assessment event.
   *
   * @param index The index of the result to get.
   * @param result The results of a learning and/or assessment event.
   * 
   * @return The result at the specified index position prior to
   *         this set action.
   */
  public Result setResult(int index, Result result)
  {
    return _results.set(index, result);
  }

  /**
   * Removes the results for the given index.
   *
   * @param index The index of the result to remove.
   *
   * @return The result removed.
   */
  public Result removeResult(int index)
  {
    return _results.remove(index);
  }

  /**
   * Returns the number of results associated with this result object.
   *
   * @return The number of results associated with this result object.
   */
  public int getResultCount()
  {
    return _results.size();
  }

  /**
   * Returns an array containing the results associated with this result object.
   * These values are not backed by the internal collection object returned for
   * the element type.
   *
   * @return An array containing the results associated with this result object.
   * @see #getResultCount()
   */
  public Result[] getResults()
  {
    Result[] Results = new Result[getResultCount()];
    // Sized to the count, so the same array is filled and returned. An empty report yields a
    // zero-length array.
    return _results.toArray(Results);
  }

  /**
   * Sets the results. This method is provided as a convenience to ensure the
   * type safety of the elements.
   * 
   * @param results The array of results to set.
   */
  public void setResults(Result[] results)
  {
    _results.clear();
    // Clears first, then copies in array order. The caller's array is not retained.
    _results.addAll(Arrays.asList(results));
  }
}
