package com.telrenix.device.model.climate;

import com.telrenix.device.model.UDValue;

import java.util.ArrayList;

/**
 * ClimateObservations holds the latest climate data values and notifies
 * registered observers when any of them changes
 * 
 */
public class ClimateObservations implements IClimateListener {        
    /**
     * Every attribute stays null until its first change event arrives, so each getter may return
     * null.
     */
    private UDValue temperature = null;
    private UDValue temperatureHigh = null;
    private UDValue temperatureLow = null;
    private UDValue feelsLike = null;
    private UDValue temperatureRate = null;
    private UDValue humidity = null;
    private UDValue humidityRate = null;
    private UDValue pressure = null;
    private UDValue pressureRate = null;
    private UDValue dewPoint = null;
    private UDValue windSpeed = null;
    private UDValue avgWindSpeed = null;
    private UDValue windDirection = null;
    private UDValue avgWindDirection = null;
    private UDValue gustSpeed = null;
    private UDValue gustDirection = null;
    private UDValue rainToday = null;
    private UDValue light = null;
    private UDValue lightRate = null;
    
    /**
     * Duplicates are allowed: a listener added twice is called twice per change, and
     * removeChangeListener drops only one occurrence.
     */
    private ArrayList<IClimateChangeListener> changeListeners = null;
    
    /**
     * Construct an instance of ClimateObservations
     */
    public ClimateObservations() {
        changeListeners = new ArrayList<IClimateChangeListener>();
    }
    /**
     * Add observer
     * If observers are added they will be notified climateChanged() method
     * when any climate attribute value changes
     * 
     * @param l An observer implementing IClimateChangeListener interface
     */
    public void addChangeListener(IClimateChangeListener l) {
        changeListeners.add(l);
    }
    /**
     * Remove observer
     * This will remove the observer, is its exists.
     * No error will be generated if the observer did not exist
     * 
     * @param l An observer implementing IClimateChangeListener interface
     */
    public void removeChangeListener(IClimateChangeListener l) {
        changeListeners.remove(l);
    }
    /**
     * This method is invoked when any attribute of climate observation changes
     * The observers that are registered are invoked with the climateChanged()
     * method.
     */
    private void notifyListeners() {
        // Listeners are called in the order they were added. climateChanged carries no arguments,
        // so a listener has to read the new value through the getters. A listener must not add or
        // remove listeners from inside climateChanged, because the for-each loop over the
        // ArrayList would then throw ConcurrentModificationException. An exception thrown by one
        // listener stops the remaining ones from being called.
        for (IClimateChangeListener l : changeListeners) {
            l.climateChanged();
        }
    }
    
    /**
     * The average wind direction has changed.
     * 
     * @param dir The new average wind direction
     */
    @Override
    public void onAverageWindDirectionChange(UDValue dir) {
        // Each change handler stores the value before notifying, so the getters already return it
        // during climateChanged. The reference is stored as given, null included. There is no
        // comparison with the old value, so an unchanged value still notifies, and every attribute
        // change produces its own separate notification.
        this.avgWindDirection = dir;
        notifyListeners();
    }

    /**
     * The average wind speed has changed.
     * 
     * @param speed The new average wind speed
     */
    @Override
    public void onAverageWindSpeedChange(UDValue speed) {
        this.avgWindSpeed = speed;
        notifyListeners();
    }

    /**
     * The dew point value has changed.
     * 
     * @param dewpoint The new dew point value
     */
    @Override
    public void onDewPointChange(UDValue dewpoint) {
        this.dewPoint = dewpoint;
        notifyListeners();
    }

    /**
     * There is an error at the climate perception source
     */
    @Override
    public void onError() {
    }

    /**
     * The feels like temperature has changed.
     * 
     * @param temp The new Feels Like temperature
     */
    @Override
    public void onFeelsLikeChange(UDValue temp) {
        // Like every handler here, this notifies once for this single attribute; updates are not
        // batched.
        this.feelsLike = temp;
        notifyListeners();

    }

    /**
     * The gust wind direction has changed.
     * 
     * @param dir The new gust wind direction
     */
    @Override
    public void onGustDirectionChange(UDValue dir) {
        this.gustDirection = dir;
        notifyListeners();

    }

    /**
     * The gust wind speed has changed.
     * 
     * @param speed The new gust wind speed
     */
    @Override
    public void onGustSpeedChange(UDValue speed) {
        this.gustSpeed = speed;
        notifyListeners();
    }

    /**
     * The humidity has changed.
     * 
     * @param hum The new humidity level
     */
    @Override
    public void onHumidityChange(UDValue hum) {
        this.humidity = hum;
        notifyListeners();
    }

    /**
     * The rate at which humidity is changing has changed.
     * 
     * @param hum The new rate at which the humidity is changing
     */
    @Override
    public void onHumidityRateChange(UDValue hum) {
        this.humidityRate = hum;
        notifyListeners();

    }

