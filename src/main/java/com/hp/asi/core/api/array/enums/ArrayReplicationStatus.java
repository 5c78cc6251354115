package com.hp.asi.core.api.array.enums;

public enum ArrayReplicationStatus {
    // These values reflects the replication status for both in XP and EVA arrays
    // If required, then we may use lists of values that reflects the status for
    // replication participants.
    SMPLEX,
    /**
     * valueOf lookups must use these exact spellings, including SMPLEX above.
     */
    COPY,
    PAIR,
    SUSPEND,
    SUSPEND_COPY,
    SUSPEND_ERROR,
    DUB,
    REVERSE_COPY,
    SIDEFILE_30_OVER,
    SIDEFILE_OVER_SUSPEND,
    SVOL_SWAP,
    NORMAL,
    SYNCHING,
    SYNCHED,
    FRACTURED,
    COPYING,
    FULLCOPY,
    LOCKED,
    DEGRADED,
    NON_RECOVERABLE_ERROR,
    UNKNOWN
}
