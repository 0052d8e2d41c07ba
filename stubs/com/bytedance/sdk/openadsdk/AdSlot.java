// Stand-in for the Pangle/CSJ SDK's AdSlot: the code id and the sizes an ad request asks for.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private final String codeId;
    private final int imgAcceptedWidth;
    private final int imgAcceptedHeight;
    private final float expressViewAcceptedWidth;
    private final float expressViewAcceptedHeight;
    private final int adCount;
    private final boolean supportDeepLink;
    private final TTAdLoadType adLoadType;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        imgAcceptedWidth = b.imgAcceptedWidth;
        imgAcceptedHeight = b.imgAcceptedHeight;
        expressViewAcceptedWidth = b.expressViewAcceptedWidth;
        expressViewAcceptedHeight = b.expressViewAcceptedHeight;
        adCount = b.adCount;
        supportDeepLink = b.supportDeepLink;
        adLoadType = b.adLoadType;
    }

    public String getCodeId() { return codeId; }

    public int getImgAcceptedWidth() { return imgAcceptedWidth; }

    public int getImgAcceptedHeight() { return imgAcceptedHeight; }

    public float getExpressViewAcceptedWidth() { return expressViewAcceptedWidth; }

    public float getExpressViewAcceptedHeight() { return expressViewAcceptedHeight; }

    public int getAdCount() { return adCount; }

    public boolean isSupportDeepLink() { return supportDeepLink; }

    public TTAdLoadType getAdLoadType() { return adLoadType; }

    public static final class Builder {
        private String codeId;
        private int imgAcceptedWidth;
        private int imgAcceptedHeight;
        private float expressViewAcceptedWidth;
        private float expressViewAcceptedHeight;
        private int adCount = 1;
        private boolean supportDeepLink;
        private TTAdLoadType adLoadType = TTAdLoadType.LOAD;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imgAcceptedWidth = width;
            this.imgAcceptedHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            this.expressViewAcceptedWidth = widthDp;
            this.expressViewAcceptedHeight = heightDp;
            return this;
        }

        public Builder setAdCount(int adCount) { this.adCount = adCount; return this; }

        public Builder setSupportDeepLink(boolean support) { this.supportDeepLink = support; return this; }

        public Builder setAdLoadType(TTAdLoadType type) { this.adLoadType = type; return this; }

        public AdSlot build() { return new AdSlot(this); }
    }
}
