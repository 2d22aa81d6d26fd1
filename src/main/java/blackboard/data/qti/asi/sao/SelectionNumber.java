package blackboard.data.qti.asi.sao;

import java.io.Serializable;

/**
 * This is a placeholder class which wraps an integer as a selection number.
 * 
 */
public class SelectionNumber 
implements Serializable
{
	/**
	 * Constant which performs the work of defining the serialization ID for this class (which will
	 * change only when the persistent form of the object changes) and the serialization format of the
	 * class (which will change when the format of the XML is changed/modified).
	 */
	private static final long serialVersionUID = -1968286483780598364L;
  
  /**
   * Holds 0 until setNumber is called. No range check is made, so negative values are stored as
   * given.
   */
  private int _number;

  /**
   * Constructs a SelectionNumber object.
   */
  public SelectionNumber()
  {
  }

  /**
   * The number that is selected from within this item
   * 
   * @return The selection number
   */
  public int getNumber()
  {
    return _number;
  }
    
  /**
   * Sets the selection number of the item
   * 
   * @param number The number used
   */
  public void setNumber(int number)
  {
    _number = number;
  }
  
}
