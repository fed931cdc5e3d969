/*
 * Models one controller's identity and licensed features. setProductId maps a numeric product id
 * onto family flags, an IR flag and a display name. processFeatures turns each child of a features
 * XML element into a ProductFeature and appends it to a shared list, which the is...Enabled and
 * has...Support queries scan. verifyUpdatePackage parses an update package descriptor and accepts
 * it only when its app and platform pair matches the current product id, so setProductId must run
 * first or the check sees id 0 and returns false.
 */
package com.telrenix.device.model;

import nanoxml.XMLElement;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds the product information including the product id, features and model name.
 */
public class ProductInfo {
	
	/**
	 * Product ids: the 26 and 99i ids sit in 1010 to 1050 and the 99u ids in 2040 to 2050, and
	 * setProductId sets irEnabled for exactly the _IR ids.
	 */
	public static final int PID_ISY_26 =  1010;
	public static final int PID_ISY_99I_256 = 1020;
	public static final int PID_ISY_99I_256_IR = 1030;
	public static final int PID_ISY_99I_1024 = 1040;
	public static final int PID_ISY_99I_1024_IR = 1050;
	public static final int PID_ISY_99U_1024 = 2040;
	public static final int PID_ISY_99U_1024_IR = 2050;

	/**
	 * Feature ids compared with ProductFeature.fid by the query methods below;
	 * hasElectricitySupport accepts either 21010 or 21011.
	 */
	public static final int FID_ISY_AUTO_DR			= 21010;
	public static final int FID_ISY_ELECTRICITY_METER = 21011;
	public static final int FID_ISY_GAS_METER		= 21012;
	public static final int FID_ISY_WATER_METER		= 21013;
	public static final int FID_ISY_WEATHER			= 21020;
	public static final int FID_ISY_URL				= 21030;
	public static final int FID_ISY_WEB_MODULES		= 21040;

	
	
	private String desc;
	private int productId;
	/**
	 * ISY99, ISY26 and irEnabled are derived only by setProductId and stay false until it is
	 * called.
	 */
	private boolean ISY99;
	private boolean ISY26;
	private boolean irEnabled;
	/**
	 * Changed only through setD2dEnabled; setProductId leaves it untouched.
	 */
	private boolean d2dEnabled;
	
	public class ProductFeature {
		/**
		 * Reads the child tags id, desc, isAvailable and isInstalled and ignores any others; the
		 * boolean tags are true only for the text true in any letter case, so TRUE gives true and
		 * yes gives false. If the id text is not an integer, the feature is forced to not
		 * installed and the remaining children are skipped, even if an earlier isInstalled tag
		 * said true.
		 */
		public ProductFeature(XMLElement feature) {
			Vector<XMLElement> tags = feature.getChildren();
			Enumeration<XMLElement> elements = tags.elements();
			while (elements.hasMoreElements()) {
				XMLElement xml = elements.nextElement();
				if(xml.getTagName().equals("id")) {
					try {
						fid = Integer.parseInt(xml.getContents());
					} catch (Exception exc) {
						isInstalled = false;
						exc.printStackTrace();
						return;
					}
				} else if(xml.getTagName().equals("desc")) {
					desc = xml.getContents();
				} else if(xml.getTagName().equals("isAvailable")) {
					isAvailable = xml.getContents().equalsIgnoreCase("true");
				} else if(xml.getTagName().equals("isInstalled")) {
					isInstalled = xml.getContents().equalsIgnoreCase("true");
				} 
			}
		}
		@Override
		public String toString() {
			StringBuffer out = new StringBuffer();
			out.append(fid);
			out.append(" - ");
			out.append(desc);
			out.append(" - Installed: ");
			out.append(isInstalled);
			out.append(" - Available: ");
			out.append(isAvailable);
			return out.toString();
		}



		public int fid;
		public String desc;
		public boolean isInstalled;
		public boolean isAvailable;
		
	}
	
	/**
	 * processFeatures only appends and nothing clears this list, so calling it twice duplicates
	 * entries; getFeatures hands out this same list, not a copy.
	 */
	private ArrayList<ProductFeature> features = new ArrayList<ProductFeature>();

	public int getProductId() {
		return productId;
	}
	
