package com.hp.asi.core.api.logging;

import com.hp.asi.core.api.common.Severity;

/**
 * A plug-in's log; registered in FactoryAccess and written through LoggingHelper.
 */
public interface LogFactory
{
    /**
     * @param detail
     *            Detail shown to the user; may be null.
     * @param logDetail
     *            Detail for the log only; may be null.
     * @param throwable
     *            The cause; may be null.
     */
    void log(Severity severity, String title, String detail, String logDetail, Throwable throwable);
}
