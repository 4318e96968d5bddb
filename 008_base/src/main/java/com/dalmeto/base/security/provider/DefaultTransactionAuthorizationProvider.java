/*
 * Authorizes a transaction name for an authenticated caller by checking the user id first and the
 * caller's roles second against the active access lists from SecurityDataAccess. A user match
 * returns true at once, so the group lookup only runs when the user check fails. Roles are
 * compared case-insensitively, user ids exactly. Any exception is rethrown as
 * SecurityProviderException with only its message.
 */
package com.dalmeto.base.security.provider;

import com.dalmeto.base.security.AuthenticationData;
import com.dalmeto.base.security.AuthorizationProvider;
import com.dalmeto.base.security.SecurityProviderException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class DefaultTransactionAuthorizationProvider implements AuthorizationProvider {
  
    /**
     * Replaced by a new SecurityDataAccess on each authorize call.
     */
    ISecurityDataAccess data;

  public boolean authorize(AuthenticationData authData, String transactionName) throws SecurityProviderException{
    
          
    try {
        data = new SecurityDataAccess();
        
        Resource resource = null;
        resource = data.getAllActiveUserAccessByResourceName(transactionName);

        //check user name
        String userId = authData.getUserId();
        // A null or empty user id skips straight to the group check rather than failing.
        if (userId != null && userId.length() > 0) {   
              // non-null userId 
            Vector permittedUsers = resource.getUserAccessList();

            for (int i = 0; i < permittedUsers.size(); i++) {
              UserAccess ua = (UserAccess) permittedUsers.elementAt(i);
              String user_id = ua.getUserId();
              if (userId.equals(user_id)) {
                  return true;
              }
            }
          
        }          

        // authorize groups

        resource = data.getAllActiveGroupAccessByResourceName(transactionName);
        
        // The group check works on a second lookup, fetched just above, which replaces the
        // user-access Resource.
        Collection userRoles = authData.getUserRoles();
        if (userRoles != null && userRoles.size() > 0) {   
          // non-null groups passed
            Iterator ite = userRoles.iterator();
            Vector permittedGroups = resource.getGroupAccessList();

            while(ite.hasNext()){
                // Every role must be a String; any other element type fails the cast and surfaces
                // as SecurityProviderException.
                String roleName = (String)ite.next();
                for (int j = 0; j < permittedGroups.size(); j++) {
                  String groupName = ((GroupAccess) permittedGroups.elementAt(j)).getGroupName();
                  if (roleName.equalsIgnoreCase(groupName)) {
                        return true;
                  }
                }
            }
        }          
        // Reached when neither the user id nor any role matched, including when both are null or
        // empty.
        return false;
    } catch (Exception ex) {
      throw new SecurityProviderException(ex.getLocalizedMessage());
    }


  }

  public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + 
    "(c) Copyright Example Corp. 2002, 2006\n" + 
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
}