    /**
     * The light has changed.
     * 
     * @param light The new light level
     */
    @Override
    public void onLightChange(UDValue light) {
        this.light = light;
        notifyListeners();

    }

    /**
     * The rate at which light is changing has changed.
     * 
     * @param light The new rate at which the light is changing
     */
    @Override
    public void onLightRateChange(UDValue light) {
        this.lightRate = light;
        notifyListeners();

    }

    /**
     * The pressure has changed.
     * 
     * @param pressure The new pressure value
     */
    @Override
    public void onPressureChange(UDValue pressure) {
        this.pressure = pressure;
        notifyListeners();
    }

    /**
     * The rate at which pressure is changing has changed.
     * 
     * @param pressure The new pressure rate
     */
    @Override
    public void onPressureRateChange(UDValue pressure) {
        this.pressureRate = pressure;
        notifyListeners();
    }

    /**
     * Today's rainfall has changed.
     * 
     * @param rain The new rainfall today value
     */
    @Override
    public void onRainTodayChange(UDValue rain) {
        this.rainToday = rain;
        notifyListeners();
    }

    /**
     * The temperature has changed.
     * 
     * @param temp The new temperature
     */
    @Override
    public void onTemperatureChange(UDValue temp) {
        this.temperature = temp;
        notifyListeners();
    }

    /**
     * Today's temperature high has changed.
     * 
     * @param temp The new temperature high value
     */
    @Override
    public void onTemperatureHighChange(UDValue temp) {
        this.temperatureHigh = temp;
        notifyListeners();
    }

    /**
     * Today's temperature low has changed.
     * 
     * @param temp The new temperature low value
     */
    @Override
    public void onTemperatureLowChange(UDValue temp) {
        this.temperatureLow = temp;
        notifyListeners();
    }

    /**
     * The rate at which temperature is changing has changed.
     * 
     * @param temp The new rate of temperature change
     */
    @Override
    public void onTemperatureRateChange(UDValue temp) {
        this.temperatureRate = temp;
        notifyListeners();
    }

    /**
     * The wind direction has changed.
     * 
     * @param dir The new wind direction
     */
    @Override
    public void onWindDirectionChange(UDValue dir) {
        this.windDirection = dir;
        notifyListeners();
    }

    /**
     * The wind speed has changed.
     * 
     * @param speed The new wind speed
     */
    @Override
    public void onWindSpeedChange(UDValue speed) {
        this.windSpeed = speed;
        notifyListeners();
    }
    /**
     * @return the temperature
     */
    public UDValue getTemperature() {
        // Null before the first temperature event.
        return temperature;
    }
    /**
     * @return the temperatureHigh
     */
    public UDValue getTemperatureHigh() {
        return temperatureHigh;
    }
    /**
     * @return the temperatureLow
     */
    public UDValue getTemperatureLow() {
        return temperatureLow;
    }
    /**
     * @return the feelsLike
     */
    public UDValue getFeelsLike() {
        return feelsLike;
    }
    /**
     * @return the temperatureRate
     */
    public UDValue getTemperatureRate() {
        return temperatureRate;
    }
    /**
     * @return the humidity
     */
    public UDValue getHumidity() {
        return humidity;
    }
    /**
     * @return the humidityRate
     */
    public UDValue getHumidityRate() {
        return humidityRate;
    }
    /**
     * @return the pressure
     */
    public UDValue getPressure() {
        return pressure;
    }
    /**
     * @return the pressureRate
     */
    public UDValue getPressureRate() {
        return pressureRate;
    }
    /**
     * @return the dewPoint
     */
    public UDValue getDewPoint() {
        return dewPoint;
    }
    /**
     * @return the windSpeed
     */
    public UDValue getWindSpeed() {
        return windSpeed;
    }
    /**
     * @return the avgWindSpeed
     */
    public UDValue getAvgWindSpeed() {
        return avgWindSpeed;
    }
    /**
     * @return the windDirection
     */
    public UDValue getWindDirection() {
        return windDirection;
    }
    /**
     * @return the avgWindDirection
     */
    public UDValue getAvgWindDirection() {
        return avgWindDirection;
    }
    /**
     * @return the gustSpeed
     */
    public UDValue getGustSpeed() {
        return gustSpeed;
    }
    /**
     * @return the gustDirection
     */
    public UDValue getGustDirection() {
        return gustDirection;
    }
    /**
     * @return the rainToday
     */
    public UDValue getRainToday() {
        return rainToday;
    }
    /**
     * @return the light
     */
    public UDValue getLight() {
        return light;
    }
    /**
     * @return the lightRate
     */
    public UDValue getLightRate() {
        return lightRate;
    }
    /**
     * An observer of climate data must conform to this interface
     */
    public interface IClimateChangeListener {
        /**
         * This is the notification route
         */
        public void climateChanged();
    }
}
