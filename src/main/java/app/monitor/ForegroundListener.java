package app.monitor;

/**
 * 用于监听应用前台状态变化的接口。
 */
public interface ForegroundListener {

    /**
     * 当应用前台状态发生变化时调用。
     *
     * @param isBackground 指示应用是否在后台。
     */
    void onForegroundChanged(boolean isBackground);
}
