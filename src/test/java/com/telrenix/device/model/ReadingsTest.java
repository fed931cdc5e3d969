/*
 * Checks how UDValue formats a reading and how the climate and electricity models notify their
 * listeners after each change event. The listeners read the current values back from the model
 * inside the callback, so each assertion also shows what the model holds when it notifies.
 */
package com.telrenix.device.model;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

import com.telrenix.device.model.climate.ClimateObservations;
import com.telrenix.device.model.elec.ElectricityData;

public class ReadingsTest {

	@Test
	public void valueShowsItsUnit() {
		// The HTML unit entity comes out as the degree symbol, and the two-argument form wraps the
		// label in a font tag of the given color and ends with a line break.
		assertEquals("<font color=\"red\">Temperature</font>: 72 \u00B0F<br/>", new UDValue("72", "&#176F").toString("red", "Temperature"));
		assertEquals("21 \u00B0C", new UDValue("21", "&#176C").toString());
		assertEquals("n/a", new UDValue(null, "&#176C").toString());
		// A non-numeric value reads as 0 instead of throwing.
		assertEquals(0, new UDValue("abc", "%").getIntValue());
	}

	@Test
	public void climateListenerSeesNewValue() {
		final ClimateObservations climate = new ClimateObservations();
		final ArrayList<UDValue> seen = new ArrayList<UDValue>();
		ClimateObservations.IClimateChangeListener l = new ClimateObservations.IClimateChangeListener() {
			public void climateChanged() {
				seen.add(climate.getTemperature());
			}
		};
		climate.addChangeListener(l);
		UDValue t = new UDValue("72", "&#176F");
		climate.onTemperatureChange(t);
		assertEquals(1, seen.size());
		assertSame(t, seen.get(0));

		// After removal, a humidity change produces no callback, so seen stays at one entry.
		climate.removeChangeListener(l);
		climate.onHumidityChange(new UDValue("40", "%"));
		assertEquals(1, seen.size());
	}

	@Test
	public void electricityPricesAndUtilization() {
		final ElectricityData elec = new ElectricityData();
		final ArrayList<String> seen = new ArrayList<String>();
		elec.addChangeListener(new ElectricityData.IElectricityChangeListener() {
			public void electricityChanged() {
				seen.add(elec.getBasePrice() + " " + elec.getCurrentPrice() + " " + elec.getCurrentUtilization());
			}
		});
		// Prices arrive in cents: 1234 shows as $12.34 and 5 as $0.05.
		elec.onPriceChange(1234, 5);
		assertEquals("$12.34", elec.getBasePrice().toString());
		assertEquals("$0.05", elec.getCurrentPrice().toString());

		elec.onElectricityUtilizationChange(1f, 999f, 120f, 2f);
		assertEquals("999.000 Watts", elec.getCurrentUtilization().toString());
		// The unit switches at 1000: 999 watts stays in Watts, while 1000 becomes 1.000 kWh with a
		// leading space.
		elec.onElectricityUtilizationChange(1f, 1000f, 120f, 2f);
		assertEquals(" 1.000 kWh", elec.getCurrentUtilization().toString());

		elec.onError();
		// Each of the four calls, onError included, notifies once, and the last snapshot shows
		// that onError left the values unchanged.
		assertEquals(4, seen.size());
		assertEquals("$12.34 $0.05  1.000 kWh", seen.get(3));
	}
}
