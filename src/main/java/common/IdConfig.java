package common;

/**
 * Which id the diagnosis events are tracked under: the GUID while set, else the default id.
 */
public final class IdConfig {
    /**
     * Volatile, so a change made on one thread is seen by trackers running on others.
     */
    public static volatile boolean useGuid;
}
