package blackboard.data.qti.asi.outcomes.conditions;

import java.io.Serializable;

/**
 * Provides an "abstraction" for evaluating "logic" conditions
 */
public abstract class Condition implements Serializable
  {
  private static final long serialVersionUID = 4164068146021837005L;

  public abstract boolean evaluate();

  }
