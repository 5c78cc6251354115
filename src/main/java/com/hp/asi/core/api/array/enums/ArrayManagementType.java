package com.hp.asi.core.api.array.enums;

/**
 * How an array is managed by its management server. ManagedArray counts NA as active.
 */
public enum ArrayManagementType
{
    ACTIVE, PASSIVE, NA
}
