/*
 * Lists the host modes a disk presentation path can be set to, mostly named after host operating
 * systems, plus UNKNOWN.
 */
package com.hp.asi.core.api.array.enums;

public enum ArrayPresentationHostMode {
    AIX,
    CUSTOM,
    HIUX,
    HP,
    HPTRU64,
    HPUX,
    LINUX,
    MACOSX,
    NET_WARE,
    OPEN_VMS,
    RESERVED,
    SEQUENT,
    SOLARIS,
    STANDARD,
    TRU64,
    UNKNOWN,
    UVM,
    VMS,
    VMWARE,
    VMWARE_EXTENSION,
    WINDOWS,
    WINDOWS_EXTENSION,
    WINDOWS2008,
    WINDOWSLONGHORN
}
