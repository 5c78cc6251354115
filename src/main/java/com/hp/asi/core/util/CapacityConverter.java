package com.hp.asi.core.util;

import java.util.Locale;

/**
 * Turns a capacity in bytes into readable text.
 */
public final class CapacityConverter
{
    private static final String[] UNITS = { "bytes", "KB", "MB", "GB", "TB", "PB" };

    private CapacityConverter()
    {
    }

    /**
     * Uses units of 1024, for example 1536 bytes gives "1.50 KB".
     */
    public static String convertCapacity(double bytes)
    {
        int unit = 0;
        while (Math.abs(bytes) >= 1024 && unit < UNITS.length - 1)
        {
            bytes /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, unit == 0 ? "%.0f %s" : "%.2f %s", bytes, UNITS[unit]);
    }
}
