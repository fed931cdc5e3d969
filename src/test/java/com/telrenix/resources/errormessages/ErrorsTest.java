/*
 * Checks Errors, which keeps its GUI handler, listeners and repeat suppression in static state.
 * The tests cover message lookup, showing an error through a GUI handler or on stderr, suppression
 * by a listener, and the titled form. The handler records everything it receives in shown, so the
 * assertions can compare exact strings.
 */
package com.telrenix.resources.errormessages;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ErrorsTest {

	private final ArrayList<String> shown = new ArrayList<String>();
	private boolean allow = true;

	private final GUIErrorHandler gui = new GUIErrorHandler() {
		public void showError(StringBuffer html, String msg) {
			shown.add(html + "|" + msg);
		}
		public void showError(String msg, String title, int type) {
			shown.add(msg + "|" + title + "|" + type);
		}
	};

	/**
	 * Stop runs before and after each test, so handlers, listeners and suppression set in one test
	 * don't carry into another.
	 */
	@Before
	@After
	public void reset() {
		Errors.Stop();
	}

	@Test
	public void errorText() {
		assertEquals("Communications Error", Errors.getErrorMessage(802));
		// An unknown status has no text and yields null.
		assertNull(Errors.getErrorMessage(999));
	}

	@Test
	public void reportThroughGUIOnceUntilReset() {
		Errors.setGUIErrorHandler(gui);
		Errors.addErrorListener(new ErrorEventListener() {
			public boolean errorOccured(int status, String msg, Object userState) {
				return allow;
			}
		});
		Errors.showError(802, "now");
		// The same status shown twice in a row reaches the GUI only once, with the message
		// appended to the status text.
		Errors.showError(802, "again");
		assertEquals(1, shown.size());
		assertEquals("<html><b><font color=\"red\">Communications Error now</font></b></html>|Communications Error now", shown.get(0));

		Errors.resetStatus();
		// After resetStatus the same status is shown again, and a null message leaves just the
		// status text.
		Errors.showError(802, null);
		assertEquals("Communications Error", shown.get(1).split("\\|")[1]);

		// A listener returning false stops the error from being shown, so the count stays at two.
		allow = false;
		Errors.showError(701, null);
		assertEquals(2, shown.size());
	}

	@Test
	public void reportToStderrWithoutGUI() {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			Errors.removeErrorListener(null);
			Errors.showError(701, "x");
		} finally {
			System.setErr(err);
		}
		// With no GUI handler the status text goes to stderr, and the detail "x" is not part of
		// it.
		assertEquals("Authorization Failed", out.toString().trim());
	}

	@Test
	public void titledErrorReachesGUI() {
		Errors.setGUIErrorHandler(gui);
		Errors.showError("Disk full", "Backup", 2);
		assertEquals("[Disk full|Backup|2]", shown.toString());
	}
}
