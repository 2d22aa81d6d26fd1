package blackboard.data.qti.results;

import java.io.Serializable;

/**
 * Identifies the feedback displayed to a respondent, e.g. in an answer-until-correct scenario.
 *
 */
public class FeedbackDisplayed implements Serializable
{
  //
  // Constants.
  //

  private static final long serialVersionUID = 5655622309774168958L;

  //
  // Members.
  //

  private String _pliridReference = null;
  /**
   * All four fields start as null and every setter accepts null. Callers must treat each value as
   * optional.
   */
  private String _asiTitle = null;
  private String _uri = null;
  private String _entityReference = null;

  //
  // Constructors.
  //

  public FeedbackDisplayed()
  {
    // empty
  }

  //
  // Methods.
  //

  /**
   * @return Returns the PLIRID reference of the item associated with this feedback.
   */
  public String getPliridReference()
  {
    return _pliridReference;
  }

  /**
   * @param pliridReference The PLIRID reference of the item associated with this feedback.
   */
  public void setPliridReference(String pliridReference)
  {
    _pliridReference = pliridReference;
  }

  /**
   * @return Returns the title of the item associated with this feedback.
   */
  public String getAsiTitle()
  {
    return _asiTitle;
  }

  /**
   * @param asiTitle The title of the item associated with this feedback.
   */
  public void setAsiTitle(String asiTitle)
  {
    _asiTitle = asiTitle;
  }

  /**
   * @return The URI of the department this context is associated with.
   */
  public String getUri()
  {
    // Returned exactly as stored. No parsing or validation of the URI happens in this class.
    return _uri;
  }

  /**
   * @param uri The URI of the department this context is associated with.
   */
  public void setUri(String uri)
  {
    _uri = uri;
  }

  /**
   * @return The human readable name of the entity associated with this context.
   */
  public String getEntityReference()
  {
    return _entityReference;
  }

  /**
   * @param entityReference The human readable name of the entity associated with this context.
   */
  public void setEntityReference(String entityReference)
  {
    _entityReference = entityReference;
  }
}
