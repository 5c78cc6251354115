/*
 * Checks ApplicationConfiguration and ApplicationStoragePortal against the settings the tests run
 * with. Covered are values read by key, defaults for missing keys, boolean reading with a logged
 * entry for a bad value, the portal's credential type, and its user list. The user list is read
 * from the properties file named by the UsersFile system property. tearDown clears the log factory
 * registered with FactoryAccess.
 */
package com.hp.asi.core.impl.operational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.asi.core.api.common.StorageAdministratorType;
import com.hp.asi.core.api.logging.LogFactory;
import com.hp.asi.core.util.LogCapture;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApplicationSettingsTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown()
    {
        FactoryAccess.getInstance().registerFactory((LogFactory) null);
    }

    @Test
    public void configurationReadsTheSettingsFile()
    {
        // Values come from the loaded settings, and a missing key gives back the supplied default.
        assertEquals("200", ApplicationConfiguration.getProperty("Caching.RefreshInterval"));
        assertEquals("x", ApplicationConfiguration.getProperty("Missing.Key", "x"));
        assertTrue(ApplicationConfiguration.getBooleanProperty(
            "Authentication.BypassDelegatedAuthentication", false));
        assertFalse(ApplicationConfiguration.getBooleanProperty("Missing.Key", false));
    }

    @Test
    public void nonBooleanValueKeepsTheExistingOneAndIsLogged()
    {
        LogCapture log = new LogCapture();
        FactoryAccess.getInstance().registerFactory(log);

        // This key holds a value that is not a boolean, so the default true comes back and one log
        // entry names the key.
        assertTrue(ApplicationConfiguration.getBooleanProperty("Test.NotABoolean", true));
        assertEquals(1, log.entries.size());
        assertTrue(log.entries.get(0).contains("Test.NotABoolean"));
    }

    @Test
    public void storagePortalGivesCredentialTypeAndUsers() throws Exception
    {
        assertEquals(StorageAdministratorType.ALL_VSPHERE_USERS,
            ApplicationStoragePortal.getAuthenticationCredentialType());

        File users = folder.newFile("users.properties");
        FileWriter writer = new FileWriter(users);
        writer.write("alice=1\nbob=2\n");
        writer.close();
        // This is a system property, so it stays set for later tests in the same JVM.
        System.setProperty("UsersFile", users.getPath());
        // The file's keys are the user names, and their order is not checked.
        assertEquals(new HashSet<String>(Arrays.asList("alice", "bob")),
            new HashSet<String>(ApplicationStoragePortal.getStoragePortalUsers()));

        // Open descriptors are counted through /proc/self/fd, so this check needs Linux. Twenty
        // reads must add fewer than ten, so reads do not each keep a file open.
        int openFiles = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++)
        {
            ApplicationStoragePortal.getStoragePortalUsers();
        }
        assertTrue(new File("/proc/self/fd").list().length < openFiles + 10);
    }
}
