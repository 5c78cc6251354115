package com.hp.asi.core.api.vm;

/**
 * Base of the virtualization plug-in's exceptions.
 */
public class VException extends Exception
{
    private static final long serialVersionUID = 1L;
}
