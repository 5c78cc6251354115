package com.hp.asi.core.api.array;

/**
 * Thrown when an array or its management server cannot be reached.
 */
public class ArrayCommunicationException extends Exception
{
    private static final long serialVersionUID = 1L;
}
