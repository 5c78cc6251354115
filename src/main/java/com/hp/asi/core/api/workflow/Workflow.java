package com.hp.asi.core.api.workflow;

/**
 * A workflow that flows belong to.
 */
public interface Workflow
{
}
