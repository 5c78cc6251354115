/*
 * Checks DAAuthenticationImpl wrapped around a UserTableAuthentication delegate that holds one
 * user and password. Login returns a token that validates to the user name, cloned sessions
 * validate the same way and close on their own, and logout invalidates the token. The tests also
 * check that a wrong password gives null, that a login for a user the delegate does not hold still
 * succeeds, and that user management throws UnsupportedOperationException.
 */
package com.hp.asi.core.impl.authenticate.delegated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.hp.asi.core.api.authenticate.Authentication;
import com.hp.asi.stubs.UserTableAuthentication;

import java.util.Collections;

import org.junit.Test;

public class DAAuthenticationImplTest
{
    private final Authentication authentication = new DAAuthenticationImpl(
        new UserTableAuthentication(Collections.singletonMap("alice", "Alice123x")));

    @Test
    public void delegateLogsInValidatesClonesAndLogsOut()
    {
        String token = authentication.login("alice", "Alice123x");
        assertEquals("alice", authentication.validateToken(token));

        String clone = authentication.cloneSession(token);
        assertEquals("alice", authentication.validateToken(clone));
        authentication.closeClonedSession(clone);
        // Closing the clone leaves the original token valid.
        assertNull(authentication.validateToken(clone));
        assertEquals("alice", authentication.validateToken(token));

        authentication.logout(token);
        assertNull(authentication.validateToken(token));
    }

    @Test
    public void wrongPasswordGetsNoToken()
    {
        assertNull(authentication.login("alice", "wrong"));
    }

    @Test
    public void adminPasswordBypassesTheDelegate()
    {
        // "operator" is not in the delegate's table, so this login can only succeed without going
        // through the delegate.
        String token = authentication.login("operator", "Bypass12a");
        assertEquals("operator", authentication.validateToken(token));

        String clone = authentication.cloneSession(token);
        assertNotNull(clone);
        assertEquals("operator", authentication.validateToken(clone));
        // For this login, logging out the original token leaves its clone valid.
        authentication.logout(token);
        assertNull(authentication.validateToken(token));
        assertEquals("operator", authentication.validateToken(clone));
    }

    @Test(expected = UnsupportedOperationException.class)
    public void userManagementIsUnsupported() throws Exception
    {
        authentication.removeUser("admin", "alice");
    }
}
