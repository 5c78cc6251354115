package com.hp.asi.core.api.authenticate;

import com.hp.asi.core.api.common.NotAuthenticatedException;

/**
 * Sign-in and user management that the core provides; registered in FactoryAccess. A session is
 * a token given by login.
 */
public interface Authentication
{
    void addOrModifyUserPassword(String username, String oldPassword, String newPassword)
        throws NotAuthenticatedException, ChangePasswordFailedException;

    String getAdminUsername();

    /**
     * @return A session token, or null when the user is refused.
     */
    String login(String username, String password);

    String cloneSession(String sessionToken);

    void closeClonedSession(String sessionToken);

    void logout(String sessionToken);

    void modifyAdminPassword(String adminUsername, String oldPassword, String newPassword)
        throws NotAuthenticatedException, ChangePasswordFailedException;

    void removeUser(String adminUsername, String username) throws NotAuthenticatedException,
        RemoveUserFailedException;

    /**
     * @return The user name of the token's session, or null when the token is not valid.
     */
    String validateToken(String token);
}
