/*
 * Lists health levels, each tied to one of four root levels, GOOD, WARNING, FAILED and UNKNOWN,
 * which point to themselves.
 */
package com.hp.asi.core.api.array.enums;

public enum ArrayHealth {
    GOOD(null),
    WARNING(null),
    FAILED(null),
    UNKNOWN(null),
    ATTENTION(WARNING),
    BLOCKED(WARNING),
    COMPONENT_NOT_FOUND(WARNING),
    DEGRADED(WARNING),
    MAINTENANCE(WARNING),
    NORMAL(GOOD),
    NOTINSTALLED(WARNING),
    OPERATIONAL(GOOD),
    REDUNDANCEY_LEVEL_DOWN(WARNING),
    UNSUPPORTED(UNKNOWN);

    private ArrayHealth category;

    /**
     * A null argument makes the constant its own category; for example, DEGRADED yields WARNING
     * and FAILED yields FAILED. The roots are declared first because a constant cannot name a
     * later one.
     */
    private ArrayHealth(final ArrayHealth category) {
        if (category == null) {
            this.category = this;
        } else {
            this.category = category;
        }
    }

    public ArrayHealth getCategory() {
        return category;
    }
}
