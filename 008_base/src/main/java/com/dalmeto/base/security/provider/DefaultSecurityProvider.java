/*
 * Decides access to a named resource by matching a caller's roles or user id against the active
 * access lists that a SecurityDataAccess lookup returns for that resource. Each authorize call
 * creates a fresh data-access object and stores it in the shared field. It then fetches the
 * Resource and scans that resource's list. Any exception along the way, from the lookup or from a
 * cast, is rethrown as SecurityProviderException carrying only the message text.
 */
package com.dalmeto.base.security.provider;

import com.dalmeto.base.security.ISecurityProvider;
import com.dalmeto.base.security.SecurityProviderException;

import java.util.Vector;

public class DefaultSecurityProvider implements ISecurityProvider {
   
    /**
     * Reassigned on every authorize call, so it only ever holds the most recent data-access
     * object.
     */
    ISecurityDataAccess data;
  

  public boolean authenticate(String userId, String password, String resourceName, Object properties) throws SecurityProviderException{
    return false;
  }

  public boolean authorizeGroup(Vector userRoles, String resourceName, Object properties) throws SecurityProviderException{
     
    
      boolean isAuthorized = false;

      //retrieve the group access list for the resource
      try {
        
          data = new SecurityDataAccess();

          Resource resource = null;
          resource = data.getAllActiveGroupAccessByResourceName(resourceName);

          // A null or empty role list skips the scan and yields false, though the resource lookup
          // above has already run.
          if (userRoles != null && userRoles.size() > 0) {   // non-null groups passed
            
              Vector permittedGroups = resource.getGroupAccessList();

              for (int i = 0; i < userRoles.size(); i++) {
                String roleName = (String) userRoles.elementAt(i);
                
                // Role and group names compare case-insensitively, so role "Admin" matches a
                // permitted group "ADMIN".
                for (int j = 0; j < permittedGroups.size(); j++) {
                  String groupName = ((GroupAccess) permittedGroups.elementAt(j)).getGroupName();
                  if (roleName.equalsIgnoreCase(groupName)) {
                    isAuthorized = true;
                    break;
                  }
                }
                // The inner break only leaves the group loop; this check stops the outer role loop
                // after the first match.
                if(isAuthorized){  // one match found, break
                  break;
                }
                
              }
            
          }          

          return isAuthorized;
      } catch (Exception ex) {
         // Only the message survives; the original exception and its stack trace are not attached.
         throw new SecurityProviderException(ex.getLocalizedMessage());
      }
      
  }

  public boolean authorizeUser(String userId, String resourceName, Object properties) throws SecurityProviderException{
   
    boolean isAuthorized = false;


    try {
        
        data = new SecurityDataAccess();


        Resource resource = null;           
        resource = data.getAllActiveUserAccessByResourceName(resourceName);

        // Unlike group names, user ids must match exactly, including case: "jsmith" does not match
        // "JSmith".
        if (userId != null && userId.length() > 0) {   // non-null userId passed
          
            Vector permittedUsers = resource.getUserAccessList();

            for (int i = 0; i < permittedUsers.size(); i++) {
              
              UserAccess ua = (UserAccess) permittedUsers.elementAt(i);
              
              String user_id = ua.getUserId();
              if (userId.equals(user_id)) {
                  isAuthorized = true;
                  break;
              }
              
            }
          
        }          
            
        return isAuthorized;
    } catch (Exception ex) {
      throw new SecurityProviderException(ex.getLocalizedMessage());
    }
           

  
}

  public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + 
    "(c) Copyright Example Corp. 2002, 2006\n" + 
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  
}
