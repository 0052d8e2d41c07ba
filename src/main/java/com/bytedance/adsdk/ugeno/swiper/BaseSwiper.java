/*
 * Hosts a SwipeViewPager and an IndicatorView dot row inside a frame. The pager gets its pages
 * through LoopPagerAdapter, which asks the subclass for each item's view through createItemView,
 * and onPageSelected keeps the dots in step with the page. Several setters store a value and then
 * reapply pager styling through applyStyle. start attaches the adapter and this listener on first
 * use, moves to the selected item and starts auto play. Auto play and the one-shot next page are
 * Runnables posted on this view with postDelayed; a touch down removes the auto play post and up
 * or cancel posts it again.
 */
package com.bytedance.adsdk.ugeno.swiper;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bumptech.glide.manager.SdkHelper;
import transformer.LinearPageTransformer;
import indicator.IndicatorView;
import ui.adapter.PageAdapter;
import ui.adapter.SwipeViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Horizontal pager that shows the items in order. In loop mode the adapter reports
 * Integer.MAX_VALUE pages and each raw page position is mapped back to an item index through
 * SdkHelper.toItemIndex with the current item count and loop flag.
 */
public abstract class BaseSwiper<T> extends FrameLayout implements SwipeViewPager.OnPageChangeListener {
    /**
     * Receives item-level page changes from onPageSelected; while it is null only the indicator is
     * updated.
     */
    private PageChangeListener pageChangeListener;
    /**
     * Items in display order; its size is the item count given to SdkHelper.toItemIndex and the
     * adapter count when not looping.
     */
    protected List<T> items = new CopyOnWriteArrayList<>();
    /**
     * Delay in milliseconds between auto play steps, read by startAutoPlay and autoPlayTask.
     */
    private int interval = 2000;
    private int scrollDuration = 500;
    /**
     * Passed to the pager's setPageMargin and also added to both side margins in applyStyle, so
     * side margins of -1 with this 10 give 9.
     */
    private int pageMargin = 10;
    private int leftMargin = -1;
    private int rightMargin = -1;
    /**
     * Only "linear" installs LinearPageTransformer; any other value clears the transformer.
     */
    private String transformType = "normal";
    /**
     * getPageWidth returns 1/scale, or 1 when scale is zero or negative, and applyStyle uses its
     * truncated value as the offscreen page limit, so 2.5 gives page width 0.4 and limit 2.
     */
    private float scale = 1f;
    private LoopPagerAdapter adapter;
    private boolean showIndicator = true;
    private boolean autoPlay = true;
    private boolean loop = true;
    private boolean swipeEnabled = true;
    protected SwipeViewPager viewPager;
    /**
     * Item index, not raw position, that start and showSelectedPage open on; reset to 0 when it is
     * outside the items.
     */
    private int selectedIndex = 0;
    private int reservedOffset = 0;
    private IndicatorView indicator;
    private int pendingCount = 0;

    /**
     * One-shot advance for scheduleNextPage: moves to the next raw page with animation, or past
     * the end jumps without animation to the middle page in loop mode or to page 0 otherwise. It
     * does not repost itself.
     */
    private final Runnable nextPageTask = new Runnable() {
        public void run() {
            int nextPosition = viewPager.getCurrentItem() + 1;
            if (loop) {
                if (nextPosition >= Integer.MAX_VALUE) {
                    viewPager.scrollToItem(1073741823, false);
                } else {
                    viewPager.scrollToItem(nextPosition, true);
                }
            } else {
                int count = viewPager.getAdapter().getCount();
                if (nextPosition >= count) {
                    viewPager.scrollToItem(0, false);
                } else {
                    viewPager.scrollToItem(nextPosition, true);
                }
            }
        }
    };

    /**
     * Same advance as nextPageTask, but only while autoPlay is set, and it reposts itself after
     * interval so paging repeats until stopAutoPlay removes it. Example without loop and 3 items:
     * positions go 0, 1, 2, then 0 without animation.
     */
    private final Runnable autoPlayTask = new Runnable() {
        public void run() {
            if (autoPlay) {
                int nextPosition = viewPager.getCurrentItem() + 1;
                if (loop) {
                    if (nextPosition >= Integer.MAX_VALUE) {
                        viewPager.scrollToItem(1073741823, false);
                    } else {
                        viewPager.scrollToItem(nextPosition, true);
                    }
                } else {
                    if (nextPosition < viewPager.getAdapter().getCount()) {
                        viewPager.scrollToItem(nextPosition, true);
                        // Reposting and returning here keeps the post at the end from being added
                        // a second time.
                        BaseSwiper.this.postDelayed(autoPlayTask, interval);
                        return;
                    }
                    viewPager.scrollToItem(0, false);
                }
                BaseSwiper.this.postDelayed(autoPlayTask, interval);
            }
        }
    };

