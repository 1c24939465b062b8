package versioning;

/**
 * Singleton holder of the fixed version number 3.
 */
public final class Version {
    public static final Version INSTANCE = new Version();

    // Assigned in a static block, so it is not a compile-time constant.
    private static final int version;

    static {
        version = 3;
    }

    /**
     * Read at run time: the field is not a compile-time constant, so callers never inline it.
     */
    public final int getVersion() {
        return version;
    }

    private Version() {
    }
}
