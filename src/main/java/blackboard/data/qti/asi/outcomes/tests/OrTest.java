package blackboard.data.qti.asi.outcomes.tests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores children in its own list with the same rules as AndTest. The two classes share no state.
 */
public class OrTest extends Test
{
  /**
   * Fixed so that stored serialized forms keep loading. Change it only when the persistent form
   * changes.
   */
  private static final long serialVersionUID = 3959666987255850967L;

  private List<Test> _tests = null;

  /**
   * Constructs an OrTest object.
   */
  public OrTest()
  {
    _tests = new ArrayList<Test>();
  }

  /**
   * Evaluates the test based upon the context of test execution.
   * 
   * @return The result of the test evaluation.
   */
  @Override
  public boolean evaluate()
  {
    return false;
  }

  /**
   * Add a Test at a specific position within a logical "OR".
   * 
   * @param index
   *          The index where the Test is placed
   * @param test
   *          The Test which is added to the logical "OR".
   */
  public void addTest(int index, Test test)
  {
    // The index must be from 0 to getTestCount() inclusive, or IndexOutOfBoundsException is
    // thrown. Later entries shift up by one.
    _tests.add(index, test);
  }

  /**
   * Add a Test to a logical "OR".
   * 
   * @param test
   *          The Test which is added to the logical OR.
   */
  public void addTest(Test test)
  {
    _tests.add(test);
  }

  /**
   * Get the Test at a specific position in the logical "OR".
   * 
   * @param index
   *          The index of the Test to be returned
   * @return The Test in the specified position
   */
  public Test getTest(int index)
  {
    return _tests.get(index);
  }

  /**
   * Replace a Test at a specific position in the logical "OR".
   * 
   * @param index
   *          The index of the test which is replaced.
   * @param test
   *          The test which is to be put in the position in the list.
   * @return The Test which was replaced
   */
  public Test setTest(int index, Test test)
  {
    return _tests.set(index, test);
  }

  /**
   * Remove a specified test from the list.
   * 
   * @param index
   *          The index of the Test which is to be removed from the list.
   * @return The Test which was removed from the list.
   */
  public Test removeTest(int index)
  {
    return _tests.remove(index);
  }

  /**
   * Get the count of Tests in this logical "OR".
   * 
   * @return The number of Tests present.
   */
  public int getTestCount()
  {
    return _tests.size();
  }

  /**
   * Get the array of Tests in this logical "OR".
   * 
   * @return the array of Tests
   */
  public Test[] getTests()
  {
    // The pre-sized array is filled and returned as is. An empty list gives a zero-length array.
    Test[] tests = new Test[getTestCount()];
    return _tests.toArray(tests);
  }

  /**
   * Set the array of Tests in this logical "OR". The previous Tests are cleared from the array.
   * 
   * @param tests
   *          The tests which are added to the logical "OR".
   */
  public void setTests(Test[] tests)
  {
    // Clear, then add, so the list holds exactly the given tests. A null array leaves the list
    // empty and throws NullPointerException.
    _tests.clear();
    _tests.addAll(Arrays.asList(tests));
  }
}
