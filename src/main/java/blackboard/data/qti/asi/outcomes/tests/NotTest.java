package blackboard.data.qti.asi.outcomes.tests;

/**
 * Keeps its children in an inner AndTest, so index bounds, ordering and null handling are exactly
 * those of AndTest.
 */
public class NotTest extends Test
{
  /**
   * Constant which performs the work of defining the serialization ID for this class (which will change only when
   * the persistent form of the object changes) and the serialization format of the class (which will change
   * when the format of the XML is changed/modified)
   */
  private static final long serialVersionUID = 6260462841230690280L;

  /**
   * Created in the constructor and never exposed. Callers reach the children only through the
   * methods below.
   */
  private AndTest _tests = null;

  /**
   * Constructs a NotTest object.
   */
  public NotTest()
  {
    _tests = new AndTest();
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
   * Add a Test at a specific position within the logical "NOT".
   * 
   * @param index
   *          The index where the Test is placed
   * @param test
   *          The Test which is added to the logical "NOT".
   */
  public void addTest(int index, Test test)
  {
    // Accepts indexes from 0 to getTestCount() inclusive; anything else throws
    // IndexOutOfBoundsException from the inner list.
    _tests.addTest(index, test);
  }

  /**
   * Add a Test to the logical "NOT".
   * 
   * @param test
   *          The Test which is added to the logical "NOT".
   */
  public void addTest(Test test)
  {
    _tests.addTest(test);
  }

  /**
   * Get the Test at a specific position in the logical "NOT".
   * 
   * @param index
   *          The index of the Test to be returned
   * @return The Test in the specified position
   */
  public Test getTest(int index)
  {
    return _tests.getTest(index);
  }

  /**
   * Replace a Test at a specific position in the logical "NOT".
   * 
   * @param index
   *          The index of the test which is replaced.
   * @param test
   *          The test which is to be put in the position in the list.
   * @return The Test which was replaced
   */
  public Test setTest(int index, Test test)
  {
    return _tests.setTest(index, test);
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
    return _tests.removeTest(index);
  }

  /**
   * Get the count of Tests in this logical "NOT".
   * 
   * @return The number of Tests present.
   */
  public int getTestCount()
  {
    return _tests.getTestCount();
  }

  /**
   * Get the array of Tests in this logical "NOT".
   * 
   * @return the array of Tests
   */
  public Test[] getTests()
  {
    // Returns a new array built by AndTest.getTests, so changes to it do not reach the stored
    // tests.
    return _tests.getTests();
  }

  /**
   * Set the array of Tests in this logical "NOT". The previous Tests are cleared from the array.
   * 
   * @param tests
   *          The tests which are added to the logical "NOT".
   */
  public void setTests(Test[] tests)
  {
    // Replaces every child. A null array empties the list before NullPointerException is thrown.
    _tests.setTests(tests);
  }
}
