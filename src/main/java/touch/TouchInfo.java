package touch;

/**
 * One tap on an ad view: where it went down and up in the view, where the view sat on screen
 * (for a tap, not a drag) and the view's size. Sent with the click report.
 */
public final class TouchInfo {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int screenX;
    public int screenY;
    public int viewWidth;
    public int viewHeight;

    @Override
    public String toString() {
        return "{\"downX\":" + downX + ",\"downY\":" + downY + ",\"upX\":" + upX + ",\"upY\":" + upY
                + ",\"screenX\":" + screenX + ",\"screenY\":" + screenY
                + ",\"width\":" + viewWidth + ",\"height\":" + viewHeight + "}";
    }
}
