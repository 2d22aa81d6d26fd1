/*
 * Pairs one TestVariable with an ordered list of DisplayFeedback entries. The list is created in
 * the constructor, while the test variable stays null until setTestVariable is called. List
 * methods act by position, so inserting at an index shifts later entries up by one.
 */
package blackboard.data.qti.asi.outcomes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>The feedback portion of Outcomes</p>
 * 
 */
public class OutcomesFeedbackTest implements Serializable
{  
  private static final long serialVersionUID = -587141024877490554L;
                                              
	private TestVariable _testVariable = null;
	private List<DisplayFeedback> _displayFeedback = null;
	
	public OutcomesFeedbackTest()
	{
		super();
		_displayFeedback = new ArrayList<DisplayFeedback>();
	}

	public TestVariable getTestVariable() 
	{
		return _testVariable;
	}

	public void setTestVariable(TestVariable testVariable) 
	{
		_testVariable = testVariable;
	}
	
	public void addDisplayFeedback(int index, DisplayFeedback displayFeedback)
	{
	  _displayFeedback.add(index, displayFeedback);
	}
	
	public void addDisplayFeedback(DisplayFeedback displayFeedback)
	{
	  _displayFeedback.add(displayFeedback);
	}
	
	public DisplayFeedback getDisplayFeedback(int index)
	{
	  return _displayFeedback.get(index);
	}
	
	public DisplayFeedback setDisplayFeedback(int index, DisplayFeedback displayFeedback)
	{
	  return _displayFeedback.set(index, displayFeedback);
	}
	
	public DisplayFeedback removeDisplayFeedback(int index)
	{
	  return _displayFeedback.remove(index);
	}
	
	public int getDisplayFeedbackCount()
	{
	  return _displayFeedback.size();
	}
	
	public DisplayFeedback[] getDisplayFeedback()
	{
    // Sized to the current count, so toArray fills and returns this new array and each call gives
    // a separate array.
    DisplayFeedback[] displayFeedback = new DisplayFeedback[getDisplayFeedbackCount()];
	  return _displayFeedback.toArray(displayFeedback);
	}
	
	public void setDisplayFeedback(DisplayFeedback displayFeedback[])
	{
	  // Clearing before addAll makes the array replace, not extend, the current entries.
	  _displayFeedback.clear();
	  _displayFeedback.addAll(Arrays.asList(displayFeedback));
	}
	
}
