package app.config;

/**
 * A version name such as "1.9.3".
 */
public final class SdkVersion {
    public final String name;

    public SdkVersion(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Gives the bare name, so the version can be joined into text as it is.
        return name;
    }
}
