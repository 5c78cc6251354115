package com.hp.asi.core.api.license;

/**
 * A plug-in's licence validation; registered in FactoryAccess.
 */
public interface LicenseValidationFactory
{
}
