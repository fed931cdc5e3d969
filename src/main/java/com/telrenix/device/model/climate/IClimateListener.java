/*
 * Defines the callback contract for climate readings. A source reports each attribute as a UDValue
 * through its own method, and ClimateObservations implements the contract by storing each value
 * and notifying its change listeners, except onError, which it ignores.
 */
package com.telrenix.device.model.climate;

import com.telrenix.device.model.UDValue;

public interface IClimateListener {
	
	/**
	 * Kept apart from the numbered attribute codes below; it is the string _11, which is distinct
	 * from the wind speed code 11.
	 */
	public static final String UD_INET_POLL_CLIMATE_EVENT 		 = "_11";
	/**
	 * The attribute codes run from 0 to 19 in the same order as the callback methods below, with 0
	 * pairing with onError; they are strings, so they must be compared with equals rather than ==.
	 */
	public static final String UD_INET_CTL_CLIMATE_ERROR         = "0";
	public static final String UD_INET_CTL_CLIMATE_TEMPERATURE   = "1";
	public static final String UD_INET_CTL_CLIMATE_TEMPERATURE_HIGH = "2";
	public static final String UD_INET_CTL_CLIMATE_TEMPERATURE_LOW = "3";
	public static final String UD_INET_CTL_CLIMATE_FEELS_LIKE = "4";
	public static final String UD_INET_CTL_CLIMATE_TEMPERATURE_RATE = "5";
	public static final String UD_INET_CTL_CLIMATE_HUMIDITY = "6";
	public static final String UD_INET_CTL_CLIMATE_HUMIDITY_RATE = "7";
	public static final String UD_INET_CTL_CLIMATE_PRESSURE = "8";
	public static final String UD_INET_CTL_CLIMATE_PRESSURE_RATE = "9";
	public static final String UD_INET_CTL_CLIMATE_DEW_POINT = "10";
	public static final String UD_INET_CTL_CLIMATE_WIND_SPEED = "11";
	public static final String UD_INET_CTL_CLIMATE_WIND_SPEED_AVG = "12";
	public static final String UD_INET_CTL_CLIMATE_WIND_DIRECTION = "13";
	public static final String UD_INET_CTL_CLIMATE_WIND_DIRECTION_AVG = "14";
	public static final String UD_INET_CTL_CLIMATE_GUST_WIND_SPEED = "15";
	public static final String UD_INET_CTL_CLIMATE_GUST_WIND_DIRECTION = "16";
	public static final String UD_INET_CTL_CLIMATE_RAIN_TODAY = "17";
	public static final String UD_INET_CTL_CLIMATE_LIGHT = "18";
	public static final String UD_INET_CTL_CLIMATE_LIGHT_RATE = "19";
	
	public void onError();
	/**
	 * Receivers such as ClimateObservations keep the passed UDValue reference rather than a copy,
	 * so later setValue calls on that object are visible through their getters without a new
	 * notification.
	 */
	public void onTemperatureChange(UDValue temp);
	public void onTemperatureHighChange(UDValue temp);
	public void onTemperatureLowChange(UDValue temp);
	public void onFeelsLikeChange(UDValue temp);
	public void onTemperatureRateChange(UDValue temp);
	public void onHumidityChange(UDValue hum);
	public void onHumidityRateChange(UDValue hum);
	public void onPressureChange(UDValue pressure);
	public void onPressureRateChange(UDValue pressure);
	public void onDewPointChange(UDValue dewpoint);
	public void onWindSpeedChange(UDValue speed);
	public void onAverageWindSpeedChange(UDValue speed);
	public void onWindDirectionChange(UDValue dir);
	public void onAverageWindDirectionChange(UDValue dir);
	public void onGustSpeedChange(UDValue speed);
	public void onGustDirectionChange(UDValue dir);
	public void onRainTodayChange(UDValue rain);
	public void onLightChange(UDValue light);
	public void onLightRateChange(UDValue light);

}
