package com.hp.asi.core.api.vm;

/**
 * Thrown when a parameter is not valid.
 */
public class VInvalidParameterException extends VException
{
    private static final long serialVersionUID = 1L;
}
