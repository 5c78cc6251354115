package com.hp.asi.core.api.populate;

import java.util.Collection;
import java.util.List;

/**
 * Does the populating for PopulateHelper, which is handed an implementation by its caller.
 */
public interface Populate {

    /**
     * Starts populating through the given factories.
     *
     * @param ids the identifiers to populate, or null for a full run
     * @return the thread of the run, already started
     */
    PopulateThread populate(List<?> factories, Collection<String> ids);
}
