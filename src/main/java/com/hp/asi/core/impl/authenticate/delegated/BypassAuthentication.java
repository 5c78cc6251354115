/*
 * Keeps its own tokens in a concurrent map from a random UUID to a user name, and checks that map
 * first in every token call, so the delegate never sees those tokens. A clone of a local token is
 * another local token for the same user. Closing or invalidating a local token only drops it from
 * the map.
 */
package com.hp.asi.core.impl.authenticate.delegated;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves a login with the admin password itself, without the delegate, and answers for the tokens
 * it gave. Every other login and token goes to the delegate.
 */
public class BypassAuthentication implements DelegatedAuthentication
{
    private final DelegatedAuthentication delegate;
    private final String adminPassword;
    /**
     * The user name of each token this class gave.
     */
    private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

    public BypassAuthentication(DelegatedAuthentication delegate, String adminPassword)
    {
        this.delegate = delegate;
        this.adminPassword = adminPassword;
    }

    @Override
    public String generateToken(String username, String password)
    {
        // The user name plays no part in this check, so any name paired with the admin password
        // gets a local token.
        if (adminPassword.equals(password))
        {
            return newToken(username);
        }
        return delegate.generateToken(username, password);
    }

    @Override
    public String validateToken(String token)
    {
        if (tokens.containsKey(token))
        {
            // If another thread removes the token between containsKey and get, get returns null,
            // which callers read as not valid.
            return tokens.get(token);
        }
        return delegate.validateToken(token);
    }

    @Override
    public String cloneSession(String token)
    {
        if (tokens.containsKey(token))
        {
            return newToken(tokens.get(token));
        }
        return delegate.cloneSession(token);
    }

    @Override
    public void closeClonedSession(String token)
    {
        // remove returns the user name only for a local token, so just the tokens this class does
        // not hold reach the delegate.
        if (tokens.remove(token) == null)
        {
            delegate.closeClonedSession(token);
        }
    }

    @Override
    public void invalidateToken(String token)
    {
        // Same rule as closeClonedSession: a local token is dropped here, and any other token goes
        // to the delegate.
        if (tokens.remove(token) == null)
        {
            delegate.invalidateToken(token);
        }
    }

    private String newToken(String username)
    {
        String token = UUID.randomUUID().toString();
        tokens.put(token, username);
        return token;
    }
}
