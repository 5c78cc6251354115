package com.hp.asi.core.api.workflow;

/**
 * The outcome of an ended flow.
 */
public interface FlowResult
{
    Exception getException();

    String getOutput();

    boolean isSuccess();
}
