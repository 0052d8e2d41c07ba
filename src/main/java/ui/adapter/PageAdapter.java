package ui.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages are produced on demand through createView; changes are pushed through notifyDataChanged so
 * the internal observer sees them before registered observers.
 */
public abstract class PageAdapter extends PagerAdapter {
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


    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return createView(container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final float getPageWidth(int position) {
        return getPageWidth();
    }

    /**
     * Pages are made again on every change.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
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
