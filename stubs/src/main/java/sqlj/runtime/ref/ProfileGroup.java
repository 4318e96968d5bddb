package sqlj.runtime.ref;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.Vector;

import sqlj.runtime.profile.Loader;
import sqlj.runtime.profile.Profile;

/**
 * Stand-in for the SQLJ runtime's profile group: registers each profile once, found through its
 * loader as the resource NAME.ser, and hands out its key (the position in the group).
 */
public class ProfileGroup {

    private Vector profiles = new Vector();

    public synchronized Object getProfileKey(Loader loader, String profileName) throws SQLException {
        for (int i = 0; i < profiles.size(); i++) {
            Profile p = (Profile) profiles.elementAt(i);
            if (p.getName().equals(profileName) && p.getLoader() == loader) {
                return new Integer(i);
            }
        }
        InputStream in = loader.getResourceAsStream(profileName + ".ser");
        if (in == null) {
            throw new SQLException("Profile " + profileName + " not found");
        }
        try {
            in.close();
        } catch (java.io.IOException e) {
            // only its presence was needed
        }
        profiles.addElement(new Profile(profileName, loader));
        return new Integer(profiles.size() - 1);
    }

    public synchronized Profile getProfile(Object profileKey) {
        return (Profile) profiles.elementAt(((Integer) profileKey).intValue());
    }
}
