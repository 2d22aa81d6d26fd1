/*
 * Gathers the outcomes-processing rules for one test: a score model name, an Outcomes block of
 * variable declarations, and four ordered lists of ObjectsCondition, ProcessingParameter,
 * MapOutput and OutcomesFeedbackTest entries. The constructor creates all four lists, so the list
 * methods never meet a null field, but the Outcomes block stays null until setOutcomes is called.
 * Each list follows the same pattern: insert at a position or append, get, set and remove by
 * index, a count, an array copy and a whole-array replace. Unlike Outcomes, this class does not
 * implement Serializable.
 */
package blackboard.data.qti.asi.outcomes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Outcome rules are defined with a OutcomesProcessing object. The
 * definition is for a single test. This defines the set of operations
 * used to collectively process a set of responses in order to determine
 * the set of outcomes. The model used for the calculation of the score
 * is determined by the value of the score model attribute. The default 
 * is SumOfScores.
 * <br/><br/>
 * <b>NOTE:</b>The OutcomesProcessing object is not persisted and therefore does
 * not extend BbPersistent.
 * 
 */
public class OutcomesProcessing
{
	/**
	 * Null means no model was chosen, and getScoreModel then reports _scoreModelDefault instead of
	 * null.
	 */
	private String _scoreModel = null;
	private Outcomes _outcomes = null;
	private List<ObjectsCondition> _objectsConditions = null;
	private List<ProcessingParameter> _processingParameters = null;
	private List<MapOutput> _mapOutputs = null;
	private List<OutcomesFeedbackTest> _outcomesFeedbackTests = null;
	
	private static final String _scoreModelDefault = "SumOfScores";

	public OutcomesProcessing()
	{
	  super();
	  _objectsConditions = new ArrayList<ObjectsCondition>(); 
	  _processingParameters = new ArrayList<ProcessingParameter>();
	  _mapOutputs = new ArrayList<MapOutput>();
	  _outcomesFeedbackTests = new ArrayList<OutcomesFeedbackTest>();
	}

