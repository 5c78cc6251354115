package com.hp.asi.core.api.operational;

/**
 * A plug-in's operations facade; registered in FactoryAccess.
 */
public interface Operations
{
}
