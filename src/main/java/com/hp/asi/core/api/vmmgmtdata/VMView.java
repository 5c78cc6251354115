package com.hp.asi.core.api.vmmgmtdata;

import java.io.Serializable;
import java.util.List;

/**
 * Capacities here are Strings as well; parse them before comparing or summing.
 */
public interface VMView extends Serializable {

	/**
	 * @return the id
	 */
	String getVMId();

	/**
	 * @return the name
	 */
	String getName();

	/**
	 * @return the vMUsedCapacity
	 */
	String getVMUsedCapacity();

	/**
	 * @return the vDKAndRDMProvisionedCapacity
	 */
	String getVMDK_RDMProvisionedCapacity();

	/**
	 * @return the vDKAndRDMUsedCapacity
	 */
	String getVMDK_RDMUsedCapacity();

	/**
	 * @return the storageArrays
	 */
	List<? extends StorageArrayView> getAllStorageArrays();
	
	/**
	 * Templates and ordinary VMs share this view type, and this flag tells them apart.
	 */
	boolean isTemplate();
}
