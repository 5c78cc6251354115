package com.hp.asi.core.api.vm;

/**
 * Thrown when a task cannot be read.
 */
public class VTaskException extends VException
{
    private static final long serialVersionUID = 1L;
}
