package com.hp.asi.core.api.workflow;

import com.hp.asi.core.api.common.Progress;

import java.util.Date;

/**
 * One run of a workflow step, with its progress and, once ended, its result.
 */
public interface Flow
{
    void cancel() throws UnsupportedOperationException;

    Date getEndTime();

    String getFlowID();

    Progress getProgress();

    String getProgressMessage();

    /**
     * @return The result, or null while the flow runs.
     */
    FlowResult getResult();

    Date getStartTime();

    Workflow getWorkflow();

    boolean supportCancel();

    Progress waitFor();

    Progress waitFor(long millis);
}
