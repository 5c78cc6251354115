package com.hp.asi.core.api.repository;

import java.util.Map;

/**
 * A custom job step of the repository: a command and its files, run on a host.
 */
public interface RepositoryUserExitStep
{
    String getName();

    /**
     * @return The user to run as, or null to take the host's admin user.
     */
    String getUsername();

    String getPassword();

    /**
     * @return The command to run, or null when the step runs nothing.
     */
    String getCommand();

    RepositoryEntity getHost();

    /**
     * @return The content of each file of the step, by file name.
     */
    Map<String, byte[]> getFileContent();
}
