/*
 * Lists SCSI vendor identifiers that an array device can report.
 */
package com.hp.asi.core.api.array.enums;

public enum ArraySCSIVendorId {
    HP,
    LEFTHAND
}
