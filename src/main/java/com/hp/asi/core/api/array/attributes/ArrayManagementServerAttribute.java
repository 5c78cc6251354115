package com.hp.asi.core.api.array.attributes;

/**
 * Attributes a management server can report; each plug-in lists the ones it supports.
 */
public enum ArrayManagementServerAttribute
{
}
