package com.hp.asi.core.api.remote;

/**
 * A plug-in's remote execution technique; registered in FactoryAccess.
 */
public interface RemoteExecutionFactory
{
}
