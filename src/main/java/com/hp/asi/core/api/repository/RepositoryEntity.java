package com.hp.asi.core.api.repository;

import java.util.Map;

/**
 * An entity of the repository, such as a host, with its named parameters.
 */
public interface RepositoryEntity
{
    /**
     * @return The parameter values by parameter name.
     */
    Map<String, String> getParameters();
}
