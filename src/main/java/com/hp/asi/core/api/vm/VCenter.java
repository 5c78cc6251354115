package com.hp.asi.core.api.vm;

/**
 * A virtualization manager object, as a virtualization plug-in reports it.
 */
public interface VCenter
{
}
