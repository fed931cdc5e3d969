/*
 * Keeps the latest electricity prices and readings as display-ready UDValue objects and tells
 * registered change listeners when they are updated. Events arrive through the
 * IElectricityListener callbacks. Each callback stores its arguments into the matching fields and
 * then calls notifyListeners, so listeners read fresh values through the getters inside
 * electricityChanged. The constructor creates every field, so the getters never return null.
 */
package com.telrenix.device.model.elec;

import com.telrenix.datetime.DateTime;
import com.telrenix.device.model.UDValue;

import java.util.ArrayList;
import java.util.Iterator;

public class ElectricityData implements
		IElectricityListener {
	
	/**
	 * Carries no arguments; implementers pull the values they need from the getters.
	 */
	public static interface  IElectricityChangeListener {
		public void electricityChanged();
	}
	
	/**
	 * Treats the stored integer as hundredths of the unit when printing, so an integer value of
	 * 1250 shows as "$12.50".
	 */
	public class UDPrice extends UDValue {
		public UDPrice(String value) {
			super(value, "$");
		}
		
		@Override
		public String toString() {
			
			if(getValue() == null)
				return "n/a";
			
			StringBuffer out = new StringBuffer();
			
			out.append(getUnit());
			out.append(String.format("%3.2f", getIntValue()/100.0));
			return out.toString();
		}
	}
	
	UDPrice basePrice;
	UDPrice currentPrice;
	UDValue totalUtilization;
	UDValue currentUtilization;
	UDValue currentVoltage;
	UDValue currentCurrent;
	
	private ArrayList<IElectricityChangeListener> changeListeners = null;


	public ElectricityData() {
		this.changeListeners = new ArrayList<IElectricityChangeListener>();
		basePrice = new UDPrice("0.00");
		currentPrice = new UDPrice("0.00");
		totalUtilization = new UDValue("0", "kWh");
		// Values under 1000 print as Watts; larger ones are divided by 1000 and print as kWh, so
		// 250 gives "250.000 Watts" and 1500 gives " 1.500 kWh", padded by the width of 6.
		currentUtilization = new UDValue("0", "kWh") {
			@Override
			public String toString() {
				
				if(getValue() == null)
					return "n/a";
				
				StringBuffer out = new StringBuffer();
				
				if(getDoubleValue() < 1000) {
					out.append(String.format("%3.3f Watts", getFloatValue()));
				} else {
					out.append(String.format("%6.3f kWh", getFloatValue()/1000.0));
				}
				
				return out.toString();
			}
		};
		currentVoltage = new UDValue("0", "V");
		currentCurrent = new UDValue("0", "Amp.");
	}
	
    public void addChangeListener(IElectricityChangeListener l) {
        this.changeListeners.add(l);
    }
    
    public void removeChangeListener(IElectricityChangeListener l) {
        this.changeListeners.remove(l);
    }
        
    /**
     * A listener must not add or remove listeners during its callback, because changing the
     * ArrayList while this iterator is open makes next() throw ConcurrentModificationException.
     */
    private void notifyListeners(){
        Iterator <IElectricityChangeListener> i = changeListeners.iterator();
        
        while(	i.hasNext()	) {
        	IElectricityChangeListener l = i.next();
            l.electricityChanged();
        }
    }
    


	/* (non-Javadoc)
	 * @see com.telrenix.device.model.elec.IElectricityListener#onDRPending(int, int, com.telrenix.datetime.DateTime)
	 */
	@Override
	public void onDRPending(int basePrice, int pendingPrice, DateTime when) {
	}

	/* (non-Javadoc)
	 * @see com.telrenix.device.model.elec.IElectricityListener#onElectricityUtilizationChange(float, float, float, float)
	 */
	@Override
	public void onElectricityUtilizationChange(float totalUtilization, float currentUtilization, float currentVoltage, float currentCurrent) {
		// All four values are stored before the single notification, so listeners never see a
		// partly updated set.
		this.totalUtilization.setValue(totalUtilization);
		this.currentUtilization.setValue(currentUtilization);
		this.currentVoltage.setValue(currentVoltage);
		this.currentCurrent.setValue(currentCurrent);
		notifyListeners();
	}

	/* (non-Javadoc)
	 * @see com.telrenix.device.model.elec.IElectricityListener#onError()
	 */
	@Override
	public void onError() {
		// No value changes here, but listeners are still called so they can re-read the current
		// state.
		notifyListeners();
	}

	/* (non-Javadoc)
	 * @see com.telrenix.device.model.elec.IElectricityListener#onPriceChange(int, int)
	 */
	@Override
	public void onPriceChange(int basePrice, int currentPrice) {
		this.basePrice.setValue(basePrice);
		this.currentPrice.setValue(currentPrice);
		notifyListeners();
	}

	/**
	 * @return the basePrice
	 */
	public UDValue getBasePrice() {
		return basePrice;
	}

	/**
	 * @return the currentPrice
	 */
	public UDValue getCurrentPrice() {
		return currentPrice;
	}

	/**
	 * @return the total utilization
	 */
	public UDValue getTotalUtilization() {
		return totalUtilization;
	}

	/**
	 * @return the currentUtilization
	 */
	public UDValue getCurrentUtilization() {
		return currentUtilization;
	}

	/**
	 * @return the currentVoltage
	 */
	public UDValue getCurrentVoltage() {
		return currentVoltage;
	}

	/**
	 * @return the currentCurrent
	 */
	public UDValue getCurrentCurrent() {
		return currentCurrent;
	}
	
	/**
	 * Returns the live list itself, so changes made through it alter whom notifyListeners calls.
	 */
	public ArrayList<IElectricityChangeListener> getChangeListeners() {
		return changeListeners;
	}
	
	
	
}
