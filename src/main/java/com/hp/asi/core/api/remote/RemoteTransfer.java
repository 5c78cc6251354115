package com.hp.asi.core.api.remote;

/**
 * A plug-in's copy to or from a host or array; registered in FactoryAccess.
 */
public interface RemoteTransfer
{
}
