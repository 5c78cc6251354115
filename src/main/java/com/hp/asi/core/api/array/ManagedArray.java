/*
 * Holds one storage array's identity, display name, managing server, management mode, type and
 * storage pools as a serializable value with setters for most fields. The full constructor pairs
 * pool ids with pool names by position into a map. The no-argument constructor leaves every field
 * null, so a caller using it must set the management mode before asking whether the array is
 * actively managed.
 */
package com.hp.asi.core.api.array;

import com.hp.asi.core.api.array.enums.ArrayManagementType;
import com.hp.asi.core.api.array.enums.ArrayType;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ManagedArray implements Array, Serializable {
    private static final long serialVersionUID = 1L;
    private String arrayIdentifier;
    private String displayName;
    private String managementServer;
    private ArrayManagementType activeManaged;
    private ArrayType arrayType;
    
    private List<String> storagePoolIds;

    /**
     * Built only by the full constructor, mapping each pool id to the name at the same index, and
     * never updated afterwards.
     */
    private Map<String, String> storagePoolIdsAndNames;

    public void setArrayType(final ArrayType arrayType) {
        this.arrayType = arrayType;
    }

    public ManagedArray(final String managementServer, final String arrayIdentifier,
                        String displayName, final ArrayManagementType activeManaged, final ArrayType arrayType,
                        final List<String> storagePoolIds, final List<String> storagePoolNames) {
        this.arrayIdentifier = arrayIdentifier;
        this.displayName = displayName;
        this.managementServer = managementServer;
        this.activeManaged = activeManaged;
        this.arrayType = arrayType;
        // The caller's list reference is kept, so later changes to that list show through
        // getStoragePoolIds but not in the id-to-name map.
        this.storagePoolIds = storagePoolIds;
        this.storagePoolIdsAndNames = new HashMap<String, String>();
        // Pairing runs only when both lists are given. Names must have at least as many entries as
        // ids, or get throws IndexOutOfBoundsException. A repeated id keeps the name from its last
        // position; for example, ids [a, a] with names [x, y] map a to y.
        if (storagePoolIds != null && storagePoolNames != null) {
            for (int i = 0; i < storagePoolIds.size(); i++) {
                //CHECKSTYLE:OFF
                this.storagePoolIdsAndNames.put(storagePoolIds.get(i), storagePoolNames.get(i));
                //CHECKSTYLE:ON
            }
        }
    }

    public String getDisplayName() {
        return this.displayName;
    }
    
    /**
     * Returns the array identifier.
     */
    public String getName() {
        return arrayIdentifier;
    }
    
    public String getArrayIdentifier() {
        return this.arrayIdentifier;
    }

    public String getManagementServer() {
        return this.managementServer;
    }

    public boolean isActivelyManaged() {
        // Switching on a null mode, as left by the no-argument constructor, throws
        // NullPointerException; NA counts as actively managed, the same as ACTIVE.
        switch (this.activeManaged) {
        case ACTIVE:
            return true;
        case PASSIVE:
            return false;
        case NA:
            return true;
        default:
            assert false : "Unexpected ArrayManagementType";
            return false;
        }
    }

    public ArrayType getArrayType() {
        return this.arrayType;
    }

    public List<String> getStoragePoolIds() {
        // Null only after the no-argument constructor, in which case an empty immutable list is
        // returned; otherwise the stored list itself is returned.
        if (this.storagePoolIds == null) {
            return Collections.emptyList();
        }
        return this.storagePoolIds;
    }

    public Map<String, String> getStoragePoolIdsAndNames() {
        if (this.storagePoolIdsAndNames == null) {
            return Collections.emptyMap();
        }
        return this.storagePoolIdsAndNames;
    }

    /**
     * Maps true to ACTIVE and false to PASSIVE, so this setter never yields NA; setActiveManaged
     * is the way to set that.
     */
    public void setActivelyManaged(final boolean activelyManaged) {
        if (activelyManaged) {
            this.activeManaged = ArrayManagementType.ACTIVE;
        } else {
            this.activeManaged = ArrayManagementType.PASSIVE;
        }
    }

    public ManagedArray() {
        activeManaged = null;
        this.arrayIdentifier = null;
        this.displayName = null;
        this.managementServer = null;
        this.arrayType = null;
    }

    public void setArrayIdentifier(final String arrayIdentifier) {
        this.arrayIdentifier = arrayIdentifier;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public void setManagementServer(final String managementServer) {
        this.managementServer = managementServer;
    }

    public void setActiveManaged(final ArrayManagementType activeManaged) {
        this.activeManaged = activeManaged;
    }
}
