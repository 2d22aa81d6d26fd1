/*
 * Pairs a type label with a DateTime and exposes that DateTime's cached string directly.
 */
package blackboard.data.qti.asi.common;

public class GenericIdentifier
{
       public GenericIdentifier()
        { 
        }
                                                                
        public GenericIdentifier(String typeLabel, DateTime dateTime)
        {
                // Both arguments must be non-null for either one to be stored; if either is null,
                // both fields stay null, exactly as with the no-argument constructor.
                if (typeLabel != null && dateTime != null)
                {
                        _typeLabel = typeLabel;
                        _dateTime = dateTime;
                }
        }
                                                                
        public String getTypeLabel()
        {
                return _typeLabel;
        }
                                                                
 
        public void setTypeLabel(String typeLabel)
        {
                _typeLabel = typeLabel;
        }

        public DateTime getDateTime()
        {
                return _dateTime;
        }
        
        public void setDateTime(DateTime dateTime)
        {
               _dateTime = dateTime; 
        }

        public String getDateTimeString()
        {
                // Delegates to the DateTime, so this throws NullPointerException when none is set,
                // and returns null if that DateTime never produced a string.
                return _dateTime.getDateTimeString();
        }

        private String _typeLabel = null;
        private DateTime _dateTime = null;
                                                                
}
