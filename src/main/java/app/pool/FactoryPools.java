/*
 * Builds object pools that reuse instances made by a Factory. ResettingPool wraps an androidx
 * Pools.Pool: acquire takes a pooled instance or creates one, and release runs the Resetter and
 * offers the instance back to the pool. For classes implementing Poolable, the recycled flag on
 * their state holder is cleared on acquire and set on release, so the flag reflects the last pool
 * operation on that instance.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {

    public interface Poolable {
        @NonNull
        RecycleState.StateHolder getStateHolder();
    }

    public interface Factory<T> {
        T newInstance();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    /**
     * Used by create, so pools built there take instances back as they are, without clearing their
     * state.
     */
    public static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    /**
     * The capacity bounds how many idle instances are kept, not how many can be created. The
     * synchronized pool serialises acquire and release, and a size of zero or less makes it throw
     * IllegalArgumentException.
     */
    @NonNull
    public static ResettingPool create(int size, @NonNull Factory factory) {
        Resetter noop = NOOP_RESETTER;
        Pools.SynchronizedPool synchronizedPool = new Pools.SynchronizedPool<>(size);
        return new ResettingPool<>(synchronizedPool, factory, noop);
    }

    public static final class ResettingPool<T> implements Pools.Pool<T> {
        @NonNull
        public final Factory<T> factory;
        @NonNull
        public final Pools.Pool<T> pool;
        @NonNull
        public final Resetter<T> resetter;

        public ResettingPool(
                @NonNull Pools.SynchronizedPool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // An empty pool falls back to the factory. The new class is logged only when verbose
            // logging is enabled for the "FactoryPools" tag.
            if (result == null) {
                result = factory.newInstance();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getStateHolder().recycled = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateHolder().recycled = true;
            }
            // Reset runs before the instance re-enters the pool. A full pool makes release return
            // false and the instance is not kept, though it still carries the recycled flag.
            // Releasing an instance already in the pool throws IllegalStateException.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

}
