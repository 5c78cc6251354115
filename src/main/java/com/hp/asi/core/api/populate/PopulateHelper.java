/*
 * Coordinates background population runs over a fixed list of populatable factories: a full
 * prepopulate, a full repopulate, and partial repopulates keyed by identifier. Each start call
 * asks the Populate utility for a PopulateThread and starts a PopulateMonitor, which joins that
 * thread and then calls populateDone. populateDone commits or cancels the factory results, records
 * timing statistics for full runs, and clears the thread slots. Full runs are guarded by this
 * object's monitor and are refused while a prepopulate or repopulate is in the RUNNING state.
 * Partial runs are guarded by partialLock and are refused when any of their identifiers is already
 * in use.
 */
package com.hp.asi.core.api.populate;

import com.hp.asi.core.impl.operational.FactoryAccess;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PopulateHelper {

    private final Populate populate; // utility to do the populating

    /**
     * A read-only view whose order matters: populateDone pairs entry i with entry i of each
     * per-identifier factory list built in startPartialPopulate.
     */
    private final List<Populatable<?>> populatableFactories;

    // prepopulation data
    private PopulateThread prepopulateThread;

    // repopulation data
    private PopulateThread repopulateThread;

    // partial population data
    private Map<String, PopulateThread> partialPopulateThreads;

    /**
     * Maps each identifier of a partial request to that request's factory list, where entry i
     * belongs to populatableFactories entry i; all identifiers of one request share the same list.
     */
    private Map<String, List<Object>> partialPopulateFactories;

    /**
     * Guards both partial maps. populateDone takes it while already holding this object's monitor,
     * so code holding partialLock must not then wait for that monitor.
     */
    private final Object partialLock = new Object();

    /**
     * Scales the last full-run duration into the estimate: a last run of 100000 gives an estimated
     * total of 110000.
     */
    private final static double WEIGHTING_FACTOR = 1.1;

    /**
     * Set only when a prepopulate or repopulate finishes without being cancelled.
     */
    private Date lastPopulateCompletionTime = null;

    /**
     * The elapsed time of the last uncancelled full run, as reported by
     * PopulateThread.getElapsedTime, or null when none is known.
     */
    private Long mostRecentDuration = null;

    public PopulateHelper(Populate populate, List<Populatable<?>> populatableFactories) {
        this.populate = populate;
        this.populatableFactories = Collections.unmodifiableList(populatableFactories);
        this.prepopulateThread = null;
        this.repopulateThread = null;
        this.partialPopulateThreads = new HashMap<String, PopulateThread>();
        this.partialPopulateFactories = new HashMap<String, List<Object>>();
        // The repository keeps the previous duration across helper instances. There, -1 means none
        // has been recorded; it maps to null, so getPopulateInfo reports an estimate of -1.
        long duration = FactoryAccess.getInstance().getRepositoryFactory().getMostRecentDuration();
        if (duration == -1) {
            this.mostRecentDuration = null;
        } else {
            this.mostRecentDuration = duration;
        }
    }

    /**
     * Returns false without starting anything while a full run is RUNNING. Full runs pass null
     * identifiers to populate, while partial runs pass their ids.
     */
    public synchronized boolean startPrepopulate() {
        if (isNonPartialPopulateInProgress()) {
            return false;
        }

        prepopulateThread = populate.populate(populatableFactories, null);
        // The PopulateMonitor waits for the run to end on its own thread and then calls
        // populateDone, so this call returns while the run goes on.
        new PopulateMonitor(prepopulateThread, true, false, false).start();
        return true;
    }

    /**
     * Each populatable's startRepopulate supplies the object that populate works on. Those results
     * are committed through commitRepopulate in populateDone once the monitor sees the run end.
     */
    public synchronized boolean startRepopulate() {
        if (isNonPartialPopulateInProgress()) {
            return false;
        }

        List<Object> repopulatePopulatableFactories = new ArrayList<Object>(
                populatableFactories.size());
        for (Populatable<?> populatable : populatableFactories) {
            repopulatePopulatableFactories.add(populatable.startRepopulate());
        }
        repopulateThread = populate.populate(repopulatePopulatableFactories, null);
        new PopulateMonitor(repopulateThread, false, true, false).start();
        return true;
    }

    /**
     * Returns at once when no repopulate is recorded. Otherwise, interrupts are caught and the
     * join is retried, so the method returns only after the thread has ended.
     */
    public void waitForRepopulate() {
        // A local copy, since populateDone clears the field when the run ends.
        PopulateThread repopulateThread = this.repopulateThread;
        if (repopulateThread != null) {
            // Locking the thread object matches the monitor and the other waiters. join waits on
            // that same monitor, so the lock is released while waiting.
            synchronized (repopulateThread) {
                while (repopulateThread.isAlive()) {
                    try {
                        repopulateThread.join();
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    /**
     * Works as waitForRepopulate does, but for the prepopulate slot.
     */
    public void waitForPrepopulate() {
        PopulateThread prepopulateThread = this.prepopulateThread;
        if (prepopulateThread != null) {
            synchronized (prepopulateThread) {
                while (prepopulateThread.isAlive()) {
                    try {
                        prepopulateThread.join();
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    /**
     * Waits on each identifier's thread in turn and skips identifiers with no recorded partial
     * run. partialLock is held only for the lookup, never while joining.
     */
    public void waitForPartialPopulate(Collection<String> ids) {
        for (String id : ids) {
            PopulateThread thread;
            synchronized (partialLock) {
                thread = partialPopulateThreads.get(id);
            }
            if (thread != null) {
                synchronized (thread) {
                    while (thread.isAlive()) {
                        try {
                            thread.join();
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels the repopulate if one is recorded, otherwise the prepopulate, never both. Because
     * the slot is cleared here, populateDone later finds it empty or replaced and leaves it alone.
     */
    public synchronized void cancelPopulate() {
        if (repopulateThread != null) {
            repopulateThread.cancelPopulate();
            repopulateThread = null;
        } else if (prepopulateThread != null) {
            prepopulateThread.cancelPopulate();
            prepopulateThread = null;
        }
    }

    /**
     * Cancels any full run and then starts a repopulate, returning true whatever startRepopulate
     * returns.
     */
    public synchronized boolean restartPopulate() {
        cancelPopulate();
        startRepopulate();
        return true;
    }

    /**
     * Reports the repopulate when it is alive and not cancelled, otherwise the prepopulate under
     * the same test, otherwise an idle result with elapsed and remaining times of -1.
     */
    public PopulateInfo getPopulateInfo() {
        long continuousEstimatedTime;
        if (this.getMostRecentDuration() == null) {
            continuousEstimatedTime = -1;
        } else {
            // The cast truncates, so a last duration of 1001 gives an estimate of 1101.
            continuousEstimatedTime = (long) (this.getMostRecentDuration().longValue() * WEIGHTING_FACTOR);

        }
        // Local copies, since populateDone clears the fields when a run ends.
        PopulateThread repopulateThread = this.repopulateThread;
        PopulateThread prepopulateThread = this.prepopulateThread;

        // A cancelled thread may still be alive; skipping it lets a cancelled repopulate fall
        // through to the prepopulate or idle branch.
        if (repopulateThread != null && repopulateThread.isAlive()
                && !(PopulateState.CANCELED.equals(repopulateThread.getPopulateState()))) {
            PopulateState state = repopulateThread.getPopulateState();
            long elapsedTime = repopulateThread.getElapsedTime();
            long remainingTime = 0;
            // Only RUNNING computes a remainder, and other states keep 0. With an estimate of
            // 110000 and 30000 elapsed the remainder is 80000; it turns negative once a run
            // outlasts the estimate, or whenever the estimate is -1.
            switch (state) {
            case RUNNING:
                remainingTime = continuousEstimatedTime - elapsedTime;
                break;
            case COMPLETED:
                remainingTime = 0;
                break;
            }
            return new PopulateInfo(false, true, elapsedTime, remainingTime,
                    continuousEstimatedTime, lastPopulateCompletionTime);
        } else if (prepopulateThread != null && prepopulateThread.isAlive()
                && !(PopulateState.CANCELED.equals(prepopulateThread.getPopulateState()))) {
            PopulateState state = prepopulateThread.getPopulateState();
            long elapsedTime = prepopulateThread.getElapsedTime();
            long remainingTime = 0;
            switch (state) {
            case RUNNING:
                remainingTime = continuousEstimatedTime - elapsedTime;
                break;
            case COMPLETED:
                remainingTime = 0;
                break;
            }
            return new PopulateInfo(true, false, elapsedTime, remainingTime,
                    continuousEstimatedTime, lastPopulateCompletionTime);
        }

        else {
            return new PopulateInfo(false, false, -1, -1, continuousEstimatedTime,
                    lastPopulateCompletionTime);
        }

    }

    /**
     * Refuses the request when any identifier already has a partial run recorded. Each populatable
     * is asked for a partial factory in list order; if one answers null, the factories already
     * obtained are cancelled and the whole request is refused.
     */
    public boolean startPartialPopulate(Collection<String> ids) {

        synchronized (partialLock) {
            if (!Collections.disjoint(partialPopulateThreads.keySet(), ids)) {
                return false;
            }

            List<Populatable<?>> currentPartialPopulatable = new ArrayList<Populatable<?>>();
            List<Object> currentPartialPopulateFactories = new ArrayList<Object>(
                    populatableFactories.size());

            for (Populatable<?> populatable : populatableFactories) {
                Object factory = populatable.startPartialRepopulate(ids);
                if (factory != null) {
                    currentPartialPopulateFactories.add(factory);
                    currentPartialPopulatable.add(populatable);
                } else {
                    for (int i = 0; i < currentPartialPopulatable.size(); ++i) {
                        currentPartialPopulatable.get(i).cancelPartialRepopulate(
                                currentPartialPopulateFactories.get(i));
                    }
                    return false;
                }
            }

            // One thread serves every identifier of the request. Mapping each identifier to it and
            // to the shared factory list is what makes later overlapping requests fail.
            PopulateThread thread = populate.populate(
                    currentPartialPopulateFactories, ids);
            for (String id : ids) {
                partialPopulateThreads.put(id, thread);
                partialPopulateFactories.put(id, currentPartialPopulateFactories);
            }
            new PopulateMonitor(thread, false, false, true).start();
            return true;
        }
    }

    /**
     * Cancels only threads in the RUNNING state and ignores unknown identifiers; the result is
     * always true. Map entries are removed by populateDone when the thread ends, not here.
     */
    public boolean cancelPartialPopulate(Collection<String> ids) {
        synchronized (partialLock) {
            for (String id : ids) {
                PopulateThread thread = partialPopulateThreads.get(id);
                if (thread != null && PopulateState.RUNNING.equals(thread.getPopulateState())) {
                    thread.cancelPopulate();
                }
            }
        }
        return true;
    }

    /**
     * Several identifiers map to one thread, so each thread is reported once. Any thread whose
     * identifiers overlap those already reported is skipped; for example, ids a and b sharing a
     * thread give a single entry listing both.
     */
    public List<PartialPopulateInfo> getPartialPopulateInfo() {
        List<PartialPopulateInfo> rval = new ArrayList<PartialPopulateInfo>();
        Set<String> idsReported = new HashSet<String>();

        synchronized (partialLock) {
            for (PopulateThread t : partialPopulateThreads.values()) {
                Collection<String> ids = t.getIdentifiers();
                if (Collections.disjoint(idsReported, ids)) {
                    PartialPopulateInfo ppi = new PartialPopulateInfo(ids,
                            t.getPopulateState(), t.getElapsedTime());
                    rval.add(ppi);
                    idsReported.addAll(ids);
                }
            }
        }

        return rval;
    }

    /**
     * Only the RUNNING state counts, so a slot still holding a cancelled or completed thread does
     * not block a new full run.
     */
    private synchronized boolean isNonPartialPopulateInProgress() {
        if (prepopulateThread != null
                && PopulateState.RUNNING.equals(prepopulateThread.getPopulateState())) {
            return true;
        }
        else if (repopulateThread != null
                && PopulateState.RUNNING.equals(repopulateThread.getPopulateState())) {
            return true;
        }
        return false;
    }

    /**
     * One monitor runs per started population. Its three flags tell populateDone which kind of run
     * ended, and every caller sets exactly one of them.
     */
    private class PopulateMonitor extends Thread {

        private final PopulateThread populateThread;
        private final boolean prepopulate, repopulate, isPartial;

        public PopulateMonitor(PopulateThread populateThread, final boolean prepopulate,
                final boolean repopulate, final boolean isPartial) {
            this.populateThread = populateThread;
            this.prepopulate = prepopulate;
            this.repopulate = repopulate;
            this.isPartial = isPartial;
        }

        // waits for the populate thread to finish, then hands over the results
        @Override
        public void run() {
            // Interrupts are ignored, so populateDone is reached only after the populate thread
            // has ended.
            synchronized (populateThread) {
                while (populateThread.isAlive()) {
                    try {
                        populateThread.join();
                    } catch (InterruptedException e) {
                    }
                }
            }
            populateDone(populateThread, prepopulate, repopulate, isPartial);
        }
    }

    private final Long getMostRecentDuration() {
        return this.mostRecentDuration;
    }

    /**
     * Stores the duration both here and in the repository, which is where a later helper's
     * constructor reads it back.
     */
    private final void setMostRecentDuration(long duration) {
        this.mostRecentDuration = duration;
        FactoryAccess.getInstance().getRepositoryFactory().updateMostRecentDuration(duration);
    }

    /**
     * Runs on the monitor thread under this object's lock, taking partialLock as well for partial
     * runs. Prepopulate results need no commit step, while repopulate results are committed on
     * every populatable.
     */
    private synchronized void populateDone(PopulateThread thread, final boolean prepopulate,
            final boolean repopulate, final boolean isPartial) {

        if (!prepopulate) {

            if (repopulate) {
                for (Populatable<?> populatable : populatableFactories) {
                    populatable.commitRepopulate();
                }
            } else {
                // Every identifier of the request points at the same factory list, so the first
                // identifier is enough to find it. Entry i of that list is committed to
                // populatable i, or cancelled when the run was cancelled.
                synchronized (partialLock) {
                    String id = thread.getIdentifiers().iterator().next();
                    for (int i = 0; i < populatableFactories.size(); ++i) {
                        Populatable<?> populatable = populatableFactories.get(i);
                        List<Object> partialFactories = partialPopulateFactories.get(id);
                        // A missing list means no entry remains for this identifier; the
                        // populatables are then neither committed nor cancelled, and only a
                        // message is printed.
                        if (partialFactories != null) {
                            System.err.println("Success partial factories are not null: " + id
                                    + "of " + thread.getIdentifiers() + " in "
                                    + partialPopulateFactories);
                            if (PopulateState.CANCELED.equals(thread.getPopulateState())) {
                                populatable.cancelPartialRepopulate(partialFactories.get(i));
                            } else {
                                populatable.commitPartialRepopulate(partialFactories.get(i));
                            }
                        } else {
                            System.err.println("Why are partial factories null? " + id + "of "
                                    + thread.getIdentifiers() + " in " + partialPopulateFactories);
                        }
                    }
                }
            }

        }

        // Update the populate statistics only if the full run
        // wasn't cancelled.
        PopulateState populateState = thread.getPopulateState();
        // Prepopulates and repopulates update the statistics; partial durations are never
        // recorded.
        if (!PopulateState.CANCELED.equals(populateState)
                && (prepopulate || repopulate)) {
            lastPopulateCompletionTime = new Date();
            setMostRecentDuration(thread.getElapsedTime());

        }

        // Removing the partial entries is what lets startPartialPopulate accept these identifiers
        // again. A full-run slot is cleared only while it still holds this thread, since a
        // restart may already have put a new one there.
        if (prepopulate) {
            if (prepopulateThread == thread) {
                prepopulateThread = null;
            }
        } else if (repopulate) {
            if (repopulateThread == thread) {
                repopulateThread = null;
            }
        } else {
            synchronized (partialLock) {
                for (String id : thread.getIdentifiers()) {
                    partialPopulateThreads.remove(id);
                    partialPopulateFactories.remove(id);
                }
            }
        }
    }

}
