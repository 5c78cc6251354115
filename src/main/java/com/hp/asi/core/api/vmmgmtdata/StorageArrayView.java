package com.hp.asi.core.api.vmmgmtdata;

import java.io.Serializable;

/**
 * A storage array as the virtualization manager data shows it.
 */
public interface StorageArrayView extends Serializable
{
}
