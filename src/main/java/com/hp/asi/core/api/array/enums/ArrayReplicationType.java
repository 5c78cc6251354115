/*
 * Lists replication kinds a disk copy can have, such as snapshots, clones and remote copies, plus
 * UNKNOWN.
 */
package com.hp.asi.core.api.array.enums;

public enum ArrayReplicationType {
    BUSINESS_COPY,
    MIRROR_CLONE,
    SNAPCLONE,
    SNAPSHOT_FULLY_ALLOCATED,
    SNAPSHOT_ON_DEMAND,
    SNAPSHOT,
    CONTINUOUS_ACCESS, /* Only for XP? */
    REMOTE_COPY,
    REMOTE_COPY_SCHEDULED,
    UNKNOWN
}
