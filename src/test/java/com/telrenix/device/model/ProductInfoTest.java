/*
 * Checks ProductInfo in four ways: the model description and flags derived from a product id, the
 * feature list parsed from XML and the support checks built on it, acceptance of an update package
 * read from a stream, and the SSL certificate URL chosen per model. Small helpers build a
 * ProductInfo with a set id, wrap feature elements in a features root before processFeatures, and
 * hand verifyUpdatePackage a byte array together with its exact length.
 */
package com.telrenix.device.model;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import nanoxml.XMLElement;

import org.junit.Test;

public class ProductInfoTest {

	private static ProductInfo product(int id) {
		ProductInfo pi = new ProductInfo();
		pi.setProductId(id);
		return pi;
	}

	private static String feature(String id, boolean installed) {
		return "<feature><id>" + id + "</id><isInstalled>" + installed + "</isInstalled><isAvailable>true</isAvailable></feature>";
	}

	/**
	 * processFeatures is given the parsed features root, so the feature snippets are wrapped in
	 * that element first.
	 */
	private static void features(ProductInfo pi, String xml) {
		XMLElement e = new XMLElement();
		e.parseString("<features>" + xml + "</features>");
		pi.processFeatures(e);
	}

	private static boolean verify(ProductInfo pi, String xml) {
		byte[] d = xml.getBytes();
		return pi.verifyUpdatePackage(new ByteArrayInputStream(d), d.length);
	}

	@Test
	public void modelFromProductId() {
		ProductInfo pi = product(ProductInfo.PID_ISY_99I_1024_IR);
		assertEquals("ISY 99i/IR Pro", pi.getDesc());
		assertTrue(pi.isISY99() && pi.isIrEnabled() && pi.isISYPro());
		assertFalse(pi.isISY26());

		pi.setProductId(ProductInfo.PID_ISY_26);
		assertEquals("ISY 26", pi.getDesc());
		assertTrue(pi.isISY26());
		assertFalse(pi.isISY99() || pi.isIrEnabled() || pi.isISYPro());

		// Id 1 matches no model constant here, so the description falls back to "Unknown" and
		// every model flag is false; the instance is reused, so the flags from the earlier ids are
		// expected to be gone.
		pi.setProductId(1);
		assertEquals("Unknown", pi.getDesc());
		assertFalse(pi.isISY26() || pi.isISY99() || pi.isIrEnabled() || pi.isISYPro());
	}

	@Test
	public void featuresInstalledOnlyWhenListedAsInstalled() {
		ProductInfo pi = product(ProductInfo.PID_ISY_99I_1024);
		features(pi, feature("21020", true) + feature("21040", false)
				+ "<feature><id>x21030</id><isInstalled>true</isInstalled></feature>");
		assertEquals(3, pi.getFeatures().size());
		assertTrue(pi.isWeatherEnabled() && pi.hasWeatherSupport() && pi.isInstalled("21020"));
		assertFalse(pi.isWebModulesEnabled() || pi.hasWebModulesSupport() || pi.isInstalled("21040"));
		assertFalse(pi.getFeatures().get(2).isInstalled);
		// Neither of the ids that the next test uses for electricity support is present, so
		// electricity support stays false.
		assertFalse(pi.isURLAccessEnabled() || pi.hasElectricitySupport());
	}

	@Test
	public void electricitySupportFromAutoDROrMeter() {
		ProductInfo dr = product(ProductInfo.PID_ISY_99I_1024);
		features(dr, feature("21010", true));
		assertTrue(dr.hasElectricitySupport());
		ProductInfo meter = product(ProductInfo.PID_ISY_99I_1024);
		features(meter, feature("21011", true));
		assertTrue(meter.hasElectricitySupport());
	}

	@Test
	public void updatePackageMatchesModel() {
		String pkg = "<udml><pkg><app>Insteon_UD99</app><platform>ISY-C-99</platform></pkg></udml>";
		assertTrue(verify(product(ProductInfo.PID_ISY_99I_256), pkg));
		assertFalse(verify(product(ProductInfo.PID_ISY_99U_1024), pkg));
		// Without the udml root and the platform element, the same app name is rejected.
		assertFalse(verify(product(ProductInfo.PID_ISY_99I_256), "<pkg><app>Insteon_UD99</app></pkg>"));
		byte[] d = pkg.getBytes();
		// This stream hands back at most 8 bytes per read, so the package passes only if
		// verifyUpdatePackage keeps reading until the stated length instead of relying on one
		// read.
		InputStream chunked = new FilterInputStream(new ByteArrayInputStream(d)) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				return super.read(b, off, Math.min(len, 8));
			}
		};
		assertTrue(product(ProductInfo.PID_ISY_99I_256).verifyUpdatePackage(chunked, d.length));
	}

	@Test
	public void sslCertificateUrlByModel() {
		assertEquals("https://www.vendor.example/ssl/insteon", product(ProductInfo.PID_ISY_99I_256).getSSLCertificateURL());
		assertEquals("https://www.vendor.example/ssl/upb", product(ProductInfo.PID_ISY_99U_1024_IR).getSSLCertificateURL());
		// An unknown id yields no URL at all rather than an empty string.
		assertNull(product(1).getSSLCertificateURL());
	}
}
