package blackboard.data.qti.asi.outcomes.tests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps an ordered list of child Tests. A child can itself be an AndTest, OrTest or NotTest, so
 * tests can nest to any depth.
 */
public class AndTest extends Test
{
  /**
   * Constant which performs the work of defining the serialization ID for this class (which will change only when
   * the persistent form of the object changes) and the serialization format of the class (which will change
   * when the format of the XML is changed/modified)
   */
  private static final long serialVersionUID = 5733351197997344084L;

  /**
   * Created in the constructor and never reassigned, so it is never null on a constructed object.
   * Only its contents change.
   */
  private List<Test> _tests = null;

  /**
   * Constructs an AndTest object.
   */
  public AndTest()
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
   * Add a Test at a specific position within the logical "AND".
   * 
   * @param index
   *          The index where the Test is placed
   * @param test
   *          The Test which is added to the logical AND.
   */
  public void addTest(int index, Test test)
  {
    // The index must be from 0 to getTestCount() inclusive, or ArrayList throws
    // IndexOutOfBoundsException. Tests at or after the index shift up by one. Null and duplicate
    // entries are stored as given.
    _tests.add(index, test);
  }

  /**
   * Add a Test to the logical "AND".
   * 
   * @param test
   *          The Test which is added to the logical AND.
   */
  public void addTest(Test test)
  {
    _tests.add(test);
  }

  /**
   * Get the Test at a specific position in the logical "AND".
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
   * Replace a Test at a specific position in the logical "AND".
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
   * Get the count of Tests in this logical "AND"
   * 
   * @return The number of Tests present.
   */
  public int getTestCount()
  {
    return _tests.size();
  }

  /**
   * Get the array of Tests in this logical "AND".
   * 
   * @return the array of Tests
   */
  public Test[] getTests()
  {
    // The array is sized to the count, so toArray fills and returns this same array. An empty list
    // yields a zero-length array. The caller gets a new array, so editing it leaves the list
    // unchanged.
    Test[] tests = new Test[getTestCount()];
    return _tests.toArray(tests);
  }

  /**
   * Set the array of Tests in this logical "AND". The previous Tests are cleared from the array.
   * 
   * @param tests
   *          The tests which are added to the logical AND.
   */
  public void setTests(Test[] tests)
  {
    // Clearing first means only the given tests remain. A null array makes Arrays.asList throw
    // NullPointerException after the clear, which leaves the list empty.
    _tests.clear();
    _tests.addAll(Arrays.asList(tests));
  }
}
