package com.hp.asi.core.api.populate;

import java.util.Collection;

/**
 * Something whose content PopulateHelper populates. A repopulate or partial repopulate fills a
 * factory of type T, which becomes the content only when it is committed.
 */
public interface Populatable<T> {

    T startRepopulate();

    void commitRepopulate();

    /**
     * @return the factory to fill for these identifiers, or null when a partial run cannot start
     */
    T startPartialRepopulate(Collection<String> ids);

    void cancelPartialRepopulate(Object factory);

    void commitPartialRepopulate(Object factory);
}
