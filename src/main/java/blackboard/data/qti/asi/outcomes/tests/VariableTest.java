package blackboard.data.qti.asi.outcomes.tests;

import blackboard.base.BbEnum;
import blackboard.data.qti.asi.outcomes.Variables;

/**
 * A Test that pairs a variable name and a string value with one TestOperator relation such as EQ
 * or GT.
 */
public class VariableTest extends Test
{
  /**
   * Constant which performs the work of defining the serialization ID for this class (which will change only when the
   * persistent form of the object changes) and the serialization format of the class (which will change when the format
   * is changed/modified)
   */
  private static final long serialVersionUID = -5045485802253423110L;

  /**
   * The name starts as Variables.DEFAULT_NAME, but the value has no default and stays null until
   * set.
   */
  private String _variableName = Variables.DEFAULT_NAME;
  private String _variableValue = null;
  /**
   * Starts as TestOperator.DEFAULT, which is EQ, so the operator is non-null even after the
   * no-argument constructor.
   */
  private TestOperator _testOperator = TestOperator.DEFAULT;

  /**
   * Constructs a VariableTest object.
   */
  public VariableTest()
  {
  }

  /**
   * Constructs and initializes a VariableTest object.
   * 
   * @param testOperator
   *          The TestOperator used for evaluation of the test.
   * @param variableName
   *          The name of the variable.
   * @param variableValue
   *          The value of the variable.
   */
  public VariableTest(TestOperator testOperator, String variableName, String variableValue)
  {
    _variableName = variableName;
    _variableValue = variableValue;
    // Goes through the setter so that a null operator is rejected with IllegalArgumentException.
    // The name and value are stored unchecked, including null.
    setTestOperator(testOperator);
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
   * Get the variable name used by this class.
   * 
   * @return The variable name.
   */
  public String getVariableName()
  {
    return _variableName;
  }

  /**
   * Set the name of the variable used during evaluation.
   * 
   * @param variableName
   *            The name
   */
  public void setVariableName(String variableName)
  {
    _variableName = variableName;
  }

  /**
   * Get the value to be used in evaluation.
   * 
   * @return The value for evaluation
   */
  public String getVariableValue()
  {
    return _variableValue;
  }

  /**
   * Set the value to be used as the comparison item for evaluation
   * 
   * @param variableValue
   *          The value thats used
   */
  public void setVariableValue(String variableValue)
  {
    _variableValue = variableValue;
  }

  /**
   * Get the TestOperator used in evaluation
   * 
   * @return The TestOperator used
   */
  public TestOperator getTestOperator()
  {
    return _testOperator;
  }

  /**
   * Get the String representation of the TestOperator
   * 
   * @return The String representation of the TestOperator
   */
  public String getTestOperatorAsString()
  {
    // Returns the field name the operator was built with, for example "LTE" for TestOperator.LTE.
    return _testOperator.toFieldName();
  }

  /**
   * Set the TestOperator used for evaluation
   * 
   * @param testOperator
   *          (Cannot be null)
   */
  public void setTestOperator(TestOperator testOperator)
  {
    // This guard is why getTestOperatorAsString can dereference the field without a null check.
    if (null == testOperator)
      throw new IllegalArgumentException("The testOperator attribute may not be null.");

    _testOperator = testOperator;
  }

  /**
   * Sets the TestOperator string which is used for evaluation.
   * 
   * @param testOperator
   *          (Should not be null or be empty)
   */
  public void setTestOperatorAsString(String testOperator)
  {
    // The input is trimmed first, so " GT " resolves to GT. A null string throws
    // NullPointerException from trim() before any lookup. The field is assigned only if the lookup
    // returns.
    _testOperator = (TestOperator)BbEnum.fromFieldName(testOperator.trim(), TestOperator.class);
  }

  /**
   * The TestOperator enum.
   */
  public static final class TestOperator extends BbEnum
  {
    /**
     * Constant which performs the work of defining the serialization ID for this class (which will change only when the
     * persistent form of the object changes) and the serialization format of the class (which will change when the
     * format is changed/modified)
     */
    private static final long serialVersionUID = -5026787666353875107L;

    /**
     * Constructs TestOperator with name.
     * 
     * @param fieldName
     *          The field name of the operator
     */
    private TestOperator(String fieldName)
    {
      // The constructor is private, so the only TestOperator instances are the constants declared
      // below.
      super(fieldName);
    }

    /**
     * Get an array of TestOperators
     * 
     * @return The array of TestOperators
     */
    public static TestOperator[] getValues()
    {
      return (TestOperator[])BbEnum.getValues(TestOperator.class);
    }

    /**
     * Gets the Test Operator from the field name
     * 
     * @param fieldName
     *          The field name of the operator
     * @return The matching TestOperator
     * @throws IllegalArgumentException
     *           If the field value is not of type TestOperator
     */
    public static TestOperator fromFieldName(String fieldName) throws IllegalArgumentException
    {
      return (TestOperator)BbEnum.fromFieldName(fieldName, TestOperator.class);
    }

    /**
     * These field names are the strings that setTestOperatorAsString and fromFieldName must match
     * after trimming.
     */
    public static final TestOperator EQ = new TestOperator("EQ");
    public static final TestOperator NEQ = new TestOperator("NEQ");
    public static final TestOperator LT = new TestOperator("LT");
    public static final TestOperator LTE = new TestOperator("LTE");
    public static final TestOperator GT = new TestOperator("GT");
    public static final TestOperator GTE = new TestOperator("GTE");
    /**
     * This must follow EQ, because static fields initialize in textual order and EQ has to exist
     * before it is passed to defineDefault.
     */
    public static final TestOperator DEFAULT = (TestOperator)defineDefault(EQ);

  }

}
