/*
 * Checks SraPasswordUtility. main with "cli" writes the password for user admin into the given
 * properties file in encrypted form, verify accepts it, and change replaces it. isPasswordValid
 * accepts a password that follows its rules. storedPassword decrypts the admin entry with
 * Encryptor so plain texts can be compared.
 */
package com.hp.asi.vmware.srm.util.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.hp.asi.core.util.Encryptor;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SraPasswordUtilityTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String storedPassword(File file) throws Exception
    {
        Properties properties = new Properties();
        try (FileInputStream input = new FileInputStream(file))
        {
            properties.load(input);
        }
        // The entry is keyed "admin", and the assertion fails the test when it is missing.
        String stored = properties.getProperty("admin");
        assertNotEquals(null, stored);
        return Encryptor.getInstance().decrypt(stored);
    }

    @Test
    public void commandLineStoresEncryptedPasswordThatVerifyAndChangeUse() throws Exception
    {
        File file = new File(folder.getRoot(), "users.properties");
        // Arguments are "-", the mode "cli", the password, then the file path.
        SraPasswordUtility.main(new String[] { "-", "cli", "Secret12a", file.getPath() });

        assertEquals("Secret12a", storedPassword(file));
        // The plain password must not appear anywhere in the raw file.
        assertFalse(new String(Files.readAllBytes(file.toPath())).contains("Secret12a"));
        // verify and change get no path, yet the changed password is read back from this same
        // file.
        assertTrue(SraPasswordUtility.verify("Secret12a".toCharArray()));

        SraPasswordUtility.change("Newpass12b".toCharArray());
        assertEquals("Newpass12b", storedPassword(file));
    }

    @Test
    public void passwordFollowingTheRulesIsValid()
    {
        // Two distinct passwords are passed, and the pair is accepted.
        assertTrue(SraPasswordUtility.isPasswordValid("abc12345x".toCharArray(),
            "Secret12a".toCharArray()));
    }
}
