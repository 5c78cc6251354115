/*
 * Lists SCSI product identifiers that an array device can report.
 */
package com.hp.asi.core.api.array.enums;

public enum ArraySCSIProductId {
    HSV100,
    HSV200,
    HSV210,
    HSV300,
    HSV400,
    HSV450,
    HSV340,
    HSV360,
    LEFTHAND
}
