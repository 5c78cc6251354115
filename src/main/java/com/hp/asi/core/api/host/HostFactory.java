package com.hp.asi.core.api.host;

import com.hp.asi.core.api.host.enums.HostOperatingSystem;

import java.util.List;

/**
 * A plug-in's access to hosts of the operating systems it supports; registered in FactoryAccess.
 */
public interface HostFactory
{
    List<HostOperatingSystem> getSupportedSystems();

    String getPhysicalHostname(String hostName, String username, String password)
        throws HostCommunicationException;

    /**
     * @return The host, or null when it does not exist.
     */
    Host getHost(String physicalHostName) throws HostCommunicationException;
}
