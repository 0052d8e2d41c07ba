package app.config;

/**
 * SDK常量。
 */
public final class SdkConstants {

    /**
     * 超时时长。
     */
    public static final int timeoutMillis = 30 * 1000;

    /**
     * 当前版本。
     */
    public static final SdkVersion currentVersion = new SdkVersion("1.9.3");

    /**
     * 最低版本。
     */
    public static final SdkVersion minVersion = new SdkVersion("1.3.0");
}
