package com.hp.asi.core.api.populate;

import java.util.Collection;

/**
 * A thread that does one populate run. It is RUNNING until its work ends, then COMPLETED, or
 * CANCELED once cancelPopulate was called.
 */
public class PopulateThread extends Thread {

    private final Collection<String> identifiers;

    private final Runnable work;

    private final long startTime = System.currentTimeMillis();

    private volatile long endTime = -1;

    private volatile PopulateState populateState = PopulateState.RUNNING;

    /**
     * @param identifiers the identifiers of a partial run, or null for a full run
     * @param work the populating, which should stop when the thread is interrupted
     */
    public PopulateThread(Collection<String> identifiers, Runnable work) {
        this.identifiers = identifiers;
        this.work = work;
    }

    @Override
    public void run() {
        try {
            work.run();
        } finally {
            endTime = System.currentTimeMillis();
            synchronized (this) {
                if (populateState == PopulateState.RUNNING) {
                    populateState = PopulateState.COMPLETED;
                }
            }
        }
    }

    public PopulateState getPopulateState() {
        return populateState;
    }

    /**
     * Marks a running run CANCELED and interrupts its work.
     */
    public void cancelPopulate() {
        synchronized (this) {
            if (populateState == PopulateState.RUNNING) {
                populateState = PopulateState.CANCELED;
            }
        }
        interrupt();
    }

    /**
     * @return the ms since the run began, fixed when it ends
     */
    public long getElapsedTime() {
        long end = endTime;
        return (end == -1 ? System.currentTimeMillis() : end) - startTime;
    }

    public Collection<String> getIdentifiers() {
        return identifiers;
    }
}
