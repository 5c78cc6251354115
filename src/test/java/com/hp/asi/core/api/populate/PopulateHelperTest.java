/*
 * Exercises PopulateHelper's prepopulate, repopulate and partial runs against PopulationFixture,
 * whose runs block until open() and then add "populated" to each list factory. Each test builds a
 * helper over one or two Cache populatables, starts runs, and polls with waitUntil, because
 * commits reach the caches on other threads. The tests check that overlapping full runs and
 * partial runs sharing an id are refused, that commits or cancels reach the populatables, and that
 * the run duration and time estimate come from the repository factory in FactoryAccess. The rule's
 * 30-second timeout bounds each test.
 */
package com.hp.asi.core.api.populate;

import static com.hp.asi.core.api.populate.PopulationFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.asi.core.api.repository.RepositoryFactory;
import com.hp.asi.core.impl.operational.FactoryAccess;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class PopulateHelperTest {

    @Rule
    public Timeout timeout = Timeout.seconds(30);

    /**
     * Both caches accept partial runs. JUnit creates a new test instance per method, so every test
     * starts with empty caches.
     */
    private final PopulationFixture.Cache first = new PopulationFixture.Cache(true);
    private final PopulationFixture.Cache second = new PopulationFixture.Cache(true);

    /**
     * The varargs caches are turned into the Populatable<?> list the helper's constructor takes.
     */
    private static PopulateHelper helper(PopulationFixture populate, PopulationFixture.Cache... caches) {
        return new PopulateHelper(populate, Arrays.<Populatable<?>>asList(caches));
    }

    /**
     * A run counts as finished once populate info reports a last completion time; until then that
     * time is null.
     */
    private static Callable<Boolean> completed(final PopulateHelper helper) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return helper.getPopulateInfo().getLastPopulateCompletionTime() != null;
            }
        };
    }

    @Test
    public void prepopulateThenRepopulateCommitAndStoreDuration() throws Exception {
        RepositoryFactory repository = FactoryAccess.getInstance().getRepositoryFactory();
        final PopulateHelper helper = helper(new PopulationFixture(true), first, second);
        // Setting -1 first means the later check of at least 20 can only pass on a duration stored
        // by this prepopulate, whose fixture run sleeps 20 ms after the gate.
        repository.updateMostRecentDuration(-1);

        assertTrue(helper.startPrepopulate());
        waitUntil(completed(helper));
        assertTrue(repository.getMostRecentDuration() >= 20);

        // waitForRepopulate returns before the commit is certain to be seen, so the commit counts
        // are then polled.
        assertTrue(helper.startRepopulate());
        helper.waitForRepopulate();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.getRepopulateCommits() == 1 && second.getRepopulateCommits() == 1;
            }
        });
        // The list handed out by startRepopulate is the one the run filled, so it holds exactly
        // one "populated" entry.
        assertEquals(Collections.singletonList("populated"), first.repopulateFactory);
    }

    @Test
    public void populateInfoReportsRunningRunThenCompletionAndEstimate() throws Exception {
        // The gate starts closed, so the run stays blocked until open() and can be inspected while
        // it runs.
        PopulationFixture populate = new PopulationFixture(false);
        PopulateHelper helper = helper(populate, first);

        assertTrue(helper.startRepopulate());
        // While a repopulate is running, a prepopulate is refused.
        assertFalse(helper.startPrepopulate());
        Thread.sleep(30);
        PopulateInfo running = helper.getPopulateInfo();
        assertTrue(running.isRepopulating());
        // Elapsed time counts from the start, so after the 30 ms sleep it is at least 30.
        assertTrue(running.getElapsedTime() >= 30);

        populate.open();
        waitUntil(completed(helper));
        PopulateInfo done = helper.getPopulateInfo();
        assertFalse(done.isRepopulating());
        // Once finished, elapsed time reads -1, and the estimate is the stored duration times 1.1,
        // cut to a long. For example, 55 ms gives 60.5, which becomes 60.
        assertEquals(-1, done.getElapsedTime());
        long duration = FactoryAccess.getInstance().getRepositoryFactory().getMostRecentDuration();
        // At least 50: 30 ms slept before open(), plus the fixture's 20 ms after the gate.
        assertTrue(duration >= 50);
        assertEquals((long) (duration * 1.1), done.getTotalEstimatedTime());
    }

    @Test
    public void partialRunCommitsEachFactoryAndRefusesOverlappingIds() throws Exception {
        PopulationFixture populate = new PopulationFixture(false);
        PopulateHelper helper = helper(populate, first, second);

        assertTrue(helper.startPartialPopulate(Arrays.asList("a", "b")));
        // "b" is in both id lists, so the second partial run is refused while the first one is
        // running.
        assertFalse(helper.startPartialPopulate(Arrays.asList("b", "c")));
        List<PartialPopulateInfo> infos = helper.getPartialPopulateInfo();
        assertEquals(1, infos.size());
        // Only the accepted run is listed, and it is in state RUNNING.
        assertEquals(PopulateState.RUNNING, infos.get(0).getPopulateState());

        populate.open();
        helper.waitForPartialPopulate(Arrays.asList("a", "b"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // partialCommits is a plain ArrayList written under the cache's lock, so the read
                // takes the same lock.
                synchronized (second) {
                    return second.partialCommits.size() == 1;
                }
            }
        });
        // Every factory first handed out was committed, and second's committed factory holds the
        // entry the run added.
        assertEquals(first.partialFactories, first.partialCommits);
        assertEquals(Collections.singletonList("populated"), second.partialCommits.get(0));
        // Once the first partial run has ended, its ids can be used again.
        assertTrue(helper.startPartialPopulate(Arrays.asList("b", "c")));
    }

    @Test
    public void cancelledPartialRunCancelsItsFactories() throws Exception {
        PopulationFixture populate = new PopulationFixture(false);
        final PopulateHelper helper = helper(populate, first);

        assertTrue(helper.startPartialPopulate(Arrays.asList("a")));
        helper.cancelPartialPopulate(Arrays.asList("a"));
        // The run leaves the partial list once its cancel has been handled.
        waitUntil(() -> helper.getPartialPopulateInfo().isEmpty());
        // The factories cancelled are the same ones startPartialRepopulate created, and none was
        // committed.
        assertEquals(first.partialFactories, first.partialCancels);
        assertTrue(first.partialCommits.isEmpty());
    }

    @Test
    public void partialRunThatOnePopulatableCannotStartIsCancelledByTheOthers() {
        // This cache returns null from startPartialRepopulate, so no partial run can start with
        // it.
        PopulationFixture.Cache refusing = new PopulationFixture.Cache(false);
        PopulateHelper helper = helper(new PopulationFixture(true), first, refusing);

        // The start fails as a whole. The one factory first already made is cancelled exactly
        // once, and no partial run is left listed.
        assertFalse(helper.startPartialPopulate(Arrays.asList("a")));
        assertEquals(first.partialFactories, first.partialCancels);
        assertEquals(1, first.partialCancels.size());
        assertTrue(helper.getPartialPopulateInfo().isEmpty());
    }

    @Test
    public void cancelledRunEndsCanceledAndANewRepopulateCanStart() throws Exception {
        PopulationFixture populate = new PopulationFixture(false);
        PopulateHelper helper = helper(populate, first);

        assertTrue(helper.startRepopulate());
        // The fixture keeps the thread it started last, so the test can join the run it cancels.
        PopulateThread cancelled = populate.lastThread;
        helper.cancelPopulate();
        cancelled.join(10000);
        // The cancelled thread ends in CANCELED, and the helper records no completion time for it.
        assertEquals(PopulateState.CANCELED, cancelled.getPopulateState());
        assertNull(helper.getPopulateInfo().getLastPopulateCompletionTime());

        assertTrue(helper.startRepopulate());
        assertTrue(populate.lastThread != cancelled);
        // The cancelled run's monitor ends and must leave the new run in its slot.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.getRepopulateCommits() == 1;
            }
        });
        // The gate was never opened, so the new run is still blocked and reports repopulating, and
        // a third start is refused. open() then releases it.
        assertTrue(helper.getPopulateInfo().isRepopulating());
        assertFalse(helper.startRepopulate());
        populate.open();
    }
}
