package blackboard.data.qti.asi.sao;

import java.io.Serializable;

/** 
 * This class models the SourceBankRef tag of the QTI spec
 * 
 */
public class SourceBankReference
implements Serializable
{
  /**
   * Constant which performs the work of defining the serialization ID for this class (which will
   * change only when the persistent form of the object changes) and the serialization format of the
   * class (which will change when the format of the XML is changed/modified).
   */
  private static final long serialVersionUID = 4372820006827634653L;

  /**
   * Null until setValue is called. Any string, including null or empty, is stored unchanged.
   */
  private String _value = null;
  
  /**
   * Constructs a SourceBankReference object.
   */
  public SourceBankReference()
  {
  }
 
  /**
   * Get the source bank ID.
   * 
   * @return The source bank ID.
   */
  public String getValue()
  {
    return _value;
  }
  
  /**
   * Set the source bank ID for this object.
   * 
   * @param value The source bank identifier.
   */
  public void setValue(String value)
  {
    _value = value;
  } 
  
}
