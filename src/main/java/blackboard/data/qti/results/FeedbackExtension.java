package blackboard.data.qti.results;

import blackboard.data.qti.asi.common.MatFormattedText;

/**
 * The feedback to be displayed to the user
 *
 */
public class FeedbackExtension extends MatFormattedText implements ExtensionItemResultElement
{
  //
  // Constants.
  //

  private static final long serialVersionUID = 157003176771994027L;

  //
  // Constructors.
  //

  /**
   * DO NOT USE.
   */
  public FeedbackExtension()
  {
    // empty
  }
}
