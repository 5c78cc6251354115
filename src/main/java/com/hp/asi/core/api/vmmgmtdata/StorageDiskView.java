package com.hp.asi.core.api.vmmgmtdata;

import java.io.Serializable;
import java.util.List;

/**
 * Capacities and the path count are returned as Strings, not numbers, so callers must parse them
 * and handle non-numeric values. No getter here declares a checked exception, unlike the VObject
 * interfaces.
 */
public interface StorageDiskView extends Serializable {

	/**
	 * @return the vMDiskName
	 */
	String getVMDiskName();

	/**
	 * @return the vMMultipathPolicy
	 */
	String getVMMultipathPolicy();

	/**
	 * @return the vMNumberOfPaths
	 */
	String getVMNumberOfPaths();

	/**
	 * @return the vMDatastoreName
	 */
	String getDatastoreName();

	/**
	 * @return the VMDatastoreID
	 */
	String getDatastoreID();

	/**
	 * @return the vMTotalCapacity
	 */
	String getVMTotalCapacity();

	/**
	 * @return the vMAllocatedCapacity
	 */
	String getVMAllocatedCapacity();

	/**
	 * @return the vMPresentationNames
	 */
	List<String> getVMPresentationNames();

	/**
	 * @return the vMStoreType
	 */
	String getVMStoreType();

	/**
	 * @return the storageArrayDiskName
	 */
	String getStorageDiskName();

	/**
	 * @return the storageArrayDiskID
	 */
	String getStorageDiskID();

	/**
	 * @return the storageArrayDiskType
	 */
	String getStorageDiskType();

	/**
	 * @return the storageArrayEmulationType
	 */
	String getStorageEmulationType();

	/**
	 * @return the storageArrayRaidLevel
	 */
	String getStorageRaidLevel();

	/**
	 * @return the storageArrayDiskThinProvisioning
	 */
	boolean isThinProvisioned();

	/**
	 * Get Replicated value
	 * 
	 * @return {@code true} if the disk is replicated
	 */
	boolean isReplicated();

	/**
	 * @return the storageArrayDiskRequestedCapacity
	 */
	String getStorageRequestedCapacity();

	/**
	 * @return the storageArrayDiaskAllocateCapacity
	 */
	String getStorageAllocatedCapacity();

	/**
	 * @return the storageArrayDiskGroup
	 */
	String getStorageDiskGroup();

	/**
	 * @return the storageArrayPoolName
	 */
	String getStoragePoolName();

	/**
	 * @return the storageArrayPoolCapacity
	 */
	String getStoragePoolCapacity();

	/**
	 * @return the storageArrayCloneNames
	 */
	List<String> getCloneDiskNames();

	/**
	 * Array name and type, like the other identifiers in this view, are plain Strings with no
	 * fixed format.
	 */
	String getStorageArrayName();

	String getStorageArrayType();

	String getPathID();
}
