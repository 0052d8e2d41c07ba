// Stand-in for the Pangle/CSJ SDK's TTAdConfig: the app id, name and privacy controller given to TTAdSdk.init.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private final String appId;
    private final String appName;
    private final boolean useMediation;
    private final TTCustomController customController;

    private TTAdConfig(Builder b) {
        this.appId = b.appId;
        this.appName = b.appName;
        this.useMediation = b.useMediation;
        this.customController = b.customController;
    }

    public String getAppId() { return appId; }

    public String getAppName() { return appName; }

    public boolean isUseMediation() { return useMediation; }

    public TTCustomController getCustomController() { return customController; }

    /**
     * This stub's builder keeps only these four settings and checks none of them, while the SDK's
     * builder takes many more options.
     */
    public static final class Builder {
        private String appId;
        private String appName;
        private boolean useMediation;
        private TTCustomController customController;

        public Builder appId(String appId) { this.appId = appId; return this; }

        public Builder appName(String appName) { this.appName = appName; return this; }

        public Builder useMediation(boolean useMediation) { this.useMediation = useMediation; return this; }

        public Builder customController(TTCustomController controller) { this.customController = controller; return this; }

        public TTAdConfig build() { return new TTAdConfig(this); }
    }
}
