package com.hp.asi.core.api.vmmgmtdata;

import java.io.Serializable;

/**
 * Serializable, so the fields of every implementing class must be serializable too.
 */
public interface HBAView extends Serializable {

	/**
	 * @return the deviceName
	 */
	String getDeviceName();

	/**
	 * @return the deviceType
	 */
	String getDeviceType();

	/**
	 * @return the deviceWWN
	 */
	String getDeviceWWN();

}
