/*
 * Lists storage array models, each carrying the text to show users, which getDisplayName returns
 * unchanged. The first group's display names equal their constant names, while later constants map
 * to a readable label that may cover several models, such as the 4X00_6X00 constant, whose label
 * names four models.
 */
package com.hp.asi.core.api.array.enums;

public enum ArrayModel {

    HSV100("HSV100"),
    HSV200("HSV200"),
    HSV210("HSV210"),
    HSV220("HSV220"),
    HSV300("HSV300"),
    HSV340("HSV340"),
    HSV360("HSV360"),
    HSV400("HSV400"),
    HSV450("HSV450"),

    HP_EVA_3000_5000("HP EVA 3000/5000"),
    HP_EVA_4X00_6X00("HP EVA 4000/6000/4100/6100"),
    HP_EVA_8X00("HP EVA 8000/8100"),
    HP_EVA_4400("HP EVA 4400"),
    HP_EVA_6400("HP EVA 6400"),
    HP_EVA_8400("HP EVA 8400"),
    HP_P6300("HP P6300"),
    HP_P6500("HP P6500"),

    XP10000("HP XP10000"),
    XP12000("HP XP12000"),
    XP20000("HP XP20000"),
    XP24000("HP XP24000"),

    P9500("HP P9500"),

    HP_MSA_2312FC("HP MSA2312fc"),
    HP_MSA_2324FC("HP MSA2324fc"),
    HP_MSA_2312I("HP MSA2312i"),
    HP_MSA_2324I("HP MSA2324i"),
    HP_MSA_2312SA("HP MSA2312sa"),
    HP_MSA_P2000FCISCSI_COMBO("HP P2000G3 FC/iSCSI"),
    HP_MSA_P2000FC("HP P2000 G3 FC"),
    HP_MSA_P2000SA("HP P2000 G3 SAS"),
    HP_MSA_P2000I("HP P2000 G3 iSCSI"),

    HP_MSA_2324SA("HP MSA2324sa"),
    HP_LH_P4000("HP P4000");

    /**
     * Set once by the constructor and never changed.
     */
    private final String displayName;

    private ArrayModel(final String displayName) {

        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }
}
