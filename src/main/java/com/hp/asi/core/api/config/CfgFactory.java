package com.hp.asi.core.api.config;

/**
 * A plug-in's access to the core's configuration data; registered in FactoryAccess.
 */
public interface CfgFactory
{
}
