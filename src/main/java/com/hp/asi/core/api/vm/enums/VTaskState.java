package com.hp.asi.core.api.vm.enums;

/**
 * States of a virtualization manager task.
 */
public enum VTaskState
{
}