	/**
	 * Get the score model to be employed.
	 * @return score model name
	 */
	public String getScoreModel()
  {
    // Example: a fresh instance returns "SumOfScores", after setScoreModel("X") it returns "X",
    // and setScoreModel(null) brings back "SumOfScores"; an empty string is not null, so it is
    // returned unchanged.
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

	/**
	 * Inserting shifts the entry at index and all later ones up by one; index may range from 0 to
	 * the current count, otherwise the list throws IndexOutOfBoundsException.
	 */
	public void addObjectsCondition(int index, ObjectsCondition condition)
	{
	  _objectsConditions.add(index, condition);
	}
	
	public void addObjectsCondition(ObjectsCondition condition)
	{
	  _objectsConditions.add(condition);
	}
	
	public ObjectsCondition getObjectsCondition(int index)
	{
	  return _objectsConditions.get(index);
	}
	
	/**
	 * Returns the entry that was replaced; unlike insertion, index must be below the current
	 * count.
	 */
	public ObjectsCondition setObjectsCondition(int index, ObjectsCondition condition)
	{
	  return _objectsConditions.set(index, condition);
	}
	
	public ObjectsCondition removeObjectsCondition(int index)
	{
	  return _objectsConditions.remove(index);
	}
	
	public int getObjectsConditionsCount()
	{
	  return _objectsConditions.size();
	}
	
	public ObjectsCondition[] getObjectsConditions()
	{
	  // Sized to the count so toArray fills it in place; each call returns a fresh array, though
	  // its elements are the same objects held in the list.
	  ObjectsCondition[] objectsConditions = new ObjectsCondition[getObjectsConditionsCount()];
	  return _objectsConditions.toArray(objectsConditions);
	}
	
	public void setObjectsConditions(ObjectsCondition[] conditions)
	{
	  // Clearing first means the array replaces rather than extends the conditions, and an empty
	  // array leaves the list empty.
	  _objectsConditions.clear();
	  _objectsConditions.addAll(Arrays.asList(conditions));
	}
	
	public void addProcessingParameter(int index, ProcessingParameter parameter)
	{
	  _processingParameters.add(index, parameter);
	}

	public void addProcessingParameter(ProcessingParameter parameter)
	{
	  _processingParameters.add(parameter);
	}
	
	public ProcessingParameter getProcessingParameter(int index)
	{
	  return _processingParameters.get(index);
	}	
	
	public ProcessingParameter setProcessingParameter(int index, ProcessingParameter parameter)
	{
	  return _processingParameters.set(index, parameter);
	}	
	
	public ProcessingParameter removeProcessingParameter(int index)
	{
	  return _processingParameters.remove(index);
	}	
	
	public int getProcessingParametersCount()
	{
	  return _processingParameters.size();
	}
	
	public ProcessingParameter[] getProcessingParameters()
	{
	  ProcessingParameter[] parameters = new ProcessingParameter[getProcessingParametersCount()];
	  return _processingParameters.toArray(parameters);
	}
	
	public void setProcessingParameters(ProcessingParameter[] parameters)
	{
	  // Same replace behaviour as setObjectsConditions: the previous parameters are dropped before
	  // the new ones are added in array order.
	  _processingParameters.clear();
	  _processingParameters.addAll(Arrays.asList(parameters));
	}
	
	public void addMapOutput(int index, MapOutput map)
	{
	  _mapOutputs.add(index, map);
	}

	public void addMapOutput(MapOutput map)
	{
	  _mapOutputs.add(map);
	}
	
	public MapOutput getMapOutput(int index)
	{
	  return _mapOutputs.get(index);
	}	
	
	public MapOutput setMapOutput(int index, MapOutput map)
	{
	  return _mapOutputs.set(index, map);
	}	
	
	public MapOutput removeMapOutput(int index)
	{
	  return _mapOutputs.remove(index);
	}	
	
	public int getMapOutputsCount()
	{
	  return _mapOutputs.size();
	}
	
	public MapOutput[] getMapOutputs()
	{
	  MapOutput[] mapOutputs = new MapOutput[getMapOutputsCount()];
	  return _mapOutputs.toArray(mapOutputs);
	}
	
	public void setMapOutputs(MapOutput[] maps)
	{
	  _mapOutputs.clear();
	  _mapOutputs.addAll(Arrays.asList(maps));
	}
	
	public void addOutcomesFeedbackTest(int index, OutcomesFeedbackTest feedbackTest)
	{
	  _outcomesFeedbackTests.add(index, feedbackTest);
	}

	public void addOutcomesFeedbackTest(OutcomesFeedbackTest feedbackTest)
	{
	  _outcomesFeedbackTests.add(feedbackTest);
	}
	
	public OutcomesFeedbackTest getOutcomesFeedbackTest(int index)
	{
	  return _outcomesFeedbackTests.get(index);
	}	
	
	public OutcomesFeedbackTest setOutcomesFeedbackTest(int index, OutcomesFeedbackTest feedback)
	{
	  return _outcomesFeedbackTests.set(index, feedback);
	}	
	
	public OutcomesFeedbackTest removeOutcomesFeedbackTest(int index)
	{
	  return _outcomesFeedbackTests.remove(index);
	}	
	
	public int getOutcomesFeedbackTestCount()
	{
	  return _outcomesFeedbackTests.size();
	}
	
	public OutcomesFeedbackTest[] getOutcomesFeedbackTests()
	{
	  OutcomesFeedbackTest[] feedbackTests = new OutcomesFeedbackTest[getOutcomesFeedbackTestCount()];
	  return _outcomesFeedbackTests.toArray(feedbackTests);
	}
	
	public void setOutcomesFeedbackTests(OutcomesFeedbackTest[] feedbackTests)
	{
	  _outcomesFeedbackTests.clear();
	  _outcomesFeedbackTests.addAll(Arrays.asList(feedbackTests));
	}

}
