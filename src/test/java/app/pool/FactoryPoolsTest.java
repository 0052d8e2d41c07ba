/*
 * Checks a FactoryPools.ResettingPool of capacity 1. acquire makes new objects while the pool is
 * empty, and release stores one object and marks it recycled. A release beyond capacity returns
 * false, and the next acquire hands back the stored object with its recycled flag cleared.
 */
package app.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FactoryPoolsTest {
    /**
     * A poolable job whose only state is the RecycleState holder that the pool sets on release and
     * clears on acquire.
     */
    static final class Job implements FactoryPools.Poolable {
        final RecycleState.StateHolder state = new RecycleState.StateHolder();

        @Override
        public RecycleState.StateHolder getStateHolder() {
            return state;
        }
    }

    @Test
    public void handsOutPooledObjectsAndTakesThemBack() {
        FactoryPools.ResettingPool<Job> pool = FactoryPools.create(1, Job::new);

        Job first = pool.acquire();
        Job second = pool.acquire();
        assertNotSame(first, second);

        assertTrue(pool.release(first));
        assertTrue(first.state.recycled);
        // The pool holds one object, so a second release is dropped.
        assertFalse(pool.release(second));

        Job again = pool.acquire();
        assertSame(first, again);
        assertFalse(again.state.recycled);
    }
}
