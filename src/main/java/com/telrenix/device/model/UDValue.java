package com.telrenix.device.model;

import com.telrenix.resources.nls.NLS;

/**
 * Used to hold values each type of Climate attribute. 
 * 
 */
public class UDValue {

	/**
	 * The value is kept as text, and each numeric getter parses it again on every call.
	 */
	String value = null;
	String unit = null;
	/**
	 * Construct a UDValue
	 * @param value Value of the attribute
	 * @param unit Unit of meaure
	 */
	public UDValue(String value, String unit) {
		this.unit = unit;
		this.value = value;
	}
	/**
	 * Returns the value of the attribute as integer
	 * @return int value of the attribute
	 */
	public int getIntValue() {    	
		// A null or unparsable value returns 0, so "0" and "abc" cannot be told apart here.
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			return 0;
		}
	}
	/**
	 * Returns the value as float
	 * @return float value of the attribute
	 */
	public float getFloatValue() {
		try {
			return Float.parseFloat(value);
		} catch (Exception e) {
			return 0.0f;
		}
	}
	/**
	 * Returns the value as double
	 * @return double value of the attribute
	 */
	public double getDoubleValue() {
		try {
			return Double.parseDouble(value);
		} catch (Exception e) {
			return 0.0;
		}
	}
	/**
	 * Returns the value as string
	 * @return string value of the attribute
	 */
	public String getValue() {
		return value;
	}
	/**
	 * Returns the unit of measure of the value
	 * @return string denoting the unit of measure
	 */
	public String getUnit() {

		// Celsius must match exactly, while Fahrenheit matches any unit ending in the entity. A
		// null unit is not handled here; toString checks for null before calling.
		if(unit.equals("&#176C"))
			return NLS.CLIMATE_UNIT_TYPES_SYMBOLS[1];

		if(unit.endsWith("&#176F"))
			return NLS.CLIMATE_UNIT_TYPES_SYMBOLS[0];

		return unit;
	}
	/**
	 * A string representation of the value of the attribtues along with its unit of measure
	 * @param labelColor color name or XX
	 * @param label name of the value
	 * @return formatted display string
	 */
	public String toString(String labelColor, String label) {
		StringBuffer out = new StringBuffer("<font color=\"");
		out.append(labelColor);
		out.append("\">");
		out.append(label);
		out.append("</font>: ");

		out.append(this.toString());
		out.append("<br/>");

		return out.toString();
	}
	/**
	 * A string representation of the value
	 */
	@Override
	public String toString() {
		// With a null value the unit is omitted as well.
		if(value==null) {
			return "n/a";
		}

		StringBuffer out = new StringBuffer(value);
		if(unit!=null) {
			out.append(" ");
			out.append(this.getUnit());
		}
		return out.toString();
	}
	/**
	 * Update the value with this new float value
	 * @param value
	 */
	public void setValue(float value) {
		try {
			// Float.toString always keeps a decimal point. setValue(20f) stores "20.0", and
			// getIntValue then returns 0 because Integer.parseInt rejects "20.0".
			this.value = Float.toString(value);
		} catch (Exception e) {
			this.value = "0";
		}
	}
	/**
	 * Update the value with this new double value
	 * @param value
	 */
	public void setValue(double value) {
		try {
			this.value = Double.toString(value);
		} catch (Exception e) {
			this.value = "0";
		}
	}
	/**
	 * Update the value with this new integer value
	 * @param value
	 */
	public void setValue(int value) {
		try {
			this.value = Integer.toString(value);
		} catch (Exception e) {
			this.value = "0";
		}		
	}

}
