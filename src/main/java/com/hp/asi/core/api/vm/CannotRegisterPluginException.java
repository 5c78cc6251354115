package com.hp.asi.core.api.vm;

/**
 * Thrown when the plug-in cannot be registered.
 */
public class CannotRegisterPluginException extends VException
{
    private static final long serialVersionUID = 1L;
}
