package com.telrenix.datetime;

/**
 * The controller's date and time, as passed with a pending demand response event to
 * IElectricityListener.onDRPending.
 */
public class DateTime {

}
