package com.hp.asi.core.api.vm;

/**
 * Thrown when a virtual machine cannot be deleted.
 */
public class CannotDeleteVMException extends VException
{
    private static final long serialVersionUID = 1L;
}
