/*
 * Holds one ResultObject reference for a result element, set and read through plain accessors
 * without validation.
 */
package blackboard.data.qti.results;

/**
 * This element is for non-QTI-standard results.
 */
public class GenericResultElement implements ResultElement
{
  /**
   * Stays null until setResultWrapper is called.
   */
  private ResultObject _resultWrapper;

  public ResultObject getResultWrapper()
  {
    return _resultWrapper;
  }

  public void setResultWrapper(ResultObject resultWrapper)
  {
    _resultWrapper = resultWrapper;
  }

}
