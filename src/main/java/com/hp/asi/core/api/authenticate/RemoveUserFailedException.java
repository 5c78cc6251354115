package com.hp.asi.core.api.authenticate;

/**
 * Thrown when a user cannot be removed.
 */
public class RemoveUserFailedException extends Exception
{
    private static final long serialVersionUID = 1L;
}
