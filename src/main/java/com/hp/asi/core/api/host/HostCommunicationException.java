package com.hp.asi.core.api.host;

/**
 * Thrown when a host cannot be reached or a command cannot be run on it.
 */
public class HostCommunicationException extends Exception
{
    private static final long serialVersionUID = 1L;

    public HostCommunicationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
