package com.hp.asi.core.api.array.attributes;

public enum ArrayStoragePoolAttribute {
    ID,
    NAME,
    ARRAY_TYPE,
    ARRAY_ID,
    ARRAY_DISPLAY_NAME,
    TOTAL_CAPACITY_RAW,
    USED_CAPACITY_RAW,
    AVAILABLE_CAPACITY_RAW,
    AVAILABLE_CAPACITY_RAID,
    PROVISIONED_CAPACITY_RAW, // may not be padded, could contain the full capacity scheduled for overprovisioning
    AVAILABLE_RAID_TYPES,
    /**
     * THIN_PROVISIONING_SUPPORT and SUPPORTS_THIN_PROVISIONING are separate constants. Setting one
     * does not set the other.
     */
    THIN_PROVISIONING_SUPPORT,
    SUPPORTS_THIN_PROVISIONING,
    SUPPORTS_VOLUME_CREATION,
    SUPPORTS_VOLUME_DELETION,
    SUPPORTS_VOLUME_RESIZE,
    SUPPORTS_VOLUME_RAID_MIGRATION,
    STATUS,
    ARRAY_DISKS,
    DISK_COUNT,
    LAST_UPDATED;
}
