package blackboard.data.gradebook.impl;

import blackboard.base.BbEnum;

/**
 * A learner's attempt at a graded item.
 */
public interface IAttempt
{
  /**
   * The status of an attempt, written as <code>outcomes@status</code> in result XML.
   */
  public static final class Status extends BbEnum
  {
    private static final long serialVersionUID = -7018594722155016523L;

    private Status(String fieldName)
    {
      // Field names are the status strings in result XML, so XML holding an old name stops
      // matching after a rename. DEFAULT is NOT_ATTEMPTED itself and must stay below it.
      super(fieldName);
    }

    /** Not attempted yet. */
    public static final Status NOT_ATTEMPTED = new Status("NotAttempted");

    /** Started but not submitted. */
    public static final Status IN_PROGRESS = new Status("InProgress");

    /** Submitted, waiting for grading. */
    public static final Status NEEDS_GRADING = new Status("NeedsGrading");

    /** Submitted and graded. */
    public static final Status COMPLETED = new Status("Completed");

    /** The default status. */
    public static final Status DEFAULT = (Status) defineDefault(NOT_ATTEMPTED);
  }
}
