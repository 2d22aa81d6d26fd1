/*
 * Abstract Condition with nothing added, leaving evaluate to subclasses.
 */
package blackboard.data.qti.asi.outcomes.conditions;

public abstract class VarExtensionCondition extends Condition
  {
  private static final long serialVersionUID = -311135025480394377L;

  }
