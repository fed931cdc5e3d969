/*
 * Holds the English display labels for the electricity prices and readings, plus the same "Status"
 * heading that the climate labels use.
 */
package com.telrenix.resources.nls.modules.elec;

public class NLS {
	
	public static final String BASE_PRICE = "Base Price";
	public static final String CURRENT_PRICE = "Current Price";
	public static final String TOTAL_UTILIZTION = "Total Utilization";
	public static final String CURRENT_UTILIZTION = "Current Utilization";
	public static final String CURRENT_VOLTAGE = "Current Voltage";
	public static final String CURRENT_CURRENT = "Current Current";
	
	public static final String LIVE_OBSERVATIONS = "Status";

}
