/*
 * Pairs one Context with one ResultElement through plain getters and setters; both start null, and
 * each setter accepts any value, null included.
 */
package blackboard.data.qti.results;

public class Result
{
	private Context _context = null;
	private ResultElement _resultElement = null;

	public Context getContext()
	{
		return _context;
	}
	
	public void setContext(Context context)
	{
		_context = context;
	}
	
	public ResultElement getResultElement() 
	{
        return _resultElement;
	}

    public void setResultElement(ResultElement resultElement) 
	{
        this._resultElement = resultElement;
	}
}
