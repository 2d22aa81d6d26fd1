package blackboard.data.qti.asi.outcomes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Outcome rules are defined with a ResponseProcessing object. The
 * definition is for a single assessment or comment. This defines the
 * set of operations used to collectively process a set of responses
 * in order to determine the set of outcomes. The model used for the
 * calculation of the score is determined by the value of the score
 * model attribute. The default is SumOfScores.
 *
 */
public class ResponseProcessing implements Serializable
{   
  private static final long serialVersionUID = -9187574626602837384L;
                                              
  /**
   * Null means not set; getScoreModel then reports the default.
   */
  private String _scoreModel = null;
	private Outcomes _outcomes = null;
	/**
	 * Conditions keep insertion order, which is the order in which the rules are listed.
	 */
	private List<ResponseCondition> _responseConditions = null;
	private static final String _scoreModelDefault = "SumOfScores";

	public ResponseProcessing()
	{
	  super();
	  _responseConditions = new ArrayList<ResponseCondition>(); 
	}

	/**
	 * Get the score model to be employed.
	 * @return score model name
	 */
	public String getScoreModel()
  {
    // Only null falls back to "SumOfScores"; an empty string is returned as is, and setting null
    // restores the default.
    if (null == _scoreModel)
    {
      return _scoreModelDefault;
    }

		return _scoreModel;
	}

	/**
	 * Set the score model
	 * @param String scoreModel
	 */
	public void setScoreModel(String scoreModel)
	{
		_scoreModel = scoreModel;
	}

	/**
	 * get Outcomes
	 * @return Outcomes
	 */
	public Outcomes getOutcomes()
	{
		// No default is created, so this is null until setOutcomes is called.
		return _outcomes;
	}

	/**
	 * set Outcomes
	 * @param Outcomes outcomes
	 */
	public void setOutcomes(Outcomes outcomes)
	{
		_outcomes = outcomes;
	}

	 public void addResponseCondition(int index, ResponseCondition responseCondition)
	  {
	    // The index may range from 0 to the current count inclusive; anything else throws
	    // IndexOutOfBoundsException.
	    _responseConditions.add(index, responseCondition);
	  }

	  public void addResponseCondition(ResponseCondition responseCondition)
	  {
	    _responseConditions.add(responseCondition);
	  }
	  
	  public ResponseCondition getResponseCondition(int index)
	  {
	    return _responseConditions.get(index);
	  }	
	  
	  public ResponseCondition setResponseCondition(int index, ResponseCondition responseCondition)
	  {
	    return _responseConditions.set(index, responseCondition);
	  }	
	  
	  public ResponseCondition removeResponseCondition(int index)
	  {
	    return _responseConditions.remove(index);
	  }	
	  
	  public int getResponseConditionCount()
	  {
	    return _responseConditions.size();
	  }
	  
	  public ResponseCondition[] getResponseConditions()
	  {
	    ResponseCondition[] responseConditions = new ResponseCondition[getResponseConditionCount()];
	    return _responseConditions.toArray(responseConditions);
	  }
	  
	  public void setResponseConditions(ResponseCondition[] responseConditions)
	  {
	    // Clearing first makes this a full replacement; the array order becomes the condition
	    // order.
	    _responseConditions.clear();
	    _responseConditions.addAll(Arrays.asList(responseConditions));
	  }

}
