/*
 * Callback contract for electricity events: errors, base and current price changes, a pending
 * price with its time, and new utilization, voltage and current readings, plus five string
 * constants that are implicitly public static final.
 */
package com.telrenix.device.model.elec;

import com.telrenix.datetime.DateTime;

public interface IElectricityListener {
	final String UD_MOD_ELEC_ERROR_ACTION = "1"; 
	final String UD_MOD_ELEC_PRICE_UPDATE_ACTION = "2"; 
	final String UD_MOD_ELEC_PENDING_UPDATE_ACTION = "3"; 
	final String UD_MOD_ELEC_UTILIZATION_CHANGED_ACTION = "4";
	final String UD_INET_POLL_OPEN_DR_EVENT = "_10";
	
	public void onError();
	
	public void onPriceChange(int basePrice, int currentPrice);
	public void onDRPending(int basePrice, int pendingPrice, DateTime when);
	public void onElectricityUtilizationChange(float totalUtilization, float currentUtilization, float currentVoltage, float currentCurrent);
	
}
