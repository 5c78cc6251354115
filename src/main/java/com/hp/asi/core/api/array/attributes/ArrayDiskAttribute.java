/*
 * Names the attributes that can be reported for an array disk, covering identity, type, capacity,
 * health, its disk group and storage pool, clones, access and update time.
 */
package com.hp.asi.core.api.array.attributes;

public enum ArrayDiskAttribute {
    DISK_IDENTIFIER,
    // e.g. LDEV, VlUN, Volume id
    DISK_NAME, /* V */
    LUN_WWN,
    DISK_IQN,
    DISK_TYPE,
    EMULATION_TYPE,
    DISK_RAID_LEVEL, /* V */
    IS_THIN_PROVISIONED, /* V */
    IS_REPLICATED,/* V */
    USED_CAPACITY,
    TOTAL_CAPACITY, /* V */
    REQUESTED_CAPACITY, /* V */
    ALLOCATED_CAPACITY, /* V */
    HEALTH_STATUS,
    DISK_GROUP_NAME,
    STORAGE_POOL_ID,
    STORAGE_POOL_CAPACITY,
    DISK_GROUP_AVAILABLE_CAPACITY,
    /**
     * Disk group free space is given both overall and per RAID level 0, 1, 5 and 6.
     */
    DISK_GROUP_AVAILABLE_CAPACITY_RAID0,
    DISK_GROUP_AVAILABLE_CAPACITY_RAID1,
    DISK_GROUP_AVAILABLE_CAPACITY_RAID5,
    DISK_GROUP_AVAILABLE_CAPACITY_RAID6,
    DISK_GROUP_TOTAL_CAPACITY,
    DISK_GROUP_USED_CAPACITY,
    DISK_GROUP_PROVISIONED_CAPACITY,
    CLONE_DISKS,
    DISK_ACCESS,
    LAST_UPDATED,
    COMMENTS
}
