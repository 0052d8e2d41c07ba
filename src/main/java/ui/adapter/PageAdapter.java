package ui.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages are produced on demand through createView; changes are pushed through notifyDataChanged so
 * the internal observer sees them before registered observers.
 */
public abstract class PageAdapter {
    public final DataSetObservable observable = new DataSetObservable();

    /**
     * The internal observer that is notified before the registered observers.
     */
    public DataSetObserver observer;

    public abstract float getPageWidth();

    public abstract int getCount();

    /**
     * Create a new view representing a page.
     *
     * @param container
     *          Parent view holding all pages.
     * @param page
     *          Index of page to create.
     */
    public abstract View createView(ViewGroup container, int page);

    /**
     * Notify observers that the content of this PageAdapter has changed.
     */
    public final void notifyDataChanged() {
        // The internal observer runs first, under the lock that setObserver also holds, so a
        // concurrent swap is never half seen.
        synchronized (this) {
            if (observer != null) {
                observer.onChanged();
            }
        }
        // Registered observers are notified outside the lock, after the internal one has updated.
        observable.notifyChanged();
    }


    /**
     * Update the internal observer.
     */
    public final void setObserver(SwipeViewPager.DataObserver observer) {
        synchronized (this) {
            this.observer = observer;
        }
    }
}
