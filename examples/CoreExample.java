/*
 * Runs the core library in one process. It registers a local host factory and a memory repository
 * factory, then runs one custom job step through UserStepFlow and prints its progress and output.
 * It then prepopulates and repopulates a one-entry cache through PopulateHelper. Step supplies the
 * command and the script file it runs, and CachePopulate starts a PopulateThread that writes into
 * each factory it is handed. waitForCompletion polls the helper's completion time so that each
 * printout comes after that run's results are in.
 */
import com.hp.asi.core.api.populate.Populatable;
import com.hp.asi.core.api.populate.Populate;
import com.hp.asi.core.api.populate.PopulateHelper;
import com.hp.asi.core.api.populate.PopulateThread;
import com.hp.asi.core.api.repository.RepositoryEntity;
import com.hp.asi.core.api.repository.RepositoryUserExitStep;
import com.hp.asi.core.impl.invocation.UserStepFlow;
import com.hp.asi.core.impl.operational.FactoryAccess;
import com.hp.asi.stubs.LocalHostFactory;
import com.hp.asi.stubs.MemoryRepositoryFactory;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Does what a caller of the core library does: registers the plug-ins, runs a custom job step on
 * this machine, and populates a small cache.
 */
public class CoreExample
{
    public static void main(String[] args) throws Exception
    {
        // Registration comes first so that both factories are in FactoryAccess before the flow and
        // the populate runs start.
        FactoryAccess.getInstance().registerFactory(new LocalHostFactory());
        FactoryAccess.getInstance().registerFactory(new MemoryRepositoryFactory());

        UserStepFlow flow = new UserStepFlow(new Step());
        flow.start();
        // waitFor blocks until the flow ends; getResult is read only after it, since it is null
        // while the flow runs.
        System.out.println("Step: " + flow.waitFor());
        System.out.println(flow.getProgressMessage());
        System.out.println("Output: " + flow.getResult().getOutput());

        Cache cache = new Cache();
        // The cache is the only Populatable the helper is given.
        PopulateHelper helper = new PopulateHelper(new CachePopulate(),
            Collections.<Populatable<?>> singletonList(cache));
        helper.startPrepopulate();
        // Before any run the completion time is null, so passing null waits for the prepopulate;
        // the returned Date is kept to tell the next run apart.
        Date completed = waitForCompletion(helper, null);
        System.out.println("After prepopulate: " + helper.getPopulateInfo() + " " + cache.content);
        helper.startRepopulate();
        // Returns once the helper holds a completion time other than the Date saved after the
        // prepopulate.
        waitForCompletion(helper, completed);
        System.out.println("After repopulate: " + helper.getPopulateInfo() + " " + cache.content);
    }

    /**
     * The results of a run are handed over just after its thread ends.
     */
    private static Date waitForCompletion(PopulateHelper helper, Date previous)
        throws InterruptedException
    {
        // Compares references with ==, not equals, so a new Date object ends the wait even if it
        // holds the same time.
        while (helper.getPopulateInfo().getLastPopulateCompletionTime() == previous)
        {
            // Polls every 10 ms with no time limit, so the loop waits as long as no run completes.
            Thread.sleep(10);
        }
        return helper.getPopulateInfo().getLastPopulateCompletionTime();
    }

    /**
     * A null user name makes the step run as the host's admin user, and the command runs the one
     * script the step ships.
     */
    private static class Step implements RepositoryUserExitStep
    {
        public String getName()
        {
            return "example step";
        }

        public String getUsername()
        {
            return null;
        }

        public String getPassword()
        {
            return null;
        }

        public String getCommand()
        {
            return "sh core-example.sh";
        }

        public RepositoryEntity getHost()
        {
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("HostName", "localhost");
            parameters.put("Operating System", "LINUX");
            // RepositoryEntity has one method, so a lambda returning this map serves as the host.
            return () -> parameters;
        }

        public Map<String, byte[]> getFileContent()
        {
            // The key matches the file name in getCommand; the script prints the host's node name
            // followed by SUCCESS.
            return Collections.singletonMap("core-example.sh",
                "echo \"step ran on $(uname -n): SUCCESS\"\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A cache of array names; a repopulate fills a new map that replaces it on commit.
     */
    private static class Cache implements Populatable<Map<String, String>>
    {
        Map<String, String> content = new HashMap<String, String>();
        Map<String, String> next;

        public Map<String, String> startRepopulate()
        {
            // Each repopulate starts from an empty map, so entries of the old content do not carry
            // over.
            next = new HashMap<String, String>();
            return next;
        }

        public void commitRepopulate()
        {
            // Until this runs, readers of content still see the old map while the run fills next.
            content = next;
        }

        public Map<String, String> startPartialRepopulate(Collection<String> ids)
        {
            // Returning null means a partial run cannot start for this cache.
            return null;
        }

        public void cancelPartialRepopulate(Object factory)
        {
        }

        public void commitPartialRepopulate(Object factory)
        {
        }
    }

    private static class CachePopulate implements Populate
    {
        @SuppressWarnings("unchecked")
        public PopulateThread populate(List<?> factories, Collection<String> ids)
        {
            // The work runs on the PopulateThread, and the thread is started here because Populate
            // must return it already started.
            PopulateThread thread = new PopulateThread(ids, () -> {
                for (Object factory : factories)
                {
                    // When the factory is a Cache, its current content is written; otherwise it is
                    // taken to be the map startRepopulate handed out, hence the unchecked cast.
                    Map<String, String> target = factory instanceof Cache
                        ? ((Cache) factory).content : (Map<String, String>) factory;
                    target.put("array1", "populated at " + new Date());
                }
            });
            thread.start();
            return thread;
        }
    }
}
