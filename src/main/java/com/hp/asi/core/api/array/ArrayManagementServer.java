/*
 * Defines what a server that manages storage arrays must offer: its name and address, its arrays
 * in full or split by active and passive management, attribute queries, and a call to mark arrays
 * as actively managed.
 */
package com.hp.asi.core.api.array;

import com.hp.asi.core.api.array.attributes.ArrayManagementServerAttribute;

import java.util.List;
import java.util.Map;

public interface ArrayManagementServer {
    String getServerName();

    String getServerIP();

    /**
     * Implementations may refuse this with UnsupportedOperationException, which the active and
     * passive listings do not declare.
     */
    List<? extends Array> getAllManagedArrays() 
            throws UnsupportedOperationException, ArrayCommunicationException, LicenseValidationException;
    
    List<? extends Array> getActiveArrays() throws ArrayCommunicationException, LicenseValidationException;
    
    List<? extends Array> getPassiveArrays() throws ArrayCommunicationException, LicenseValidationException;

    Map<ArrayManagementServerAttribute, List<String>> queryAttributes(List<ArrayManagementServerAttribute> attributes)
            throws ArrayCommunicationException;
    
    List<ArrayManagementServerAttribute> getSupportedAttributes();

    void activeManageArrays(List<? extends Array> arrays);
}
