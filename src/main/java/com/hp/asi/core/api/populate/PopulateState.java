package com.hp.asi.core.api.populate;

/**
 * State of a populate run.
 */
public enum PopulateState
{
    RUNNING, COMPLETED, CANCELED
}
