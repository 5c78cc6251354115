package com.hp.asi.core.api.array.enums;

/**
 * The protocol a WWN belongs to.
 */
public enum ArrayProtocol
{
    FC, ISCSI
}
