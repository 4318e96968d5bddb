package sqlj.runtime.profile;

import java.io.InputStream;

/**
 * Stand-in for the SQLJ runtime's profile loader: finds a profile's resources.
 */
public interface Loader {

    public InputStream getResourceAsStream(String name);
}
