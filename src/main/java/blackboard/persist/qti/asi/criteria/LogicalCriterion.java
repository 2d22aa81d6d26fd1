package blackboard.persist.qti.asi.criteria;

/**
 * This class is based on the SelectionCriterion abstract class; therefore, criteria here refer to a logical
 * operation, such as 'and' or 'not'.
 */
public abstract class LogicalCriterion extends SelectionCriterion
{
  //
  // Constants
  //
  protected static final String OPEN_PAREN = " ( "; 
  /**
   * The spaces around each paren let fragments be joined without adding separators.
   */
  protected static final String CLOSE_PAREN = " ) ";
  
  //
  // Methods
  //
  /**
   * Convenience method to allow callers to determine if a LogicalCriterion has any operands.
   * 
   * @return true if at least one operand is present; otherwise, false.
   */
  public abstract boolean hasOperands();
}//LogicalCriterion
