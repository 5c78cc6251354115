package com.hp.asi.core.api.database;

/**
 * A plug-in's access to one type of database; registered in FactoryAccess.
 */
public interface DatabaseFactory
{
}
