package com.hp.asi.core.api.invocation;

/**
 * A plug-in's remote invocation technique; registered in FactoryAccess.
 */
public interface InvocationFactory
{
}
