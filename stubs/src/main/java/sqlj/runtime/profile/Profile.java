package sqlj.runtime.profile;

/**
 * Stand-in for the SQLJ runtime's profile: the named set of statements of one translated class,
 * with the loader it came from.
 */
public class Profile {

    private String name;
    private Loader loader;

    public Profile(String name, Loader loader) {
        this.name = name;
        this.loader = loader;
    }

    public String getName() {
        return name;
    }

    public Loader getLoader() {
        return loader;
    }
}
