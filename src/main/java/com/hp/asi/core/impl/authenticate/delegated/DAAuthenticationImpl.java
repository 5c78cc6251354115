/*
 * Adapts a DelegatedAuthentication to the Authentication interface. Login, logout, token
 * validation and session cloning are forwarded to the delegate. User management, admin password
 * changes and getAdminUsername throw UnsupportedOperationException. When configuration enables it,
 * the constructor wraps the delegate in a BypassAuthentication, which is built with the configured
 * admin password.
 */
package com.hp.asi.core.impl.authenticate.delegated;

import com.hp.asi.core.api.authenticate.Authentication;
import com.hp.asi.core.api.authenticate.ChangePasswordFailedException;
import com.hp.asi.core.api.authenticate.RemoveUserFailedException;
import com.hp.asi.core.api.common.NotAuthenticatedException;
import com.hp.asi.core.impl.operational.ApplicationConfiguration;

/**
 * This is an implementation of the authentication interface that delegates the authentication to another service.
 */
public class DAAuthenticationImpl implements Authentication
{
  private static final String ADMIN_PASSWORD = "Authentication.AdminPassword";
  private static final String BYPASS_AUTHENTICATION = "Authentication.BypassDelegatedAuthentication";
  /**
   * Delegate used by every forwarding method; after construction it is either the given delegate
   * or that delegate wrapped once for bypass.
   */
  DelegatedAuthentication da;
  
  public DAAuthenticationImpl(DelegatedAuthentication da)
  {
    this.da = da;
    
    //decorate underlying delegate with an implementation that bypasses authentication if configured to do so
    String bypassAuth = ApplicationConfiguration.getProperty(BYPASS_AUTHENTICATION, Boolean.FALSE.toString());
    String adminPassword = ApplicationConfiguration.getProperty(ADMIN_PASSWORD);
    // Boolean.parseBoolean is true only for "true" in any letter case, so a missing property
    // (defaulting to "false") or any other value keeps the plain delegate; the bypass also needs
    // an admin password to be configured.
    if (Boolean.parseBoolean(bypassAuth) && adminPassword != null)
    {
      // Wraps the constructor argument, not the field, so at most one bypass layer is ever added.
      this.da = new BypassAuthentication(da, adminPassword);
    }
  }


  @Override
  public void addOrModifyUserPassword(String username, String oldPassword, String newPassword)
      throws NotAuthenticatedException, ChangePasswordFailedException
  {
    // Password changes are not available on the delegated path; callers get this unchecked
    // exception instead of the declared checked ones.
    throw new UnsupportedOperationException();
  }

  @Override
  public String getAdminUsername()
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public String login(String username, String password)
  {
    return this.da.generateToken(username, password);
  }

  @Override
  public String cloneSession(String sessionToken)
  {
    return this.da.cloneSession(sessionToken);
  }

  @Override
  public void closeClonedSession(String sessionToken)
  {
    this.da.closeClonedSession(sessionToken);
  }

  @Override
  public void logout(String sessionToken)
  {
    this.da.invalidateToken(sessionToken);
  }

  @Override
  public void modifyAdminPassword(String adminUsername, String oldPassword, String newPassword)
      throws NotAuthenticatedException, ChangePasswordFailedException
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public void removeUser(String adminUsername, String username) throws NotAuthenticatedException,
      RemoveUserFailedException
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public String validateToken(String token)
  {
    return this.da.validateToken(token);
  }
}
