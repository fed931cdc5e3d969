/*
 * Maps numeric status codes to message text and sends errors to registered listeners and an
 * optional GUI handler, all through static state shared by the whole program. Adding or removing a
 * listener creates the listener list. showError then asks every listener, looks up the text in the
 * errors table, and either hands an HTML-wrapped message to the GUI handler or prints it to
 * standard error. The last shown status is remembered, so the same status arriving twice in a row
 * is dropped until resetStatus or Stop clears it.
 */
package com.telrenix.resources.errormessages;

import java.util.Enumeration;
import java.util.Vector;

public class Errors {

	/**
	 * -10 is not a code in the errors table, so it marks that nothing has been shown yet.
	 */
	private static int previous_status = -10;
	private static Vector<ErrorEventListener> errorListeners = null;
	private static GUIErrorHandler guiErrorHandler = null;

	
	/**
	 * Creates the list lazily. Only add and remove call this, so showError needs one of them to
	 * have run since startup or the last Stop.
	 */
	private static void init() {
		if(errorListeners == null) {
			errorListeners = new Vector<ErrorEventListener>();
		}
	}
	
	public static void addErrorListener(ErrorEventListener l) {
		init();
		errorListeners.add(l);
	}
	
	public static void removeErrorListener(ErrorEventListener l) {
		init();
		errorListeners.remove(l);
	}
	
	public static Enumeration getErrorListeners() {
		return errorListeners.elements();
	}
	
	public static void setGUIErrorHandler(GUIErrorHandler ge) {
		guiErrorHandler = ge;
	}

	public static void removeGUIErrorHandler() {
		guiErrorHandler = null;
	}
	
	/**
	 * Returns the class to its starting state: no GUI handler, no listeners, and duplicate
	 * suppression reset.
	 */
	public static void Stop() {
		guiErrorHandler = null;
		if(errorListeners != null)
			errorListeners.removeAllElements();
		errorListeners = null;
		previous_status = -10;
	}

	/**
	 * Each row pairs a decimal status code with its text. Entities such as &lt; are used because
	 * the text may be shown inside an HTML wrapper.
	 */
	public static final String[][] errors = { 
		{"-1", "Internal Error"},
		// generic
		{"401", "Invalid Request" },
		{"501", "Request Failed" },
		{"600", "Invalid Value" },
		{"602", "Not Implemented"},
		{"604", "Human Intervaention Required"},
		// security
		{"701", "Authorization Failed"},
		{"711", "Signature Failed"},
		{"712", "Signature Missing"},
		{"714", "Invalid Sequence"},
		{"781", "No Such Session"},
		//System Errors
		{"801", "Maximum Sessions"},
		{"802", "Communications Error"},
		{"803", "Discovering Nodes; Retry!"},
		{"805", "Internal Error; Reboot!"},
		//Push subscription problems
		{"813", "Subscription ID Not Found"},
		{"815", "Maximum Subscribers Reached"},
		{"902", "Device Communications Error"},
		{"903", "System Not Initialized; Restart!"},
		{"904", "Subscription Failed!"},
		{"905", "Subscription Failed; The device might need reboot!"},
		{"906", "Event Received For a Different Subscription; Restart!"},
		{"907", "Bad Event Received"},
		
		{"100", "XML Parse Error"},

		{"1001", "Look&Feel Not Available"},
		{"1002", "Couldn't Open the Excel Macro"},
		{"1003", "Couldn't Start Excel"},

		// cryptography
		{"1004", "Bulkkey Init failed" },
		{"1005", "Bulkkey Params Init failed"},
		{"1006", "Decrpytion Failed"},
		{"1007", "Encryption Failed"},
		{"1008", "HMAC Init Failed"},
		{"1009", "HMAC Signature Failed"},
		{"1010", "Message Digest Init Failed"},
		{"1011", "Security Session Creation failed"},
		{"1012", "RSA Init Failed"},
		{"1013", "Set Device Public Key Failed"},
		{"1014", "Security Session Body Failed"},
		{"1015", "Get Signature Failed"},
		{"1016", "Security Session Decryption Failed"},
	
		{"1020", "Couldn't Create the Event Handler Socket"},
		{"1021", "Subscription Failed: Socet"},
		{"1022", "Unsubscription Failed: Socket"},
		{"1023", "Interrupted I/O: ProxyDevice" },
		{"1024", "I/O Error: ProxyDevice"},
		{"1025", "Server Socket Close Failed"},
		{"1026", "Server Socket Close Failed-2"},

		{"1050", "Socket Open Failed"},
		{"1051", "Socket Close Failed"},
		
		{"1100", "Couldn't Open the Stream"},
		{"1200", "Couldn't Resolve Localhost"},
		{"1300", "Couldn't Start Wordpad"},
		{"1301", "Device Not Responding"},
		{"1500", "Couldn't start the JFree chart"},
		{"1600", "Upgrade Failed"},

		{"1700", "Couldn't Get the Help File "},
		{"1800", "Choose a Category First"},
		{"1900", "Could Not Get the Configuration Directory "},
		{"2000", "Could Not Create the Zip File "},
		{"2001", "Could Not Retrieve the Configuration File "},
		{"2002", "Could Not Retrieve the Configuration File "},
		{"2003", "Could Not Parse the Configuration File"},
		{"2004", "The Configuration File Is Not For a Device"},
		{"2005", "Could Not Create Zip File For Configuration"}, 
		{"2006", "Could Not Clear Configuration in ISY"},
		
		{"2020", "Floorplan Not Supported"},
		
		{"4000", "Invalid Input: &lt;,&gt; Not Allowed"},
		{"4001", "Invalid Userid and/or Password.<BR></BR>" +
				"Minimum length is 3 & Maximum length is 10<BR></BR>" +
				"&lt; or &gt not allowed"},
		
		{"5000", "Invalid Userid/Password For AutoUpdate"},
		{"5001", "Invalid Length"},
		{"5002", "ISY Refused Program Update"},

		{"6000", "Already a Member of This Scene "},
		{"7000", "Address Not Formatted Properly "},
		{"8000", "Invalid Latitude"},
		{"8001", "Invalid Longitude"},
		{"8002", "Invalid Timezone"},
		{"9000", "Invalid SSL Certificate"},
		{"10000", "The Provided UUID Does Not Match ISY's "},
		{"11000", "SMTP Server is Required "},
		{"15000", "Could not find and/or configure the Brultech Meter on the network"},
		
	}; 
	
	
	public final static String ERROR_DIALOG_TITLE = "Error";
	
