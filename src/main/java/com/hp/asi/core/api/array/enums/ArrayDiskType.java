/*
 * Lists disk kinds; each name starts with a product family prefix followed by the volume kind,
 * such as snapshot, clone, remote copy or standard volume, and only one family has an unknown
 * kind.
 */
package com.hp.asi.core.api.array.enums;

public enum ArrayDiskType {
    HP_EVA_CONTINUOUS_ACCESS,
    HP_EVA_CONTAINER,
    HP_EVA_MIRROR_CLONE,
    HP_EVA_SNAPCLONE,
    HP_EVA_SNAPCLONE_IN_PROGRESS,
    HP_EVA_SNAPSHOT_FULLY_ALLOCATED,
    HP_EVA_SNAPSHOT_ON_DEMAND,
    HP_EVA_VDISK,
    HP_LHN_VOLUME,
    HP_LHN_SNAPSHOT,
    HP_LHN_REMOTECOPY,
    HP_MSA_STANDARD,
    HP_MSA_SNAPSHOT,
    HP_MSA_MASTER,
    HP_XP_CONTINUOUS_ACCESS,
    HP_XP_BUSINESS_COPY,
    HP_XP_SNAPSHOT,
    HP_XP_INTERNAL_VOLUME,
    HP_XP_VIRTUAL_VOLUME,
    HP_XP_THIN_PROVISIONED_VOLUME,
    HP_XP_EXTERNAL_VOLUME,
    HP_XP_COMMAND_DEVICE,
    HP_XP_UNKNOWN_VOLUME
}
