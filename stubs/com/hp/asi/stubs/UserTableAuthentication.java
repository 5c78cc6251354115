/*
 * Stand-in for the virtualization manager's sign-in service: a DelegatedAuthentication over a
 * table of user names and passwords given to it, issuing random tokens.
 */
package com.hp.asi.stubs;

import com.hp.asi.core.impl.authenticate.delegated.DelegatedAuthentication;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class UserTableAuthentication implements DelegatedAuthentication
{
    private final Map<String, String> passwords;
    /**
     * The user name of each token given.
     */
    private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

    public UserTableAuthentication(Map<String, String> passwords)
    {
        this.passwords = passwords;
    }

    @Override
    public String generateToken(String username, String password)
    {
        if (password == null || !password.equals(passwords.get(username)))
        {
            return null;
        }
        return newToken(username);
    }

    @Override
    public String validateToken(String token)
    {
        return tokens.get(token);
    }

    @Override
    public String cloneSession(String token)
    {
        String username = validateToken(token);
        return username == null ? null : newToken(username);
    }

    @Override
    public void closeClonedSession(String token)
    {
        invalidateToken(token);
    }

    @Override
    public void invalidateToken(String token)
    {
        tokens.remove(token);
    }

    private String newToken(String username)
    {
        String token = UUID.randomUUID().toString();
        tokens.put(token, username);
        return token;
    }
}
