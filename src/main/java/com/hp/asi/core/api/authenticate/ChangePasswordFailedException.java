package com.hp.asi.core.api.authenticate;

/**
 * Thrown when a password cannot be changed.
 */
public class ChangePasswordFailedException extends Exception
{
    private static final long serialVersionUID = 1L;
}
