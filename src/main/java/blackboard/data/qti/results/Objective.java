package blackboard.data.qti.results;

import java.io.Serializable;

/**
 * An objective associated with an item result. It currently holds no data.
 *
 */
public class Objective
  implements Serializable
{
  //
  // Constants.
  //

  private static final long serialVersionUID = -5180639329219583565L;

  //
  // Constructors.
  //

  /**
   * DO NOT USE.
   */
  public Objective()
  {
    // empty
  }
}
