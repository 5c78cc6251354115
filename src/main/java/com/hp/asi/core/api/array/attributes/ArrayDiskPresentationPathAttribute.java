package com.hp.asi.core.api.array.attributes;

/**
 * This enum defines values storable that describe a path of a disk.
 */
public enum ArrayDiskPresentationPathAttribute {
    ARRAY_PORT_WWN,
    ARRAY_PORT_NAME,
    ARRAY_PORT_OPERATIONAL_STATUS,
    ARRAY_PORT_CONNECTION_STATUS,
    ARRAY_PORT_SPEED,
    HOST_WWN,
    HOST_GROUP_NAME,
    HOST_MODE,
    HOST_ACCESS,
    IS_PREFERRED_PATH,
    LUN_NUMBER,
    DISK_ID,
    CONTROLLER_ID,
    CONTROLLER_NAME,
    /**
     * Each attribute enum has its own LAST_UPDATED, so timestamps stay per object kind.
     */
    LAST_UPDATED
}
