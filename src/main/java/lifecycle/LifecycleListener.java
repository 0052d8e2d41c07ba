package lifecycle;

/**
 * View callbacks passed on by a template view.
 */
public interface LifecycleListener {
    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onBeforeLayout();

    void onLayout(int left, int top, int right, int bottom);

    void onSizeChanged(int width, int height, int oldWidth, int oldHeight);

    void onWindowFocusChanged(boolean hasWindowFocus);

    /** Returns the width and height measure specs to use, in that order. */
    int[] onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onAfterMeasure();
}
