package functional;

/**
 * A callback that an options.Resolver is given for the success or failure of a resolution.
 */
public interface ActionCallback {
}
