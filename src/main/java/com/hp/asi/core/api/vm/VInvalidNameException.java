package com.hp.asi.core.api.vm;

/**
 * Thrown when no object has the given name.
 */
public class VInvalidNameException extends VException
{
    private static final long serialVersionUID = 1L;
}
