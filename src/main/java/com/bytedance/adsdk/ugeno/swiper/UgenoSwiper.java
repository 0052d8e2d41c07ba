/*
 * Shows UgenoComponent items as pages by returning each component's own view, and forwards attach,
 * detach, layout, size, focus and measure callbacks to an optional LifecycleListener. Layout
 * notifies the listener before and after the base layout. Measure lets the listener replace both
 * measure specs before measuring, then notifies it afterwards.
 */
package com.bytedance.adsdk.ugeno.swiper;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.bytedance.adsdk.ugeno.component.UgenoComponent;
import lifecycle.LifecycleListener;

public final class UgenoSwiper extends BaseSwiper<UgenoComponent> {
    /**
     * Public and nullable; each callback checks it, so without it the swiper behaves like its
     * base.
     */
    public LifecycleListener lifecycleListener;

    public UgenoSwiper(Context context) {
        super(context);
    }

    @Override
    public final View createItemView(int position) {
        // Returns the component's view itself, which createWrappedView detaches from any earlier
        // page before wrapping it.
        return items.get(position).getView();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycleListener != null) {
            lifecycleListener.onAttachedToWindow();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycleListener != null) {
            lifecycleListener.onDetachedFromWindow();
        }
    }

    @Override
    public final void onLayout(boolean isChanged, int left, int top, int right, int bottom) {
        if (lifecycleListener != null) {
            lifecycleListener.onBeforeLayout();
        }
        super.onLayout(isChanged, left, top, right, bottom);
        if (lifecycleListener != null) {
            lifecycleListener.onLayout(left, top, right, bottom);
        }
    }

    @Override
    public final void onSizeChanged(int layoutWidth, int layoutHeight, int left, int top) {
        super.onSizeChanged(layoutWidth, layoutHeight, left, top);
        if (lifecycleListener != null) {
            lifecycleListener.onSizeChanged(layoutWidth, layoutHeight, left, top);
        }
    }


    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (lifecycleListener != null) {
            lifecycleListener.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasuredSpec, int heightMeasureSpec) {
        if (lifecycleListener != null) {
            // The returned array must hold the width spec at index 0 and the height spec at index
            // 1.
            int[] widthHeight = lifecycleListener.onMeasure(widthMeasuredSpec, heightMeasureSpec);
            super.onMeasure(widthHeight[0], widthHeight[1]);
        } else {
            super.onMeasure(widthMeasuredSpec, heightMeasureSpec);
        }
        if (lifecycleListener != null) {
            lifecycleListener.onAfterMeasure();
        }
    }



}
