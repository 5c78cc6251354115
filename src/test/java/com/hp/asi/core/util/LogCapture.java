package com.hp.asi.core.util;

import com.hp.asi.core.api.common.Severity;
import com.hp.asi.core.api.logging.LogFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A LogFactory for the tests that keeps each entry as "SEVERITY title: detail".
 */
public class LogCapture implements LogFactory
{
    public final List<String> entries = Collections.synchronizedList(new ArrayList<String>());

    @Override
    public void log(Severity severity, String title, String detail, String logDetail,
        Throwable throwable)
    {
        entries.add(severity + " " + title + ": " + detail);
    }
}
