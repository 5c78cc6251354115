package com.hp.asi.core.util;

import com.hp.asi.core.api.repository.RepositoryEntity;

/**
 * Reads values of repository entities.
 */
public final class RepositoryHelper
{
    private RepositoryHelper()
    {
    }

    /**
     * @return The value of the entity's parameter with the given name, or null when it has none.
     */
    public static String getParameterValue(RepositoryEntity entity, String name)
    {
        return entity.getParameters().get(name);
    }
}
