/*
 * Runs UserStepFlow end to end on the local machine with LocalHostFactory. Each test builds a user
 * exit step from a command, an operating system name and files to place, starts the flow, waits
 * for it, and checks progress, result and messages. A script that prints SUCCESS completes. A
 * non-zero exit without SUCCESS, an unknown operating system, a file that cannot be written and a
 * file name leading out of the temporary folder each fail. A step with no command completes
 * without running.
 */
package com.hp.asi.core.impl.invocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.asi.core.api.common.Progress;
import com.hp.asi.core.api.repository.RepositoryEntity;
import com.hp.asi.core.api.repository.RepositoryUserExitStep;
import com.hp.asi.core.api.workflow.FlowResult;
import com.hp.asi.core.impl.operational.FactoryAccess;
import com.hp.asi.stubs.LocalHostFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class UserStepFlowTest
{
    @BeforeClass
    public static void registerHost()
    {
        // Registered once for the class, before any flow runs.
        FactoryAccess.getInstance().registerFactory(new LocalHostFactory());
    }

    private static UserStepFlow run(final String command, String os,
        final Map<String, byte[]> files)
    {
        // The host entity is only this map, whose keys give the host name, operating system and
        // admin credentials.
        final Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("HostName", "localhost");
        parameters.put("Operating System", os);
        parameters.put("Admin Username", "root");
        parameters.put("Admin Password", "secret");
        // The step's own username and password are null, and getHost builds its entity from the
        // parameters map.
        UserStepFlow flow = new UserStepFlow(new RepositoryUserExitStep()
        {
            public String getName()
            {
                return "test step";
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
                return command;
            }

            public RepositoryEntity getHost()
            {
                // RepositoryEntity is written as a lambda here, returning the parameter map.
                return () -> parameters;
            }

            public Map<String, byte[]> getFileContent()
            {
                return files;
            }
        });
        // waitFor blocks until the flow has ended, so callers read the final progress and result.
        flow.start();
        flow.waitFor();
        return flow;
    }

    private static Map<String, byte[]> file(String name, String content)
    {
        return Collections.singletonMap(name, content.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void scriptThatPrintsSuccessCompletes()
    {
        // The script is written as a file and run with sh. Output, message and end time are then
        // checked after completion.
        UserStepFlow flow = run("sh userstepflowtest.sh", "LINUX",
            file("userstepflowtest.sh", "echo custom step SUCCESS\n"));

        assertEquals(Progress.COMPLETED, flow.getProgress());
        FlowResult result = flow.getResult();
        assertTrue(result.isSuccess());
        assertTrue(result.getOutput().contains("returned SUCCESS"));
        assertTrue(flow.getProgressMessage().contains("completed successfully"));
        assertFalse(flow.getEndTime().before(flow.getStartTime()));
    }

    @Test
    public void nonZeroReturnCodeWithoutSuccessFails()
    {
        // The output contains "successful" only in lower case. With exit code 3 the step fails,
        // and the output reports "Return code = 3".
        UserStepFlow flow = run("echo copy unsuccessful; exit 3", "REDHAT",
            Collections.<String, byte[]> emptyMap());

        assertEquals(Progress.FAILED, flow.getProgress());
        assertFalse(flow.getResult().isSuccess());
        assertTrue(flow.getResult().getOutput().contains("Return code = 3"));
    }

    @Test
    public void stepWithoutCommandCompletesWithoutRunning()
    {
        UserStepFlow flow = run(null, "LINUX", Collections.<String, byte[]> emptyMap());

        assertEquals(Progress.COMPLETED, flow.getProgress());
        assertTrue(flow.getResult().getOutput().startsWith("Custom job step has no command"));
    }

    @Test
    public void unknownOperatingSystemFails()
    {
        // The command would succeed, so the failure comes from the unrecognised operating system
        // name.
        UserStepFlow flow = run("true", "BEOS", Collections.<String, byte[]> emptyMap());

        assertEquals(Progress.FAILED, flow.getProgress());
        assertFalse(flow.getResult().isSuccess());
    }

    @Test
    public void fileThatCannotBeWrittenFailsTheStep()
    {
        // A directory already exists in the temp folder under the file's name, so writing the file
        // fails. The finally block removes the directory.
        File folder = new File(System.getProperty("java.io.tmpdir"), "userstepflowtest-folder");
        folder.mkdir();
        try
        {
            UserStepFlow flow = run("echo SUCCESS", "LINUX", file(folder.getName(), "x"));
            assertEquals(Progress.FAILED, flow.getProgress());
        }
        finally
        {
            folder.delete();
        }
    }

    @Test
    public void fileNameOutsideTheTempFolderFails()
    {
        // "../name" would resolve to the temp folder's parent; the step fails and no file appears
        // there.
        File outside = new File(new File(System.getProperty("java.io.tmpdir")).getParentFile(),
            "userstepflowtest-outside");
        UserStepFlow flow = run("true", "LINUX", file("../" + outside.getName(), "x"));

        assertEquals(Progress.FAILED, flow.getProgress());
        assertFalse(outside.exists());
    }
}
