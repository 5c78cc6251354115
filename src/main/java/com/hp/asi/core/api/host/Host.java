package com.hp.asi.core.api.host;

import com.hp.asi.core.api.remote.SSHResult;
import com.hp.asi.core.api.remote.SSHTimedOutException;

import java.io.File;
import java.util.List;

/**
 * A host on which commands run.
 */
public interface Host
{
    /**
     * Copies the scripts to the host and runs the command there.
     * 
     * @param timeout
     *            Milliseconds to wait for the command; 0 waits until it ends.
     */
    SSHResult runScript(List<File> scripts, String command, String username, String password,
        long timeout) throws HostCommunicationException, SSHTimedOutException;
}
