package jobs;

/**
 * The job that options.Settings evaluates for.
 */
public interface Job {
}
