package ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager of a PageAdapter's pages.
 */
public class SwipeViewPager extends ViewPager {

    /** Page scroll and selection callbacks. */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    /** The adapter's internal observer: a change makes the pager take the adapter's pages again. */
    public final class DataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // Uses ViewPager's own getAdapter rather than the casting override below, so any
            // adapter type works here.
            PagerAdapter adapter = SwipeViewPager.super.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    }

    public SwipeViewPager(Context context) {
        super(context);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Unhooks the old adapter first, so its later changes no longer refresh this pager.
        PageAdapter old = getAdapter();
        if (old != null) {
            old.setObserver(null);
        }
        super.setAdapter(adapter);
        // Only a PageAdapter takes an observer. getAdapter casts, so it throws ClassCastException
        // if any other adapter type is set.
        if (adapter instanceof PageAdapter) {
            ((PageAdapter) adapter).setObserver(new DataObserver());
        }
    }

    @Override
    public PageAdapter getAdapter() {
        return (PageAdapter) super.getAdapter();
    }

    /** Moves to the page, smoothly or at once. */
    public void scrollToItem(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    public void setPageTransformer(PageTransformer transformer) {
        // Passing false keeps the pages in normal drawing order.
        setPageTransformer(false, transformer);
    }
}
