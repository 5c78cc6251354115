package com.hp.asi.core.api.sap;

/**
 * A plug-in's access to one type of SAP system; registered in FactoryAccess.
 */
public interface SAPFactory
{
}
