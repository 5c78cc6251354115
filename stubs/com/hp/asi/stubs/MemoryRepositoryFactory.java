/*
 * Stand-in for the repository plug-in: keeps the most recent populate duration in memory.
 */
package com.hp.asi.stubs;

import com.hp.asi.core.api.repository.RepositoryFactory;

public class MemoryRepositoryFactory implements RepositoryFactory
{
    private volatile long mostRecentDuration = -1;

    @Override
    public long getMostRecentDuration()
    {
        return mostRecentDuration;
    }

    @Override
    public void updateMostRecentDuration(long duration)
    {
        mostRecentDuration = duration;
    }
}
