package com.hp.asi.core.api.array;

/**
 * A plug-in's access to one type of storage array; registered in FactoryAccess.
 */
public interface ArrayFactory
{
}
