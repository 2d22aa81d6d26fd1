/*
 * Pairs a name with a BigDecimal value, which can also be read and written as text and shown by
 * toString.
 */
package blackboard.data.qti.asi.item.calculated;

import blackboard.util.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;

public class VariableValue implements Serializable {
	private static final long serialVersionUID = -852995792545347735L;
	
	protected BigDecimal _value;
	protected String _name;
	
	public String getName() {
		return _name;
	}
	
	public void setName(String name) {
		_name = name;
	}

	public BigDecimal getValue() {
		return _value;
	}

	public void setValue(BigDecimal value) {
		_value = value;
	}
	
	public String getValueAsString() {
		return _value == null ? null : _value.toString();
	}
	
	/**
	 * Text that fails notEmpty leaves the value null; text that passes but is not a number makes
	 * new BigDecimal throw NumberFormatException.
	 */
	public void setValueAsString(String value) {	
		_value = StringUtil.notEmpty(value) ? new BigDecimal(value) : null;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "[ Name = '" + _name + "'; Value = '" + _value + "' ]";
	}
}
