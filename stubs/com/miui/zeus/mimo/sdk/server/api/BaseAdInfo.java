// Stand-in for the Mimo SDK's ad model (com.miui.zeus.mimo.sdk.server.api.BaseAdInfo): the fields of
// one ad as the ad server's JSON names them (read with Gson), with the members the SDK parts call.
package com.miui.zeus.mimo.sdk.server.api;

public class BaseAdInfo {
    private long id;
    private String upId;
    private String title;
    private String summary;
    private String templateType;
    private String assetImageUrl;
    private String iconUrl;
    private String videoUrl;
    private String landingPageUrl;
    private boolean useMsaDiskLruCache;
    private String imgLocalPath;
    private long refreshInterval;
    private int circulationMaxTime;

    public long getId() { return id; }
    public String getUpId() { return upId; }
    public String getTitle() { return title; }
    public String getSummary() { return summary; }
    public String getTemplateType() { return templateType; }
    public String getAssetImageUrl() { return assetImageUrl; }
    public String getIconUrl() { return iconUrl; }
    public String getVideoUrl() { return videoUrl; }
    public String getLandingPageUrl() { return landingPageUrl; }
    public boolean isUseMsaDiskLruCache() { return useMsaDiskLruCache; }
    public String getImgLocalPath() { return imgLocalPath; }
    public void setImgLocalPath(String path) { imgLocalPath = path; }
    public long getRefreshInterval() { return refreshInterval; }
    public void setRefreshInterval(long interval) { refreshInterval = interval; }
    public int getCirculationMaxTime() { return circulationMaxTime; }
    public void setCirculationMaxTime(int max) { circulationMaxTime = max; }

    /** The first creative: the video for a video ad, else the image. */
    public String getFirstAssetUrl() {
        return videoUrl != null && !videoUrl.isEmpty() ? videoUrl : assetImageUrl;
    }
}
