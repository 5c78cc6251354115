package com.hp.asi.core.api.workflow;

/**
 * A workflow implementation, reached through FactoryAccess.getWorkflowFactory.
 */
public interface WorkflowFactory
{
}
