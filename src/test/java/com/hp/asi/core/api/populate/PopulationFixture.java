package com.hp.asi.core.api.populate;

import com.hp.asi.core.impl.operational.FactoryAccess;
import com.hp.asi.stubs.MemoryRepositoryFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * A Populate whose runs wait for open() and then fill each factory that is a list, and a
 * Populatable over such lists, for the tests.
 */
public class PopulationFixture implements Populate {

    /**
     * A count of one: a single countDown opens the gate for good, so later runs pass await at
     * once.
     */
    private final CountDownLatch gate = new CountDownLatch(1);

    /**
     * Written by whichever thread calls populate and read by the test thread; volatile makes the
     * latest write visible.
     */
    volatile PopulateThread lastThread;

    public PopulationFixture(boolean open) {
        FactoryAccess.getInstance().registerFactory(new MemoryRepositoryFactory());
        if (open) {
            open();
        }
    }

    public void open() {
        gate.countDown();
    }

    @Override
    @SuppressWarnings("unchecked")
    public PopulateThread populate(final List<?> factories, Collection<String> ids) {
        lastThread = new PopulateThread(ids, new Runnable() {
            @Override
            public void run() {
                try {
                    gate.await();
                    // The fixed sleep gives every finished run a duration of at least 20 ms, which
                    // the tests rely on.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupt, as from a cancel, ends the run without touching any factory.
                    return;
                }
                // Factories that are not lists are skipped, and each list gets one marker per run.
                for (Object factory : factories) {
                    if (factory instanceof List) {
                        ((List<Object>) factory).add("populated");
                    }
                }
            }
        });
        lastThread.start();
        return lastThread;
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Ten-second limit. Past it, an AssertionError fails the calling test.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out");
            }
            Thread.sleep(10);
        }
    }

    public static class Cache implements Populatable<List<Object>> {

        /**
         * When false, startPartialRepopulate returns null, standing for a populatable that cannot
         * start a partial run.
         */
        final boolean canStartPartial;
        /**
         * These two fields are volatile because test threads poll them while run threads write
         * them.
         */
        volatile List<Object> repopulateFactory;
        volatile int repopulateCommits;
        /**
         * These lists are only written inside the synchronized methods, so readers on other
         * threads lock the cache too.
         */
        final List<Object> partialFactories = new ArrayList<Object>();
        final List<Object> partialCommits = new ArrayList<Object>();
        final List<Object> partialCancels = new ArrayList<Object>();

        public Cache(boolean canStartPartial) {
            this.canStartPartial = canStartPartial;
        }

        public int getRepopulateCommits() {
            return repopulateCommits;
        }

        @Override
        public List<Object> startRepopulate() {
            // Each full run gets a new list, which replaces the one kept from the previous run.
            repopulateFactory = new ArrayList<Object>();
            return repopulateFactory;
        }

        @Override
        public void commitRepopulate() {
            repopulateCommits++;
        }

        @Override
        public synchronized List<Object> startPartialRepopulate(Collection<String> ids) {
            if (!canStartPartial) {
                return null;
            }
            List<Object> factory = new ArrayList<Object>();
            partialFactories.add(factory);
            return factory;
        }

        @Override
        public synchronized void cancelPartialRepopulate(Object factory) {
            partialCancels.add(factory);
        }

        @Override
        public synchronized void commitPartialRepopulate(Object factory) {
            partialCommits.add(factory);
        }
    }
}
