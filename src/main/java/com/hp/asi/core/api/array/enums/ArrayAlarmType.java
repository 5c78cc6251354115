/*
 * Lists array alarm kinds, each fixed at declaration to a health level and an alarm category that
 * callers read through the two getters. In each paired kind, the milder member, a warning,
 * almost-full or degraded state, maps to DEGRADED, and the severe one maps to FAILED. An
 * unreachable array manager maps to UNKNOWN.
 */
package com.hp.asi.core.api.array.enums;

public enum ArrayAlarmType {

    /**
     * Fill-level alarms on storage pools and thin volumes use SPACECAPACITY; every other kind uses
     * OBJECT.
     */
    STORAGE_POOL_CAPACITY_WARNING(ArrayHealth.DEGRADED, ArrayAlarmCategory.SPACECAPACITY),
    STORAGE_POOL_CAPACITY_CRITICAL(ArrayHealth.FAILED, ArrayAlarmCategory.SPACECAPACITY),
    
    STORAGE_POOL_STATUS_DEGRADED(ArrayHealth.DEGRADED, ArrayAlarmCategory.OBJECT),
    STORAGE_POOL_STATUS_FAILED(ArrayHealth.FAILED, ArrayAlarmCategory.OBJECT),
    
    VOLUME_MAX_SNAPSHOTS_REACHED(ArrayHealth.DEGRADED, ArrayAlarmCategory.OBJECT),
    VOLUME_STATUS_DEGRADED(ArrayHealth.DEGRADED, ArrayAlarmCategory.OBJECT),
    VOLUME_STATUS_FAILED(ArrayHealth.FAILED, ArrayAlarmCategory.OBJECT),

    THP_VOLUME_ALMOST_FULL(ArrayHealth.DEGRADED, ArrayAlarmCategory.SPACECAPACITY),
    THP_VOLUME_FULL(ArrayHealth.FAILED, ArrayAlarmCategory.SPACECAPACITY),
    
    FC_PORT_DEGRADED(ArrayHealth.DEGRADED, ArrayAlarmCategory.OBJECT),
    FC_PORT_FAILED(ArrayHealth.FAILED, ArrayAlarmCategory.OBJECT),
    
    ARRAY_MANAGER_NOT_REACHABLE(ArrayHealth.UNKNOWN, ArrayAlarmCategory.OBJECT),
    ARRAY_STATUS_DEGRADED(ArrayHealth.DEGRADED, ArrayAlarmCategory.OBJECT),
    ARRAY_STATUS_FAILED(ArrayHealth.FAILED, ArrayAlarmCategory.OBJECT),
    ARRAY_CONTROLLER_DEGRADED(ArrayHealth.DEGRADED, ArrayAlarmCategory.OBJECT),
    ARRAY_CONTROLLER_FAILED(ArrayHealth.FAILED, ArrayAlarmCategory.OBJECT),
    ARRAY_FRONTEND_PROCESSOR_DEGRADED(ArrayHealth.DEGRADED, ArrayAlarmCategory.OBJECT),
    ARRAY_FRONTEND_PROCESSOR_FAILED(ArrayHealth.FAILED, ArrayAlarmCategory.OBJECT);

    private final ArrayAlarmCategory category;
    private final ArrayHealth health;

    private ArrayAlarmType(final ArrayHealth health,
            final ArrayAlarmCategory category) {

        this.health = health;
        this.category = category;
    }

    public ArrayAlarmCategory getCategory() {
        return category;
    }

    /**
     * Returns the detailed level, such as DEGRADED; calling getCategory on that level in
     * ArrayHealth folds it to WARNING.
     */
    public ArrayHealth getHealth() {
        return health;
    }
}
