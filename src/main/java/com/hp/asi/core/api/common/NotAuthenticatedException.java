package com.hp.asi.core.api.common;

/**
 * Thrown when the caller is not authenticated.
 */
public class NotAuthenticatedException extends Exception
{
    private static final long serialVersionUID = 1L;
}
