package com.hp.asi.core.api.array.enums;

/**
 * What an array alarm is about: space and capacity, or the state of an object.
 */
public enum ArrayAlarmCategory
{
    SPACECAPACITY, OBJECT
}