    public BaseSwiper(Context context) {
        super(context);
        viewPager = new TouchViewPager(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(viewPager, params);
        indicator = new IndicatorView(context);
        addView(indicator);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Removing the timer on touch down means no auto step fires during a touch; up, cancel or
        // outside restarts the full interval.
        if (autoPlay) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL :
                case MotionEvent.ACTION_OUTSIDE:
                    startAutoPlay();
                    break;
            }
        }
        // The event is passed on in every case, so the pager still receives the touch.
        return super.dispatchTouchEvent(ev);
    }


    public BaseSwiper setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        applyStyle(transformType, pageMargin, leftMargin, rightMargin, true);
        return this;
    }

    public BaseSwiper setUnselectedColor(int color) {
        indicator.setUnSelectedColor(color);
        return this;
    }

    /**
     * Read only in addItem and onPageSelected, so items added while this is false get no dot.
     */
    public BaseSwiper setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    /**
     * Removes only the pending auto play post; a scheduleNextPage post stays.
     */
    public void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    public PageAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public SwipeViewPager getViewPager() {
        return viewPager;
    }


    public BaseSwiper setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        applyStyle(transformType, pageMargin, leftMargin, rightMargin, true);
        return this;
    }


    /**
     * A null item adds nothing, but once the adapter exists the adapter is still refreshed and the
     * dots redrawn. Each new dot takes the indicator's size and margin and starts unselected.
     */
    public BaseSwiper<T> addItem(T item) {
        int selected = 0;
        if (item != null) {
            this.items.add(item);
            if (showIndicator) {
                View dot = new View(indicator.getContext());
                dot.setClickable(false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicator.dotWidth, indicator.dotHeight);
                params.rightMargin = params.leftMargin = indicator.dotMargin;
                indicator.addView(dot, params);
                dot.setBackground(IndicatorView.createDotDrawable(indicator.unselectedColor));
                indicator.dots.add(dot);
            }
        }
        // Once the adapter is attached, every dot is reset to unselected and the dot at
        // selectedIndex, or the first when that is out of range, is drawn selected.
        if (adapter != null) {
            adapter.notifyDataChanged();
            int currentItem = viewPager.getCurrentItem();
            ArrayList<View> dots = indicator.dots;
            for (View dot : dots) {
                dot.setBackground(IndicatorView.createDotDrawable(indicator.unselectedColor));
            }
            if (selectedIndex >= 0 && selectedIndex < dots.size()) {
                selected = selectedIndex;
            }
            if (dots.size() > 0) {
                dots.get(selected).setBackground(IndicatorView.createDotDrawable(indicator.selectedColor));
                // Stores the raw pager position, not the item index. onPageSelected maps it back
                // with SdkHelper.toItemIndex.
                indicator.selectedPosition = currentItem;
            }
        }
        return this;
    }

    /**
     * The current position is mapped to its item index with the old loop flag before the flag
     * changes. The pager is then moved to that item after the adapter is refreshed, in loop mode at
     * its page in the middle of the virtual range, as start does.
     */
    public BaseSwiper setLoop(boolean loop) {
        // The indicator's loop flag is set even when unchanged, keeping it equal to the flag
        // onPageSelected uses for the dots.
        indicator.setLoop(loop);
        if (this.loop != loop) {
            int position = SdkHelper.toItemIndex(viewPager.getCurrentItem(), items.size(), this.loop);
            this.loop = loop;
            if (adapter != null) {
                adapter.notifyDataChanged();
                // Example: turning loop on while on item 2 moves the pager to raw position
                // 1073741825.
                viewPager.setCurrentItem(loop ? 1073741823 + position : position);
            }
        }
        return this;
    }

    /**
     * Same steps as start up to the scroll, without the direct onPageSelected call or auto play.
     */
    public void showSelectedPage() {
        applyStyle(transformType, pageMargin, leftMargin, rightMargin, true);
        if (adapter == null) {
            adapter = new LoopPagerAdapter();
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(adapter);
        }
        if (selectedIndex < 0 || selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        int startPosition = loop ? (1073741823 + selectedIndex) : selectedIndex;
        viewPager.scrollToItem(startPosition, true);
    }

    /**
     * Returns the view for an item index from 0 to items.size() - 1; createWrappedView calls it
     * for each page the adapter creates.
     */
    public abstract View createItemView(int position);

    /**
     * Wraps the item's view in a frame that fills the page, with an empty view added last so it is
     * stacked over the item.
     */
    public View createWrappedView(int rawPosition, int actualPosition) {
        // With no items an empty view fills the page and createItemView is not called.
        if (items.size() == 0) {
            return new View(getContext());
        }

        View rawView = createItemView(actualPosition);
        FrameLayout container = new FrameLayout(getContext());

        if (rawView instanceof ViewGroup) {
            container.setClipChildren(true);
        }

        // A view can have only one parent and addView throws IllegalStateException otherwise,
        // which matters when two raw pages map to the same item.
        if (rawView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rawView.getParent()).removeView(rawView);
        }

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        container.addView(rawView, params);
        container.addView(new View(getContext()),
                new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
        return container;
    }

    public BaseSwiper setScale(float scale) {
        this.scale = scale;
        return this;
    }

    /**
     * Restarts the timer at once even if autoPlay is false; autoPlayTask then returns without
     * advancing.
     */
    public BaseSwiper setInterval(int interval) {
        this.interval = interval;
        startAutoPlay();
        return this;
    }

    public BaseSwiper setTransformType(String transformType) {
        this.transformType = transformType;
        applyStyle(transformType, pageMargin, leftMargin, rightMargin, true);
        return this;
    }

    /**
     * startAutoPlay runs in both cases; turning auto play off leaves one post that exits without
     * advancing.
     */
    public BaseSwiper setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        startAutoPlay();
        return this;
    }

    /**
     * Needs items added first for selectedIndex to be kept, since with no items it is reset to 0.
     */
    public void start() {
        applyStyle(transformType, pageMargin, leftMargin, rightMargin, true);
        if (adapter == null) {
            adapter = new LoopPagerAdapter();
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(adapter);
        }
        if (selectedIndex < 0 || selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        // In loop mode start in the middle of the virtual range so both directions can scroll
        int startPosition = loop ? (1073741823 + selectedIndex) : selectedIndex;
        viewPager.scrollToItem(startPosition, true);
        // Only the non-loop case calls onPageSelected directly with the start position.
        if (!loop) {
            onPageSelected(startPosition);
        }
        if (autoPlay) {
            startAutoPlay();
        }
    }

    @Override
    public void onPageScrolled(int rawPosition, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            SdkHelper.toItemIndex(rawPosition, items.size(), loop);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Maps the raw position to an item index, reports it with first and last flags, then moves the
     * selected look from the previous dot to the new one. Example with 3 items: index 0 reports
     * first as true, index 2 reports last as true.
     */
    @Override
    public void onPageSelected(int rawPosition) {
        if (pageChangeListener != null) {
            int actualPosition = SdkHelper.toItemIndex(rawPosition, items.size(), loop);
            pageChangeListener.onPageChanged(
                    loop,
                    actualPosition,
                    rawPosition,
                    actualPosition == 0,
                    actualPosition == items.size() - 1
            );
        }
        if (showIndicator) {
            int dotWidth = indicator.dotWidth;
            int dotHeight = indicator.dotHeight;
            int dotMargin = indicator.dotMargin;
            LinearLayout.LayoutParams selectedParams = new LinearLayout.LayoutParams(dotWidth, dotHeight);
            selectedParams.leftMargin = dotMargin;
            selectedParams.rightMargin = dotMargin;
            LinearLayout.LayoutParams unselectedParams = new LinearLayout.LayoutParams(dotWidth, dotHeight);
            unselectedParams.leftMargin = dotMargin;
            unselectedParams.rightMargin = dotMargin;
            ArrayList<View> dots = indicator.dots;
            // The previous dot comes from the stored raw position, mapped with the indicator's
            // loop flag and the dot count rather than the item count.
            int previous = SdkHelper.toItemIndex(indicator.selectedPosition, dots.size(), indicator.loop);
            int current = SdkHelper.toItemIndex(rawPosition, dots.size(), indicator.loop);
            if (dots.size() == 0) {
                current = 0;
            }
            // Both indices must fall within the dots; with no dots or an out-of-range index
            // nothing changes and selectedPosition keeps its old value.
            if (!dots.isEmpty() && previous >= 0 && previous < dots.size() && current >= 0 && current < dots.size()) {
                dots.get(previous).setBackground(IndicatorView.createDotDrawable(indicator.unselectedColor));
                dots.get(previous).setLayoutParams(unselectedParams);
                dots.get(current).setBackground(IndicatorView.createDotDrawable(indicator.selectedColor));
                dots.get(current).setLayoutParams(selectedParams);
                indicator.selectedPosition = rawPosition;
            }
        }
    }

    /**
     * Refreshes the adapter, lets this frame and the pager draw children outside their bounds,
     * then applies the margins, transformer and offscreen limit.
     */
    public void applyStyle(String  type, int pageMargin, int leftMargin, int rightMargin, boolean clipChildren) {
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
        setClipChildren(false);
        viewPager.setClipChildren(false);
        viewPager.setPageMargin(pageMargin);

        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // The FrameLayout params set in the constructor pass this check, so both side margins take
        // effect.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.leftMargin = leftMargin + pageMargin;
            marginParams.rightMargin = rightMargin + pageMargin;
            viewPager.setLayoutParams(params);
        }

        if (TextUtils.equals(type, "linear")) {
            viewPager.setPageTransformer(new LinearPageTransformer());
        } else {
            viewPager.setPageTransformer(null);
        }
        // Example: scale 1 gives limit 1, while a scale below 1 truncates to 0.
        viewPager.setOffscreenPageLimit((int) scale);
    }

    /**
     * Takes a raw position in loop mode, not checked against the item count, and an item index
     * otherwise, ignored when outside 0 to items.size() - 1.
     */
    public void setCurrentItem(int position) {
        applyStyle(transformType, pageMargin, leftMargin, rightMargin, true);
        if (adapter == null) {
            adapter = new LoopPagerAdapter();
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(adapter);
        }
        if (loop) {
            if (position >= Integer.MAX_VALUE) {
                viewPager.scrollToItem(1073741823, false);
            } else {
                viewPager.scrollToItem(position, true);
            }
        } else {
            if (position >= 0 && position < items.size()) {
                viewPager.scrollToItem(position, true);
            }
        }
    }

    public BaseSwiper setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        applyStyle(transformType, pageMargin, leftMargin, rightMargin, true);
        return this;
    }

    /**
     * Removes only a pending scheduleNextPage post, not auto play.
     */
    public void cancelNextPage() {
        removeCallbacks(nextPageTask);
    }

    /**
     * Removing first keeps at most one pending advance, so a new call restarts the delay.
     */
    public void scheduleNextPage(int duration) {
        removeCallbacks(nextPageTask);
        postDelayed(nextPageTask, duration);
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public BaseSwiper setSelectedColor(int color) {
        indicator.setSelectedColor(color);
        return this;
    }

    /**
     * Read by TouchViewPager; when false, intercept and touch handling return false so drags do
     * not page, while scrollToItem calls still do.
     */
    public BaseSwiper setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        return this;
    }


    /**
     * Removing before posting keeps a single pending autoPlayTask, so repeated calls reset the
     * timer instead of stacking steps.
     */
    public void startAutoPlay() {
        removeCallbacks(autoPlayTask);
        postDelayed(autoPlayTask, interval);
    }


    /**
     * Reads the swiper's current loop, scale and items on each call, so a notifyDataChanged after
     * a setter picks up the new values.
     */
    public final class LoopPagerAdapter extends PageAdapter {
        @Override
        public int getCount() {
            // Integer.MAX_VALUE in loop mode gives a range large enough on both sides of the
            // middle start page.
            return loop ? Integer.MAX_VALUE : items.size();
        }

        @Override
        public float getPageWidth() {
            return scale <= 0 ? 1f : 1f / scale;
        }

        @Override
        public View createView(ViewGroup container, int position) {
            int actualPosition = SdkHelper.toItemIndex(position, items.size(), loop);
            View view = createWrappedView(position, actualPosition);
            container.addView(view);
            return view;
        }
    }

    public final class TouchViewPager extends SwipeViewPager {
        public TouchViewPager(Context context) {
            super(context);
        }

        @Override
        public final boolean onInterceptTouchEvent(MotionEvent ev) {
            if (swipeEnabled) {
                // An IllegalArgumentException from the base pager is printed and the event treated
                // as not handled instead of propagating.
                try {
                    return super.onInterceptTouchEvent(ev);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                return false;
            }
            return false;
        }

        @Override
        public final boolean onTouchEvent(MotionEvent ev) {
            if (swipeEnabled) {
                try {
                    return super.onTouchEvent(ev);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                return false;
            }
            return false;
        }
    }
}
