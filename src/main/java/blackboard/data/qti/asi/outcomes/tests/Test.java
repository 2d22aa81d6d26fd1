package blackboard.data.qti.asi.outcomes.tests;

import java.io.Serializable;

/**
 * This is an abstract base class representing a test used during outcome processing to determine which
 * OutcomesRule objects will be processed.
 * 
 */
public abstract class Test implements Serializable {
  /**
   * Constant which performs the work of defining the serialization ID for this class (which will change only when
   * the persistent form of the object changes) and the serialization format of the class (which will change when
   * the format is changed/modified)
   */
  private static final long serialVersionUID = -5825995366854118747L;

  /**
   * Evaluates the test based upon the context of test execution.
   *
   * @return The result of the test evaluation.
   */
  public abstract boolean evaluate();
}
