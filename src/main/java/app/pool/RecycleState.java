package app.pool;

/**
 * Recycled state of a pooled object, set by FactoryPools on acquire and release.
 */
public final class RecycleState {

    public static final class StateHolder {
        /**
         * Volatile, so a value written on one thread is seen by the next thread to acquire the
         * object.
         */
        public volatile boolean recycled;
    }
}
