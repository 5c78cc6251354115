package com.hp.asi.core.api.vm;

/**
 * Thrown when the object no longer exists.
 */
public class VNoLongerExistsException extends VException
{
    private static final long serialVersionUID = 1L;
}
