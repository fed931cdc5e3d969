/*
 * Runs the library end to end and prints the results. A ProductInfo gets a model id, parses a
 * features list and checks an update package. The climate and electricity models get listeners and
 * then change events. Finally an error passes through a GUI handler and a listener before
 * Errors.Stop. Each listener callback reads the model's current values back, so every event prints
 * a full snapshot.
 */
package com.telrenix.example;

import com.telrenix.device.model.ProductInfo;
import com.telrenix.device.model.UDValue;
import com.telrenix.device.model.climate.ClimateObservations;
import com.telrenix.device.model.elec.ElectricityData;
import com.telrenix.resources.errormessages.ErrorEventListener;
import com.telrenix.resources.errormessages.Errors;
import com.telrenix.resources.errormessages.GUIErrorHandler;
import com.telrenix.resources.nls.modules.climate.NLS;

import java.io.ByteArrayInputStream;

import nanoxml.XMLElement;

/**
 * A short run of the library: it plays the controller's part (the XML and the events) and the
 * caller's part (the error handler and listener), and prints what comes back.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		ProductInfo pi = new ProductInfo();
		pi.setProductId(ProductInfo.PID_ISY_99I_1024_IR);
		System.out.println("Model: " + pi.getDesc() + " - ISY99: " + pi.isISY99() + ", ISY26: " + pi.isISY26()
				+ ", IR: " + pi.isIrEnabled() + ", Pro: " + pi.isISYPro());
		System.out.println("SSL certificate: " + pi.getSSLCertificateURL());

		// The features root holds one installed feature and one listed as not installed, so the
		// printed support flags show how the installed state counts.
		XMLElement xml = new XMLElement();
		xml.parseString("<features>"
				+ "<feature><id>21020</id><desc>Weather</desc><isInstalled>true</isInstalled><isAvailable>true</isAvailable></feature>"
				+ "<feature><id>21012</id><desc>Gas Meter</desc><isInstalled>false</isInstalled><isAvailable>true</isAvailable></feature>"
				+ "</features>");
		pi.processFeatures(xml);
		System.out.println("Features: " + pi.getFeatures());
		System.out.println("Weather support: " + pi.hasWeatherSupport() + ", gas support: " + pi.hasGasSupport());

		byte[] pkg = "<udml><package><app>Insteon_UD99</app><platform>ISY-C-99</platform></package></udml>".getBytes();
		// The stream is read up to pkg.length bytes, and the result depends on whether the app and
		// platform inside match this model.
		System.out.println("Update package accepted: " + pi.verifyUpdatePackage(new ByteArrayInputStream(pkg), pkg.length));

		final ClimateObservations climate = new ClimateObservations();
		climate.addChangeListener(new ClimateObservations.IClimateChangeListener() {
			public void climateChanged() {
				UDValue t = climate.getTemperature(), h = climate.getHumidity();
				System.out.println(NLS.LIVE_OBSERVATIONS + " - " + NLS.TEMPERATURE + ": " + t + ", " + NLS.HUMIDITY + ": " + h);
			}
		});
		// Each change event fires climateChanged once, so these two calls print two lines, the
		// first before any humidity has been set.
		climate.onTemperatureChange(new UDValue("72", "&#176F"));
		climate.onHumidityChange(new UDValue("45", "%"));

		final ElectricityData elec = new ElectricityData();
		elec.addChangeListener(new ElectricityData.IElectricityChangeListener() {
			public void electricityChanged() {
				System.out.println(com.telrenix.resources.nls.modules.elec.NLS.LIVE_OBSERVATIONS
						+ " - " + com.telrenix.resources.nls.modules.elec.NLS.BASE_PRICE + ": " + elec.getBasePrice()
						+ ", " + com.telrenix.resources.nls.modules.elec.NLS.CURRENT_PRICE + ": " + elec.getCurrentPrice()
						+ ", " + com.telrenix.resources.nls.modules.elec.NLS.CURRENT_UTILIZTION + ": " + elec.getCurrentUtilization()
						+ ", " + com.telrenix.resources.nls.modules.elec.NLS.CURRENT_VOLTAGE + ": " + elec.getCurrentVoltage());
			}
		});
		// Prices are passed in cents, so this prints $12.34 and $15.99.
		elec.onPriceChange(1234, 1599);
		// The second argument is the utilization in watts; 2500 is at least 1000, so it prints in
		// kWh rather than Watts.
		elec.onElectricityUtilizationChange(12.5f, 2500f, 120f, 20.8f);

		// The handler has to be set before showError; without it the error would go to stderr
		// instead.
		Errors.setGUIErrorHandler(new GUIErrorHandler() {
			public void showError(StringBuffer html, String msg) {
				System.out.println("GUI error: " + html);
			}
			public void showError(String msg, String title, int type) {
				System.out.println("GUI " + title + ": " + msg);
			}
		});
		Errors.addErrorListener(new ErrorEventListener() {
			public boolean errorOccured(int status, String msg, Object userState) {
				System.out.println("Listener told of error " + status + " for " + userState);
				// Returning true lets Errors go on to show the error; false would stop it from
				// being shown.
				return true;
			}
		});
		Errors.showError(802, "(controller unreachable)", "example");
		Errors.Stop();
	}
}
