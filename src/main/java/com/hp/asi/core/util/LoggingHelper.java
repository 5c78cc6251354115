/*
 * Offers static log calls that all end in write, which looks up the LogFactory in FactoryAccess on
 * every call. The overloads only fill in defaults: the throwable forms pass no log detail. The
 * short throwable forms also use ERROR severity and no detail.
 */
package com.hp.asi.core.util;

import com.hp.asi.core.api.common.Severity;
import com.hp.asi.core.api.logging.LogFactory;
import com.hp.asi.core.impl.operational.FactoryAccess;

/**
 * Writes log entries to the LogFactory registered in FactoryAccess, or to standard error when none
 * is registered.
 */
public final class LoggingHelper
{
    private LoggingHelper()
    {
    }

    public static void log(Severity severity, String title, String detail, String logDetail)
    {
        write(severity, title, detail, logDetail, null);
    }

    public static void logException(String title, Exception exception)
    {
        logThrowable(title, exception);
    }

    public static void logException(Severity severity, String title, String detail,
        Exception exception)
    {
        logThrowable(severity, title, detail, exception);
    }

    public static void logThrowable(String title, Throwable throwable)
    {
        logThrowable(Severity.ERROR, title, null, throwable);
    }

    public static void logThrowable(Severity severity, String title, String detail,
        Throwable throwable)
    {
        write(severity, title, detail, null, throwable);
    }

    private static void write(Severity severity, String title, String detail, String logDetail,
        Throwable throwable)
    {
        // The factory is fetched on each call, so one registered later is used from then on.
        LogFactory logFactory = FactoryAccess.getInstance().getLogFactory();
        if (logFactory != null)
        {
            logFactory.log(severity, title, detail, logDetail, throwable);
            return;
        }
        // For example, WARNING with title "Disk", detail "low" and no log detail prints "WARNING:
        // Disk - low"; a null detail or log detail adds nothing.
        System.err.println(severity + ": " + title + (detail == null ? "" : " - " + detail)
            + (logDetail == null ? "" : " (" + logDetail + ")"));
        if (throwable != null)
        {
            // The stack trace follows the summary line on standard error.
            throwable.printStackTrace();
        }
    }
}
