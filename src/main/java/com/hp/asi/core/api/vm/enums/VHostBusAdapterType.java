package com.hp.asi.core.api.vm.enums;

/**
 * Virtual Host BusAdapter type
 * 
 */
public enum VHostBusAdapterType {
	FIBRE_CHANNEL,
	ISCSI,
	PARALLEL_SCSI,
	/**
	 * Append new types after BLOCK so that existing ordinal() values stay unchanged.
	 */
	BLOCK;
}
