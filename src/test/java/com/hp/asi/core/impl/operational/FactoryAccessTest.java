/*
 * Checks the FactoryAccess registry. A registered LogFactory is handed back, and workflow
 * factories are found by class name. A single slot such as the configuration factory keeps its
 * first registration until that one is unregistered, while a list slot ignores a repeated
 * registration. An unknown workflow name gives null and one ERROR entry. LoggingHelper writes to
 * standard error when no log factory is registered. The registry is shared, so tests unregister
 * what they add and tearDown clears the log factory.
 */
package com.hp.asi.core.impl.operational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hp.asi.core.api.array.ArrayFactory;
import com.hp.asi.core.api.common.Severity;
import com.hp.asi.core.api.config.CfgFactory;
import com.hp.asi.core.api.logging.LogFactory;
import com.hp.asi.core.api.workflow.WorkflowFactory;
import com.hp.asi.core.util.LogCapture;
import com.hp.asi.core.util.LoggingHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

public class FactoryAccessTest
{
    private final FactoryAccess access = FactoryAccess.getInstance();

    private final LogCapture log = new LogCapture();

    /**
     * Looked up by its class name, and the registry hands back INSTANCE from the static
     * getInstance, which the test compares by identity.
     */
    public static class SampleWorkflow implements WorkflowFactory
    {
        static final SampleWorkflow INSTANCE = new SampleWorkflow();

        public static SampleWorkflow getInstance()
        {
            return INSTANCE;
        }
    }

    @After
    public void tearDown()
    {
        access.registerFactory((LogFactory) null);
    }

    @Test
    public void registryHandsOnPlugInsAndWorkflows()
    {
        access.registerFactory(log);
        assertSame(log, access.getLogFactory());
        assertSame(SampleWorkflow.INSTANCE,
            access.getWorkflowFactory(SampleWorkflow.class.getName()));
    }

    @Test
    public void firstWinsSlotIgnoresSecondUntilUnregistered()
    {
        CfgFactory first = new CfgFactory()
        {
        };
        CfgFactory second = new CfgFactory()
        {
        };
        access.registerFactory(first);
        // The slot is held by first, so registering second has no effect.
        access.registerFactory(second);
        assertSame(first, access.getConfigurationFactory());

        access.unregisterFactory(first);
        access.registerFactory(second);
        assertSame(second, access.getConfigurationFactory());
        access.unregisterFactory(second);
    }

    @Test
    public void listIgnoresDuplicate()
    {
        ArrayFactory factory = new ArrayFactory()
        {
        };
        // Counted against the size before, since other array factories may already be registered.
        int before = access.getArrayFactories().size();
        access.registerFactory(factory);
        access.registerFactory(factory);
        assertEquals(before + 1, access.getArrayFactories().size());
        access.unregisterFactory(factory);
    }

    @Test
    public void unknownWorkflowGivesNullAndLogsError()
    {
        access.registerFactory(log);
        assertNull(access.getWorkflowFactory("no.such.Workflow"));
        assertEquals(1, log.entries.size());
        // The entry starts with the severity followed by the title.
        assertTrue(log.entries.get(0).startsWith("ERROR Failed to find implementation"));
    }

    @Test
    public void loggingGoesToStandardErrorWithoutLogFactory()
    {
        PrintStream standardError = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // A PrintStream with autoflush catches the output, and the finally block restores the real
        // System.err whatever happens.
        System.setErr(new PrintStream(captured, true));
        try
        {
            LoggingHelper.log(Severity.WARNING, "Title", "Detail", null);
        }
        finally
        {
            System.setErr(standardError);
        }
        // Without a log factory, the line reads severity, then "Title - Detail".
        assertTrue(captured.toString().contains("WARNING: Title - Detail"));
    }
}