	public static void resetStatus() {
		previous_status = -10;
	}
	
	/**
	 * Compares the decimal text of status with each row and returns the first match, so 802
	 * becomes "802" and yields "Communications Error"; an unknown code returns null.
	 */
	public static String getErrorMessage(int status) {
		String err = Integer.toString(status);
		for(int i=0; i < errors.length; i++) {
			
			if(errors[i][0].equals(err))
				return errors[i][1];
		}
		
		return null;
	}
	
	public static synchronized void showError(int status, String message, Object userState) {
	
		// Suppresses a repeat of the last shown status, so two 802 errors in a row are handled
		// once.
		if(status == previous_status)
			return;
		
		String msg = null;
		boolean rc = true;

		Enumeration <ErrorEventListener>e = errorListeners.elements();
		
		while (e.hasMoreElements()) {
			ErrorEventListener l = e.nextElement();
			// &= does not short-circuit, so every listener is called even after one has returned
			// false. Any false cancels the display and leaves previous_status unchanged.
			rc &= l.errorOccured(status, msg, userState);
		}
		
		if(!rc)
			return;
		
		msg = getErrorMessage(status);

		// The caller's message is appended after the table text with a space, and the result is
		// wrapped in bold red HTML for the GUI handler.
		if(msg != null && rc  && guiErrorHandler != null) {
			msg = message == null ? msg : msg + " " + message;
			
			StringBuffer b = new StringBuffer("<html><b><font color=\"red\">");
			b.append(msg);
			b.append("</font></b></html>");	
			guiErrorHandler.showError(b, msg);
		} else if(msg != null) {
			System.err.println(msg);
		}

		// Also reached when the code has no table entry and nothing was shown, so that status is
		// still suppressed the next time.
		previous_status = status;
	}
	
	public static synchronized void showError(int status, String message) {
		showError(status, message, null);
	}
	

	/**
	 * Shows free text directly and bypasses the table, the listeners and duplicate suppression.
	 */
	public static synchronized void showError(String msg, String title, int type) {

		if(guiErrorHandler != null) {
			guiErrorHandler.showError(msg, title, type);
		} else {
			System.err.println("Error: " + msg);
		}
	}	
}
