/*
 * Keys the properties a requested disk can carry, from naming, RAID and size to target placement
 * and remote copy settings.
 */
package com.hp.asi.core.api.array;

/**
 * Allows to determine the type of disk property
 */
public enum DiskPropertyType {
    SUGGESTED_NAME,
    RAID,
    DISK_GROUP,
    TARGET_LUN,
    USE_CONSISTENCY_GROUP,
    DISK_SIZE,
    SUGGESTED_COMMENTS,
    TARGET_ARRAY,
    SUGGESTED_REMOTE_COPY_LOCAL_SNAPSHOT_NAME,
    SUGGESTED_REMOTE_COPY_REMOTE_SNAPSHOT_NAME,
    REMOTE_COPY_SCHEDULE_FREQUENCY_PERIOD,
    REMOTE_COPY_SCHEDULE_RETENTION_PERIOD,
}
