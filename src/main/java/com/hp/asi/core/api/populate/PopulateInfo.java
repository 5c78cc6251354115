/*
 * Holds a serializable snapshot of population progress: which full run, if any, is active, its
 * elapsed and remaining time, the total estimate, and when the last uncancelled full run finished.
 * All fields are set in the constructor alone, and toString labels the kind of run.
 */
package com.hp.asi.core.api.populate;

import java.io.Serializable;
import java.util.Date;

public class PopulateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean isRepopulating, isPrepopulating;
    private long remainingTime, elapsedTime, totalEstimatedTime;
    private Date lastPopulateCompletionTime;

    /**
     * Takes the prepopulating flag first, unlike the field declaration. Idle snapshots carry -1
     * for both elapsed and remaining time.
     */
    public PopulateInfo(boolean isPrepopulating, boolean isRepopulating, long elapsedTime,
            long remainingTime, long totalEstimatedTime, Date lastPopulateCompletionTime) {
        this.isPrepopulating = isPrepopulating;
        this.isRepopulating = isRepopulating;
        this.elapsedTime = elapsedTime;
        this.remainingTime = remainingTime;
        this.totalEstimatedTime = totalEstimatedTime;
        this.lastPopulateCompletionTime = lastPopulateCompletionTime;
    }

    public boolean isRepopulating() {
        return isRepopulating;
    }

    public boolean isPrepopulating() {
        return isPrepopulating;
    }

    /**
     * Can be negative when a run outlasts its estimate or when no estimate exists, since the
     * remainder is the estimate minus elapsed time.
     */
    public long getRemainingTime() {
        return remainingTime;
    }

    public long getElapsedTime() {
        return elapsedTime;

    }

    /**
     * Null until a prepopulate or repopulate has completed without being cancelled.
     */
    public Date getLastPopulateCompletionTime() {
        return lastPopulateCompletionTime;
    }

    /**
     * -1 when no previous full-run duration is known; otherwise that duration scaled by 1.1 and
     * truncated.
     */
    public long getTotalEstimatedTime() {
        return totalEstimatedTime;

    }

    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer();
        if (isPrepopulating) {
            buff.append("Prepopulating: ");
        } else if (isRepopulating) {
            buff.append("Repopulating: ");
        } else {
            buff.append("Not populating: ");
        }
        buff.append("elapsedTime=");
        buff.append(elapsedTime);
        buff.append(", remainingTime=");
        buff.append(remainingTime);
        buff.append(", totalEstimatedTime=");
        buff.append(totalEstimatedTime);
        buff.append(", lastPopulateCompletionTime=");
        buff.append(lastPopulateCompletionTime);
        return buff.toString();
    }
}
