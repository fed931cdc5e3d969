package com.telrenix.resources.errormessages;

/**
 * Registered with Errors.addErrorListener and told of every error before Errors shows it.
 */
public interface ErrorEventListener {

	/**
	 * @return false to stop Errors from showing this error
	 */
	public boolean errorOccured(int status, String msg, Object userState);

}
