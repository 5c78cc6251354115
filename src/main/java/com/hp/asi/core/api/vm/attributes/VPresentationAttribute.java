package com.hp.asi.core.api.vm.attributes;

/**
 * Attributes a presentation can report.
 */
public enum VPresentationAttribute
{
}
