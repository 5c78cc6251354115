package com.hp.asi.core.api.repository;

/**
 * A plug-in's access to the central repository; registered in FactoryAccess.
 */
public interface RepositoryFactory
{
    /**
     * @return The duration in ms of the most recent full populate, or -1 when none is stored.
     */
    long getMostRecentDuration();

    void updateMostRecentDuration(long duration);
}
