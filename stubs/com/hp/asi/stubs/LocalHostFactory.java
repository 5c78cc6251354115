/*
 * Stand-in for the SSH host plug-in: every host is this machine. runScript runs the command with
 * "sh -c" in the folder that holds the step's files and returns its real output, error output and
 * exit code. The user name and password are not used.
 */
package com.hp.asi.stubs;

import com.hp.asi.core.api.host.Host;
import com.hp.asi.core.api.host.HostCommunicationException;
import com.hp.asi.core.api.host.HostFactory;
import com.hp.asi.core.api.host.enums.HostOperatingSystem;
import com.hp.asi.core.api.remote.SSHResult;
import com.hp.asi.core.api.remote.SSHTimedOutException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocalHostFactory implements HostFactory, Host
{
    @Override
    public List<HostOperatingSystem> getSupportedSystems()
    {
        return Arrays.asList(HostOperatingSystem.SUSE, HostOperatingSystem.REDHAT,
            HostOperatingSystem.HPUX, HostOperatingSystem.SOLARIS, HostOperatingSystem.AIX,
            HostOperatingSystem.TRU64, HostOperatingSystem.LINUX);
    }

    @Override
    public String getPhysicalHostname(String hostName, String username, String password)
    {
        return hostName;
    }

    @Override
    public Host getHost(String physicalHostName)
    {
        // Every name gives this same machine, so this stub never returns the null that the
        // HostFactory contract gives for a host that does not exist.
        return this;
    }

    @Override
    public SSHResult runScript(List<File> scripts, String command, String username,
        String password, long timeout) throws HostCommunicationException, SSHTimedOutException
    {
        File folder = scripts.isEmpty() ? new File(System.getProperty("java.io.tmpdir"))
            : scripts.get(0).getAbsoluteFile().getParentFile();
        File output = null;
        File errorOutput = null;
        try
        {
            output = File.createTempFile("host", ".out");
            errorOutput = File.createTempFile("host", ".err");
            Process process = new ProcessBuilder("sh", "-c", command).directory(folder)
                .redirectOutput(output).redirectError(errorOutput).start();
            if (timeout > 0 && !process.waitFor(timeout, TimeUnit.MILLISECONDS))
            {
                process.destroy();
                throw new SSHTimedOutException("Command did not end within " + timeout + " ms.");
            }
            int returnCode = process.waitFor();
            return new SSHResult(read(output), read(errorOutput), returnCode);
        }
        catch (IOException e)
        {
            throw new HostCommunicationException("Could not run " + command, e);
        }
        catch (InterruptedException e)
        {
            throw new HostCommunicationException("Interrupted while running " + command, e);
        }
        finally
        {
            delete(output);
            delete(errorOutput);
        }
    }

    private static String read(File file) throws IOException
    {
        return new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset());
    }

    private static void delete(File file)
    {
        if (file != null)
        {
            file.delete();
        }
    }
}
