/*
 * Pairs an optional type label with a Calendar and a cached text form of it. A formatter with
 * pattern yyyy:MM:dd'T'HH:mm:ss is created only by the constructors taking a Calendar, and only
 * when that Calendar is non-null. Once the formatter exists, setCalendar reformats the cached
 * string whenever a different calendar is set. Without a formatter the string changes only through
 * the setDateTimeString overloads that take a String or a DateFormat.
 */
package blackboard.data.qti.asi.common;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime
{
	private String _typeLabel = null;
	private SimpleDateFormat _dateFormatter = null;
        private Calendar _calendar;
        private String _dateTimeStr;

	public DateTime()
	{
	}

	public DateTime(String typeLabel)
	{
		// Null or empty labels are skipped, so the label stays null.
		if (typeLabel != null && typeLabel.length() > 0)
		{
			setTypeLabel(typeLabel);
		}
	}
	
	public DateTime(String typeLabel,Calendar calendar)
	{
		this(typeLabel);
		if (calendar != null)
		{
			setCalendar(calendar);
			_dateFormatter= new SimpleDateFormat("yyyy:MM:dd'T'HH:mm:ss");
			_dateFormatter.setCalendar(_calendar);
			// The string is produced here, because setCalendar ran before the formatter existed
			// and only stored the calendar.
			setDateTimeString();
		}
	}

	public DateTime(Calendar calendar)
	{
		this(null,calendar);
	}

	public String getTypeLabel()
  {
      return _typeLabel;
  }

  /**
   * <p>
   * Sets the entity's type label. 
   * </p>
   *
   * @param typeLabel a type label.
   */
	public void setTypeLabel(String typeLabel)
	{
		_typeLabel = typeLabel;		
	}
	
	public Calendar getCalendar()
	{
		return _calendar;
	}

	public void setCalendar(Calendar calendar)
	{
		// Calendar.equals compares time and settings, so an equal calendar leaves both the stored
		// reference and the string untouched; passing null clears the calendar but keeps the
		// previous string.
		if (_calendar == null || !_calendar.equals(calendar))
		{
			_calendar = calendar;
			// The formatter may not exist yet while the object is being constructed
			if (_dateFormatter != null && _calendar != null)
			{
				_dateFormatter.setCalendar(_calendar);
				_dateTimeStr = _dateFormatter.format(_calendar.getTime());
			}
		}
	}

	public void setDateTimeString()
	{
		// Does nothing when no formatter was created.
		setDateTimeString(_dateFormatter);
	}

	public void setDateTimeString(String aStr)
	{
			_dateTimeStr = aStr;
	}

	public void setDateTimeString(DateFormat dateFormat)
	{
		if (dateFormat != null)
		{
			// Formats the stored calendar's time using the given format's own settings; with no
			// calendar set this throws NullPointerException.
			_dateTimeStr = dateFormat.format(_calendar.getTime());			
		}
	}
	
	public String getDateTimeString()
	{
			return _dateTimeStr;
	}
}
