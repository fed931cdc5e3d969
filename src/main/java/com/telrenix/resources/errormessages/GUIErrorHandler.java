package com.telrenix.resources.errormessages;

/**
 * Set with Errors.setGUIErrorHandler to show errors in the caller's GUI instead of on stderr.
 */
public interface GUIErrorHandler {

	/**
	 * Shows an error from showError(int, ...): the text as red bold HTML, and as plain text.
	 */
	public void showError(StringBuffer html, String msg);

	/**
	 * Shows an error from showError(String, String, int) with its title and type.
	 */
	public void showError(String msg, String title, int type);

}
