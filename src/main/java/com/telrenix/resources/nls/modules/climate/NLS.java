/*
 * Holds the English display labels for climate readings such as temperature, humidity, pressure,
 * wind, rain and light. Each field is a static final String set from a literal, so the compiler
 * copies its text into every class that uses it, and a changed label needs those classes rebuilt.
 */
package com.telrenix.resources.nls.modules.climate;

public class NLS {
	
	public static final String TEMPERATURE = "Temperature";
	public static final String TEMEPRATURE_HIGH = "High Temperature";
	public static final String TEMPERATURE_LOW = "Low Temperature";
	public static final String FEELS_LIKE = "Feels Like";
	public static final String TEMPERATURE_RATE = "Temperature Rate";
	public static final String HUMIDITY = "Humidity";
	public static final String HUMIDITY_RATE = "Humidity Rate";
	public static final String PRESSURE = "Pressure";
	public static final String PRESSURE_RATE = "Pressure Rate";
	public static final String DEW_POINT = "Dew Point";
	public static final String WIND_SPEED = "Wind Speed";
	public static final String AVG_WIND_SPEED = "Average Wind Speed";
	public static final String WIND_DIRECTION = "Wind Direction";
	public static final String AVG_WIND_DIRECTION = "Average Wind Direction";
	public static final String GUST_SPEED = "Gust Speed";
	public static final String GUST_DIRECTION = "Gust Direction";
	public static final String RAIN_TODAY = "Rain Today";
	public static final String LIGHT = "Light";
	public static final String LIGHT_RATE = "Light Rate";
	
	
	/**
	 * Displays as "Status", the same text as LIVE_OBSERVATIONS in the electricity labels.
	 */
	public static final String LIVE_OBSERVATIONS = "Status";

}
