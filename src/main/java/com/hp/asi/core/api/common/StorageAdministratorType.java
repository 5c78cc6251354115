package com.hp.asi.core.api.common;

/**
 * Who may administer storage, as set by Authentication.CredentialType in
 * config_storage_portal.xml.
 */
public enum StorageAdministratorType
{
    ALL_VSPHERE_USERS("AllVSphereUsers");

    private final String propertyValue;

    StorageAdministratorType(String propertyValue)
    {
        this.propertyValue = propertyValue;
    }

    /**
     * The text that stands for this type in the settings file.
     */
    public String getPropertyValue()
    {
        return propertyValue;
    }

    /**
     * Returns the type whose text is the given value, or null when none has it.
     */
    public static StorageAdministratorType getFromPropertyValue(String propertyValue)
    {
        for (StorageAdministratorType type : values())
        {
            if (type.propertyValue.equals(propertyValue))
            {
                return type;
            }
        }
        return null;
    }
}
