package com.hp.asi.core.api.remote;

/**
 * Thrown when a command on a host does not end within its time-out.
 */
public class SSHTimedOutException extends Exception
{
    private static final long serialVersionUID = 1L;

    public SSHTimedOutException(String message)
    {
        super(message);
    }
}
