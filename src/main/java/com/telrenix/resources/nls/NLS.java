package com.telrenix.resources.nls;

public class NLS {
	
	/**
	 * The unit symbols users see for a climate reading: Fahrenheit first, then Celsius, as
	 * UDValue.getUnit reads them.
	 */
	public static final String[] CLIMATE_UNIT_TYPES_SYMBOLS = { "\u00B0F", "\u00B0C" };

}
