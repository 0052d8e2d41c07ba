// Stand-in for the Mimo SDK's ad model (com.miui.zeus.mimo.sdk.server.api.BaseAdInfo): the fields of
// one ad as the ad server's JSON names them (read with Gson), with the members the SDK parts call.
package com.miui.zeus.mimo.sdk.server.api;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.List;

import app.monitor.CurrentActivity;

public class BaseAdInfo {
    private long id;
    // Banner, splash, native and template ads (added for those formats).
    private String adMark;
    private String buttonName;
    private String appName;
    private String appDeveloper;
    private String appVersion;
    /** Links of the app's privacy policy and permission list. */
    private String appPrivacy;
    private String appPermission;
    private boolean useAppElements;
    /** The H5 page of a template ad. */
    private String h5Template;
    private int adStyle;
    private List<String> imageList;
    /** Weights for a mediation adapter; the stand-in server sends none. */
    private transient org.json.JSONArray dspWeight;
    private transient java.lang.ref.WeakReference<Activity> launchActivity;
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
    // Feed, reward video and interstitial ads (added for those formats).
    private String iconLocalPath;
    private String videoLocalPath;
    private List<String> appScreenshotUrls;
    private java.util.Map<String, String> appScreenshotsLocalPath;
    /** 0: the ad closes when its video ends or is skipped; otherwise it ends on its end page. */
    private Integer skipMode;
    /** Seconds of video after which the skip button shows; 0 takes the caller's default. */
    private long skipTime;
    /** The ad acts as clicked once its video ends. */
    private boolean autoSkip;
    private long refreshInterval;
    private int circulationMaxTime;
    /** 2: an app download ad; otherwise a landing-page ad. */
    private int targetType;
    private String packageName;
    private String brand;
    private String deeplink;
    private String validationInfo;
    private String actionUrl;
    private String floatCardData;
    /** "browser" opens the landing page in the browser instead of the SDK's web page. */
    private String jumpTargetType;
    /** Open the app by itself once it is installed. */
    private boolean autoActivate;
    /** Offer the "open the app" popup once it is installed. */
    private boolean popupActivate;
    /** Click areas (ClickAreaType descriptions) that must not act. */
    private List<String> disabledClickAreas;
    private Parameters parameters;
    private long downloadStartTime;
    private String downloadStartActivityClassName;
    private transient ClickEventType clickEventType;

    /** The popup settings of the ad, times in seconds. */
    public static class Parameters {
        public String popStyle;
        public String popExposedTime;
        public String popExposedIntervalTime;
        public String installCacheTime;
        public String popScene;
    }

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

    public boolean isAppDownloadAd() { return targetType == 2; }
    public String getPackageName() { return packageName; }
    public String getBrand() { return brand; }
    public String getDeeplink() { return deeplink; }
    public String getValidationInfo() { return validationInfo; }
    public String getActionUrl() { return actionUrl; }
    public String getFloatCardData() { return floatCardData; }
    public String getJumpTargetType() { return jumpTargetType; }
    public boolean isAA() { return autoActivate; }
    public boolean isPopupActivate() { return popupActivate; }
    public List<String> getDisabledClickAreas() { return disabledClickAreas; }
    public Parameters getParameters() { return parameters; }
    public long getDownloadStartTime() { return downloadStartTime; }
    public String getDownloadStartActivityClassName() { return downloadStartActivityClassName; }
    public ClickEventType getClickEventType() { return clickEventType; }
    public void setClickEventType(ClickEventType type) { clickEventType = type; }

    /** Marks the download start, with the activity in front at that time. */
    public void setDownloadStartTime(long time) {
        downloadStartTime = time;
        Activity activity = CurrentActivity.CurrentActivityHolder.INSTANCE.getActivity();
        if (activity != null) {
            downloadStartActivityClassName = activity.getClass().getName();
        }
    }

    /** A copy made through the ad's JSON. */
    public BaseAdInfo cloneByJson() {
        return GsonHolder.b().b(getClass(), GsonHolder.b().h(this));
    }

    public String getAdMark() { return adMark; }
    public CharSequence getAdMarkSpannable() { return adMark == null ? null : new android.text.SpannableString(adMark); }
    public String getButtonName() { return buttonName; }
    /** The text of a banner's button. */
    public String getBannerText() { return buttonName; }
    public String getAppName() { return appName; }
    /** The name a template shows: the app's name, else the brand. */
    public String getTemplateAppName() { return appName != null && !appName.isEmpty() ? appName : brand; }
    public String getAppDeveloper() { return appDeveloper; }
    public String getAppVersion() { return appVersion; }
    public String getAppPrivacy() { return appPrivacy; }
    public String getAppPermission() { return appPermission; }
    public boolean isUseAppElements() { return useAppElements; }
    public String getH5Template() { return h5Template; }
    public int getAdStyle() { return adStyle; }
    public int getTargetType() { return targetType; }
    public List<String> getImageList() { return imageList; }
    public org.json.JSONArray getDspWeight() { return dspWeight; }
    public void setLaunchActivity(Activity activity) { launchActivity = activity == null ? null : new java.lang.ref.WeakReference<>(activity); }

    public String getIconLocalPath() { return iconLocalPath; }
    public void setIconLocalPath(String path) { iconLocalPath = path; }
    public String getVideoLocalPath() { return videoLocalPath; }
    public void setVideoLocalPath(String path) { videoLocalPath = path; }
    public boolean isVideoAd() { return videoUrl != null && !videoUrl.isEmpty(); }
    public List<String> getAppScreenshotUrls() { return appScreenshotUrls == null ? new java.util.ArrayList<String>() : appScreenshotUrls; }
    public void setAppScreenshotsLocalPath(java.util.Map<String, String> paths) { appScreenshotsLocalPath = paths; }
    public boolean rewardAutoSkip() { return autoSkip; }

    /** The ad's skip mode, or the default when it names none. */
    public static int getSkipMode(BaseAdInfo info, int defaultMode) {
        return info == null || info.skipMode == null ? defaultMode : info.skipMode;
    }

    /**
     * Whether the skip button shows at this point of the video: once the ad's skip time has played
     * (the default seconds when it names none), else when the caller says the default has passed.
     */
    public boolean isShowSkipButton(long positionMs, long durationMs, long defaultSkipSeconds, boolean pastDefault) {
        long skipSeconds = skipTime > 0 ? skipTime : defaultSkipSeconds;
        return positionMs >= skipSeconds * 1000 || (skipTime <= 0 && pastDefault);
    }

    /** The first creative: the video for a video ad, else the image. */
    public String getFirstAssetUrl() {
        return videoUrl != null && !videoUrl.isEmpty() ? videoUrl : assetImageUrl;
    }
}
