package com.hp.asi.core.api.common;

/**
 * Progress of a flow: running, or ended with success or failure.
 */
public enum Progress
{
    IN_PROGRESS, COMPLETED, FAILED
}
