package com.bytedance.adsdk.ugeno.swiper;

/**
 * Told when the swiper shows another item.
 */
public interface PageChangeListener {
    /**
     * @param loop     whether the swiper loops
     * @param position the item index
     * @param rawPosition the pager position
     * @param isFirst  whether it is the first item
     * @param isLast   whether it is the last item
     */
    void onPageChanged(boolean loop, int position, int rawPosition, boolean isFirst, boolean isLast);
}
