/*
 * Holds the identifiers, state and elapsed time of one partial run as plain values. They can be
 * passed on or serialized after the run's thread has moved on or ended.
 */
package com.hp.asi.core.api.populate;

import java.io.Serializable;
import java.util.Collection;

/**
 * Serializable snapshot of one partial run, as built by PopulateHelper.getPartialPopulateInfo.
 */
public class PartialPopulateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Collection<String> identifiers;
    private PopulateState populateState;
    private long elapsedTime;

    /**
     * The identifiers collection is kept by reference, so later changes to it show here.
     */
    public PartialPopulateInfo(Collection<String> identifiers, PopulateState populateState,
            long elapsedTime) {
        this.identifiers = identifiers;
        this.populateState = populateState;
        this.elapsedTime = elapsedTime;
    }

    public Collection<String> getIdentifiers() {
        return identifiers;
    }

    public PopulateState getPopulateState() {
        return populateState;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    @Override
    public String toString() {
        return "Partial populate of " + identifiers + ": " + populateState + ", elapsedTime="
                + elapsedTime;
    }
}
