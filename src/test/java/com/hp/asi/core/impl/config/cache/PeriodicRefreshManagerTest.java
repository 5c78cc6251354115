/*
 * Checks two behaviours of PeriodicRefreshManager. Activity reported after a prepopulate leads to
 * a repopulate being started and committed with no further calls. checkMemory logs one INFORMATION
 * entry that gives memory use in a scaled unit. Both tests set shared FactoryAccess state, which
 * tearDown clears.
 */
package com.hp.asi.core.impl.config.cache;

import static com.hp.asi.core.api.populate.PopulationFixture.waitUntil;
import static org.junit.Assert.assertTrue;

import com.hp.asi.core.api.logging.LogFactory;
import com.hp.asi.core.api.populate.Populatable;
import com.hp.asi.core.api.populate.PopulateHelper;
import com.hp.asi.core.api.populate.PopulationFixture;
import com.hp.asi.core.impl.operational.FactoryAccess;
import com.hp.asi.core.util.LogCapture;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;

public class PeriodicRefreshManagerTest
{
    @After
    public void tearDown()
    {
        // FactoryAccess is a process-wide singleton, so clearing the helper and the log factory
        // keeps later tests from seeing them.
        FactoryAccess.getInstance().setPopulateHelper(null);
        FactoryAccess.getInstance().registerFactory((LogFactory) null);
    }

    @Test(timeout = 30000)
    public void activityAfterPrepopulateStartsRepopulateByItself() throws Exception
    {
        final PopulationFixture.Cache cache = new PopulationFixture.Cache(true);
        final PopulateHelper helper = new PopulateHelper(new PopulationFixture(true),
            Collections.<Populatable<?>> singletonList(cache));
        // The fixture is open, so the prepopulate runs at once. The helper is registered in
        // FactoryAccess after it is started.
        helper.startPrepopulate();
        FactoryAccess.getInstance().setPopulateHelper(helper);

        // The test starts no repopulate itself, so a commit on the cache can only follow from this
        // call.
        PeriodicRefreshManager.getInstance().activityOccurred();
        waitUntil(new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                return cache.getRepopulateCommits() > 0;
            }
        });
    }

    @Test
    public void checkMemoryLogsMemoryUseFromTasklist()
    {
        LogCapture log = new LogCapture();
        FactoryAccess.getInstance().registerFactory(log);

        PeriodicRefreshManager.checkMemory();

        List<String> details = log.entries;
        // The entry reads severity, title and detail, as in "… Memory utilization is 512.5 MB.",
        // with one of four units.
        assertTrue(details.toString(), details.size() == 1
            && details.get(0).startsWith("INFORMATION Application inactive: ")
            && details.get(0).matches(".*Memory utilization is [0-9.]+ (bytes|KB|MB|GB)\\.$"));
    }
}
