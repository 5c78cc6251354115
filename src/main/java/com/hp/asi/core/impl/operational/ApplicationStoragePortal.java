package com.hp.asi.core.impl.operational;

import com.hp.asi.core.api.common.StorageAdministratorType;
import com.hp.asi.core.util.LoggingHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.InvalidPropertiesFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Reads portal settings from config_storage_portal.xml and portal user names from the file named
 * by the UsersFile system property.
 */
public class ApplicationStoragePortal
{
    /**
     * Uses the same directory rule as ApplicationConfiguration.buildConfigDir and is fixed when
     * the class loads.
     */
    private static final File CONFIG_STORAGE_PORTAL_FILE = new File(
            (System.getProperty("ConfigurationDirectory") != null) ? new File(
                    System.getProperty("ConfigurationDirectory"))
                    : new File(new File(System.getProperty("ProgramDirectory")),
                            "config"), "config_storage_portal.xml");

    private static Properties properties = null;

    private static Properties usersProperties = new Properties();

    public static final String STORAGE_PORTAL_PREFIX =
            "StorageAdministratorPortal";

    /**
     * Loaded once. A missing or unreadable file leaves an empty set cached, so later lookups
     * return defaults without retrying.
     */
    private synchronized static Properties getProperties()
    {
        String errorMsg =
                "Error occured while reading the properties from the "
                        + CONFIG_STORAGE_PORTAL_FILE.getName() + " file";
        if (properties == null)
        {
            properties = new Properties();

            if (CONFIG_STORAGE_PORTAL_FILE.exists())
            {
                try
                {
                    final InputStream fileInput = new FileInputStream(
                            CONFIG_STORAGE_PORTAL_FILE);
                    try
                    {
                        final BufferedInputStream xmlInput = new BufferedInputStream(
                                fileInput);
                        properties.loadFromXML(xmlInput);
                        xmlInput.close();
                    }
                    finally
                    {
                        // Closed also when the file is not valid XML or cannot be read.
                        fileInput.close();
                    }
                }
                catch (FileNotFoundException e)
                {
                    LoggingHelper.logException(errorMsg, e);
                }
                catch (InvalidPropertiesFormatException e)
                {
                    LoggingHelper.logException(errorMsg, e);
                }
                catch (IOException e)
                {
                    LoggingHelper.logException(errorMsg, e);
                }
            }
        }

        return properties;
    }

    public static String getProperty(String name, String defaultValue)
    {
        return getProperties().getProperty(name, defaultValue);
    }

    public static String getProperty(String name)
    {
        return getProperties().getProperty(name);
    }

    public static StorageAdministratorType getAuthenticationCredentialType()
    {
        // Falls back to ALL_VSPHERE_USERS when Authentication.CredentialType is absent.
        return StorageAdministratorType.getFromPropertyValue(getProperty(
                "Authentication.CredentialType",
                StorageAdministratorType.ALL_VSPHERE_USERS.getPropertyValue()));
    }

    /**
     * Replaces the shared usersProperties with the file's keys on every call, so a user removed
     * from the file is no longer listed. UsersFile must be set, because a null path makes the File
     * constructor throw NullPointerException, which the IOException handler in the caller does not
     * catch.
     */
    private static void fillProperties() throws IOException
    {
        String sysCopyUserPropertyFile = System.getProperty("UsersFile");
        File file = new File(sysCopyUserPropertyFile);
        FileReader fr = new FileReader(file);
        try
        {
            usersProperties.clear();
            usersProperties.load(fr);
        }
        finally
        {
            fr.close();
        }
    }

    /**
     * Only the keys are used as user names; values are ignored. When the file cannot be opened
     * the result holds whatever an earlier call loaded, which is empty on the first call. Order
     * follows the Properties key set, not the file.
     */
    public static List<String> getStoragePortalUsers()
    {

        try
        {
            fillProperties();
        }
        catch (IOException exception)
        {
            LoggingHelper
                    .logException(
                            "error occured while reading the syscopy_user.properties file to retrieve the storage portal users.",
                            exception);
        }

        List<String> storagePortalUserList = new ArrayList<String>();

        for (Iterator<Object> it = usersProperties.keySet().iterator(); it
                .hasNext();)
        {
            // The cast holds because usersProperties is filled only through Properties.load, which
            // stores String keys.
            String key = (String) it.next();

            storagePortalUserList.add(key);
        }

        return storagePortalUserList;
    }
}