	/**
	 * Set the product id
	 * 
	 * @param id product Id
	 */
	public void setProductId(int id) {
		// The flags are cleared first so that switching from an IR id such as 1050 to 1040 does
		// not leave irEnabled set.
		this.productId = id;
		this.ISY99 = false;
		this.ISY26 = false;
		this.irEnabled = false;
		
		switch(id) {
		case PID_ISY_26:
			ISY26 = true;
			break;
			
		case PID_ISY_99U_1024:
		case PID_ISY_99I_256:
		case PID_ISY_99I_1024:
			ISY99 = true;
			break;
			
		case PID_ISY_99U_1024_IR:
		case PID_ISY_99I_256_IR:
		case PID_ISY_99I_1024_IR:
			ISY99 = true;
			irEnabled = true;
			break;
		}
		
		// Example: 2050 gives ISY99 and irEnabled true and desc ISY 99u/IR Pro, while an unlisted
		// id such as 0 leaves all three flags false and desc Unknown.
		switch(id) {
		case PID_ISY_26:
			desc = "ISY 26";
			break;
		case PID_ISY_99U_1024:
			desc = "ISY 99u Pro";
			break;			
		case PID_ISY_99U_1024_IR:
			desc = "ISY 99u/IR Pro";
			break;			
		case PID_ISY_99I_256:
			desc = "ISY 99i";
			break;
		case PID_ISY_99I_256_IR:
			desc = "ISY 99i/IR";
			break;
		case PID_ISY_99I_1024:
			desc = "ISY 99i Pro";
			break;
		case PID_ISY_99I_1024_IR:
			desc = "ISY 99i/IR Pro";
			break;
		default:
			desc = "Unknown";
		}
	}
	
	
	public String getDesc() {
		return desc;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @return whether this product is an ISY 99
	 */
	public boolean isISY99() {
		return ISY99;
	}
	
	/**
	 * @return whether this product is the ISY26 controller
	 */
	public boolean isISY26() {
		return ISY26;
	}

	
	/**
	 * @return whether infrared capability is installed
	 */
	public boolean isIrEnabled() {
		return irEnabled;
	}

	/**
	 * @return list of features supported by this product
	 */
	public ArrayList<ProductFeature> getFeatures() {
		return features;
	}
	
	/**
	 * @return whether this is an ISY Pro
	 */
	public boolean isISYPro() {
		// Only the 1024 variants count, so 1010, 1020 and 1030 return false.
		switch(productId) {
		case PID_ISY_99U_1024:
		case PID_ISY_99U_1024_IR:
		case PID_ISY_99I_1024:
		case PID_ISY_99I_1024_IR:
			return true;
		
		default:
			return false;
		}
	}

	
	/**
	 * Process the XML description of the features
	 * 
	 * @param e XML containing the information
	 */
	public void processFeatures(XMLElement e) {
		// Every child becomes a feature, even one whose id failed to parse; that one keeps fid 0
		// and isInstalled false.
		Vector<XMLElement> children = e.getChildren();
		Enumeration<XMLElement> elements = children.elements();
		while(elements.hasMoreElements()) {
			XMLElement f = elements.nextElement();
			ProductFeature pf = new ProductFeature(f);
			features.add(pf);

		}
	}
	
	public boolean verifyUpdatePackage(InputStream is, long size) {
		XMLElement driver = new XMLElement();
		// Reads size bytes, decodes them with the platform default charset and parses the text as
		// one XML document. A udml root is unwrapped to its first child before the app and
		// platform children are read.
		byte data[] = new byte[(int) size];
		
		try {
			is.readNBytes(data, 0, data.length);
			final StringReader reader = new StringReader(new String(data));
			driver.parseFromReader(reader);
			if (driver.getTagName().equals("udml")) {
				driver = (XMLElement) driver.getChildren().elementAt(0);
			}
			Vector<XMLElement> children = driver.getChildren();

				String uapp = null; 
				String uplatform = null;
				// If app or platform appears more than once, the last occurrence wins.
				for (int i = 0; i < children.size(); i++) {
					XMLElement e = children.elementAt(i);

					if (e.getTagName().equals("app")) {
						uapp = e.getContents();
					} else if (e.getTagName().equals("platform")) {
						uplatform = e.getContents();
					}
				}
				
				if (uapp == null || uplatform == null) {
					return false;
				}
				
				// Example: app Insteon_UD99 on platform ISY-C-99 passes for ids 1020, 1030, 1040
				// and 1050, while UPB_UD on the same platform passes only for 2040 and 2050.
				if (uapp.equals("Insteon_UD") && uplatform.equals("ISY-C-2")) {
					if ((productId==ProductInfo.PID_ISY_26)) {
						return true;
					}
					return false;
				}
				
				
				if (uapp.equals("Insteon_UD99") && uplatform.equals("ISY-C-99")) {
					if(productId!=ProductInfo.PID_ISY_99I_256 && productId!=ProductInfo.PID_ISY_99I_256_IR &&
							productId!= ProductInfo.PID_ISY_99I_1024 && productId!= ProductInfo.PID_ISY_99I_1024_IR) {
							return false;
					}
					return true;
				}
				
				if (uapp.equals("UPB_UD") && uplatform.equals("ISY-C-99")) {
					if(productId!=ProductInfo.PID_ISY_99U_1024 && productId!=ProductInfo.PID_ISY_99U_1024_IR) {
							return false;
					}
					return true;
				}
	
				
			
		} catch (Exception e) {
		}
		
		// Reached for any other app and platform pair and for any exception while reading or
		// parsing.
		return false;
	}

	/**
	 * @return whether the current hardware supports device2device features
	 */
	public boolean isD2dEnabled() {
		return d2dEnabled;
	}

	/**
	 * Whether the hardware supports device2device features
	 * 
	 * @param what whether or not to support device2device features
	 */
	public void setD2dEnabled(boolean what) {
		this.d2dEnabled = what;
	}
	
	
	/**
	 * Each is...Enabled query scans the list in order and returns true at the first entry with the
	 * wanted fid that is installed; isAvailable is never consulted, and an empty list gives false.
	 */
	public boolean isOpenDREnabled() {
		
		Iterator<ProductFeature> iterator = features.iterator();
		ProductInfo.ProductFeature pf;
		while(iterator.hasNext()) {
			pf = iterator.next();
			if(pf.fid==FID_ISY_AUTO_DR && pf.isInstalled) return true;
		}		
		return false;
	}

	public boolean isWeatherEnabled() {
		
		Iterator<ProductFeature> iterator = features.iterator();
		ProductInfo.ProductFeature pf;
		while(iterator.hasNext()) {
			pf = iterator.next();		
			if(pf.fid==FID_ISY_WEATHER && pf.isInstalled) return true;
		}
		return false;
	}



	public boolean isURLAccessEnabled() {
		Iterator<ProductFeature> iterator = features.iterator();
		ProductInfo.ProductFeature pf;
		while(iterator.hasNext()) {
			pf = iterator.next();
			if(pf.fid==FID_ISY_URL && pf.isInstalled) return true;
		}
		return false;
	}
	public boolean isWebModulesEnabled() {
		Iterator<ProductFeature> iterator = features.iterator();
		ProductInfo.ProductFeature pf;
		while(iterator.hasNext()) {
			pf = iterator.next();
			if(pf.fid==FID_ISY_WEB_MODULES && pf.isInstalled) return true;
		}
		return false;
	}

	public boolean isElectricityMeterEnabled() {
		Iterator<ProductFeature> iterator = features.iterator();
		ProductInfo.ProductFeature pf;
		while(iterator.hasNext()) {
			pf = iterator.next();
			if(pf.fid==FID_ISY_ELECTRICITY_METER && pf.isInstalled) return true;
		}
		return false;
	}	
	
	public boolean isGasMeterEnabled() {
		Iterator<ProductFeature> iterator = features.iterator();
		ProductInfo.ProductFeature pf;
		while(iterator.hasNext()) {
			pf = iterator.next();
			if(pf.fid==FID_ISY_GAS_METER && pf.isInstalled) return true;
		}
		return false;
	}

	public boolean isWaterMeterEnabled() {
		Iterator<ProductFeature> iterator = features.iterator();
		ProductInfo.ProductFeature pf;
		while(iterator.hasNext()) {
			pf = iterator.next();
			if(pf.fid==FID_ISY_WATER_METER && pf.isInstalled) return true;
		}
		return false;
	}	
	
	public boolean isInstalled(String sfid)  {
		// A non-integer sfid throws NumberFormatException to the caller.
		int ifid = Integer.parseInt(sfid);
		Iterator<ProductFeature> iterator = features.iterator();
		ProductInfo.ProductFeature pf;
		while(iterator.hasNext()) {
			pf = iterator.next();
			if(pf.fid==ifid && pf.isInstalled) return true;
		}
		return false;
	}
	
	public boolean hasElectricitySupport() { 
		// True when either the auto DR feature 21010 or the electricity meter feature 21011 is
		// installed.
		if(isOpenDREnabled() || isElectricityMeterEnabled())
			return true;
		
		return false;
	}

	public boolean hasGasSupport() {
		return isGasMeterEnabled();
	}
	
	public boolean hasWaterSupport() {
		return isWaterMeterEnabled();
	}
	
	public boolean hasWeatherSupport() {
		return isWeatherEnabled();
	}
	
	
	public boolean hasWebModulesSupport() {
		return isWebModulesEnabled();
	}
	
	public String getSSLCertificateURL() {
		// Picks one of two certificate locations by family: the 99i and 26 ids share one, the 99u
		// ids get the other, and any other id, including an unset 0, yields null.
		if(productId == PID_ISY_99I_256 || productId == PID_ISY_99I_1024 || 
		   productId == PID_ISY_99I_256_IR || productId == PID_ISY_99I_1024_IR || 
		   productId == PID_ISY_26)
			return "https://www.vendor.example/ssl/insteon";
		if(productId == PID_ISY_99U_1024 || productId == PID_ISY_99U_1024_IR) 
			return "https://www.vendor.example/ssl/upb";
		return null;
	}
}
