package com.hp.asi.core.impl.authenticate.delegated;

/**
 * A sign-in service that DAAuthenticationImpl hands its sessions to.
 */
public interface DelegatedAuthentication
{
    /**
     * @return A token for the user, or null when the user is refused.
     */
    String generateToken(String username, String password);

    /**
     * @return The token's user name, or null when the token is not valid.
     */
    String validateToken(String token);

    /**
     * @return A second token for the same session.
     */
    String cloneSession(String token);

    void closeClonedSession(String token);

    void invalidateToken(String token);
}
