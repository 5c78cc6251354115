/*
 * Names the queryable properties of a managed array, such as identifier, server and pool ids.
 */
package com.hp.asi.core.api.array.attributes;

public enum ManagedArrayAttribute {
    ARRAY_NAME,
    ARRAY_IDENTIFIER,
    MANAGEMENT_SERVER_NAME,
    ACTIVELY_MANAGED,
    ARRAY_TYPE,
    ARRAY_STORAGE_POOL_IDS;
}
