package com.hp.asi.core.api.array;

/**
 * An array as a plug-in reports it. ManagedArray is the one the core itself builds.
 */
public interface Array
{
}
