/*
 * Lists the supported array families, each with a full and a short label read through the two
 * getters.
 */
package com.hp.asi.core.api.array.enums;

public enum ArrayType {

    /**
     * The short label is usually the full one without its first word, but HP_LEFTHAND keeps both
     * labels the same.
     */
    HP_XP("HP XP", "XP"),
    HP_EVA("HP EVA", "EVA"),
    HP_MSA("HP MSA", "MSA"),
    HP_LEFTHAND("HP LEFTHAND", "HP LEFTHAND"),
    HP_P2000("HP P2000", "P2000"),
    HP_P9000("HP P9000", "P9000");

    private final String fullName;
    private final String shortName;

    private ArrayType(final String fullName, final String shortName) {
        this.fullName = fullName;
        this.shortName = shortName;
    }

    public String getShortName() {
        return this.shortName;
    }

    public String getFullName() {
        return this.fullName;
    }
}
