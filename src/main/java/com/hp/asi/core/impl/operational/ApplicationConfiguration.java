/*
 * Reads application settings from configuration.xml in the configuration directory, and also holds
 * process-wide application names, version and service user name that callers set. The file
 * location is fixed when the class initialises, taken from the ConfigurationDirectory system
 * property or else the config folder under ProgramDirectory. The first getProperty or
 * getBooleanProperty call loads the XML properties file under a lock and caches the result, and
 * later calls read only the cache. The name and version fields are plain static slots with no
 * loading or locking.
 */
package com.hp.asi.core.impl.operational;

import com.hp.asi.core.api.common.Severity;
import com.hp.asi.core.util.LoggingHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.InvalidPropertiesFormatException;
import java.util.Properties;

public class ApplicationConfiguration
{
    /**
     * Evaluated once at class initialisation, so the directory system properties must be set
     * before the class is first used; changing them later does not move this file.
     */
    private static final File CONFIGURATION_FILE = new File(
            buildConfigDir(), "configuration.xml");

    private static Properties properties = null;

    /**
     * Filled by callers through the setters below and not read from the configuration file; they
     * stay null until set, and their accessors take no lock.
     */
    private static String fullApplicationName = null;
    private static String shortApplicationName = null;
    private static String prefixApplicationName = null;
    private static String applicationVersion = null;
    private static String serviceUserName = null;

    /**
     * An explicit ConfigurationDirectory wins; otherwise ProgramDirectory set to /opt/app gives
     * /opt/app/config. If neither property is set, new File(null) throws NullPointerException,
     * which during class initialisation surfaces as ExceptionInInitializerError.
     */
    public static File buildConfigDir()
    {
        final File configurationDir;
        final String userSpecifiedConfig =
                System.getProperty("ConfigurationDirectory");
        if (userSpecifiedConfig != null)
        {
            configurationDir = new File(userSpecifiedConfig);
        }
        else
        {
            File programDirectory = new File(System
                    .getProperty("ProgramDirectory"));
            configurationDir = new File(programDirectory, "config");
        }
        return configurationDir;
    }

    /**
     * Synchronized so that concurrent first calls load the file only once.
     */
    private synchronized static Properties getProperties()
    {
        if (properties == null)
        {
            // Assigned before loading, so a missing, unreadable or malformed file still leaves a
            // cached object and the file is never read again for the life of the class.
            properties = new Properties();

            if (CONFIGURATION_FILE.exists())
            {
                try
                {
                    final InputStream fileInput = new FileInputStream(
                            CONFIGURATION_FILE);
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
                    // Errors go only to standard error, so callers then get defaults or null from
                    // the getters.
                    e.printStackTrace();
                }
                catch (InvalidPropertiesFormatException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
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
        // Returns null when the key is absent or the file was not loaded.
        return getProperties().getProperty(name);
    }

    /*
     * Utility method to retrieve a boolean property from the properties file.
     * If the property is not set, it will return the existing value
     * If the property is set to something other than (ignore case) "true" or
     * "false", it will return the existing value
     */
    public static boolean getBooleanProperty(String propertyName,
            boolean existingValue)
    {

        String propertyValue = getProperty(propertyName);
        if (propertyValue == null)
        {
            return existingValue; // return the existing setting
        }

        // Case-insensitive, so "TRUE" gives true, while "yes" falls through to the log branch and
        // returns existingValue.
        if (propertyValue.equalsIgnoreCase("true"))
        {
            return true;
        }
        else if (propertyValue.equalsIgnoreCase("false"))
        {
            return false;
        }
        else
        {
            // Ok, it's not true or false, which is bad
            // log it and keep the existing value
            String head = "Unexpected configuration value";
            StringBuilder message = new StringBuilder();
            message.append("Boolean property ");
            message.append(propertyName);
            message.append(" was neither true nor false.  It was set to ");
            message.append(propertyValue);
            message.append(".");

            // Logged at INFORMATION level with no exception attached, and the caller keeps its
            // current setting.
            LoggingHelper.log(Severity.INFORMATION, head, message.toString(),
                    null);
            return existingValue;
        }
    }

    public static String getFullApplicationName()
    {
        return fullApplicationName;
    }

    public static void setFullApplicationName(String fullApplicationName)
    {
        ApplicationConfiguration.fullApplicationName = fullApplicationName;
    }

    public static String getShortApplicationName()
    {
        return shortApplicationName;
    }

    public static void setShortApplicationName(String shortApplicationName)
    {
        ApplicationConfiguration.shortApplicationName = shortApplicationName;
    }

    public static String getPrefixApplicationName()
    {
        return prefixApplicationName;
    }

    public static void setPrefixApplicationName(String prefixApplicationName)
    {
        ApplicationConfiguration.prefixApplicationName = prefixApplicationName;
    }

    public static String getApplicationVersion()
    {
        return applicationVersion;
    }

    public static void setApplicationVersion(String applicationVersion)
    {
        ApplicationConfiguration.applicationVersion = applicationVersion;
    }

    public static void setServiceUserName(String serviceUserName)
    {
        ApplicationConfiguration.serviceUserName = serviceUserName;
    }

    public static String getServiceUserName()
    {
        return serviceUserName;
    }
}
