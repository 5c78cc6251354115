package com.hp.asi.core.api.array;

/**
 * Thrown when an array's licence does not allow the request.
 */
public class LicenseValidationException extends Exception
{
    private static final long serialVersionUID = 1L;
}
