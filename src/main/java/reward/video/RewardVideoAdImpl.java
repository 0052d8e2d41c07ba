/*
 * Holds the state of one reward video load and decides when that load is complete. LoadResultTask
 * fills in adInfo and the four ready flags and starts downloads. ResourceDownloadListener,
 * registered with ResourceManager on the first download, updates those flags as each URL succeeds
 * or fails. Once all four flags are true, onAllResourcesReady stores the last video frame in
 * FrameCache, posts NotifyLoadSuccessTask and unregisters the listener. A failed required download
 * posts NotifyLoadFailedTask instead.
 */
package reward.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.common.SdkLog;
import app.common.TaskRunner;
import app.ads.error.AdError;
import app.resource.ResourceCache;
import app.resource.ResourceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RewardVideoAdImpl {
    public BaseAdInfo adInfo;
    public Intent launchIntent;
    public final ResourceManager resourceLoader = ResourceManager.INSTANCE;
    public RewardVideoAd.RewardVideoLoadListener loadListener;
    public RewardTemplateType templateType;
    /**
     * The four ready flags gate onAllResourcesReady. Each is set when its resource is cached,
     * absent or not needed, or when its download succeeds; onFailed clears the image, icon or
     * video flag for a failed URL.
     */
    public boolean imageReady = false;
    public boolean videoReady = false;
    public boolean iconReady = false;
    public boolean screenshotsReady = false;
    /**
     * One callback is shared by all downloads of the current load. It is null before the first
     * download and again after the load succeeds or fails.
     */
    public ResourceDownloadListener downloadListener;
    /**
     * screenshotsDone maps each downloading screenshot URL to whether it has finished either way;
     * screenshotsLoaded records whether it succeeded; localScreenshotPaths holds the local path of
     * each cached or downloaded screenshot.
     */
    public final HashMap screenshotsDone = new HashMap();
    public final HashMap screenshotsLoaded = new HashMap();
    public final HashMap localScreenshotPaths = new HashMap();

    /**
     * Runs on whichever thread calls it: directly from LoadCallbackAdapter.onFailure, or on the
     * main thread through NotifyLoadFailedTask.
     */
    public static void notifyLoadFailed(RewardVideoAdImpl impl, AdError error) {
        SdkLog.error("RewardVideoAdImpl", "notifyLoadFailed error.code=" + error.code + ",error.msg=" + error.message);
        RewardVideoAd.RewardVideoLoadListener loadListener = impl.loadListener;
        if (loadListener != null) {
            loadListener.onAdLoadFailed(error.code, error.message);
        }
    }

    /**
     * Called after LoadResultTask's pass and after every successful download. It does nothing
     * until all four flags are true, so repeated calls are harmless until then.
     */
    public final void onAllResourcesReady() {
        if (this.imageReady && this.videoReady && this.iconReady && this.screenshotsReady) {
            MediaMetadataRetriever mediaMetadataRetriever;
            FrameCache frameCache = FrameCache.getInstance();
            Bitmap frameBitmap = null;
            long id = this.adInfo.getId();
            String videoLocalPath = this.adInfo.getVideoLocalPath();
            // Without a local video file the frame stays null, and an entry with a null frame is
            // still stored.
            if (com.google.gson.internal.SdkFileUtils.fileExists(videoLocalPath)) {
                // grab the last frame of the downloaded video
                try {
                    mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(videoLocalPath);
                    long videoDuration = 0L;
                    try {
                        // Duration metadata is in milliseconds, while getFrameAtTime takes
                        // microseconds, hence the factor of 1000: a 15000 ms video asks for the
                        // sync frame nearest 15,000,000 µs. An unparsable duration stays 0, which
                        // picks the frame nearest the start. Any retriever exception leaves the
                        // frame null.
                        videoDuration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    } catch (Exception ignored) {
                    }
                    frameBitmap = mediaMetadataRetriever.getFrameAtTime(videoDuration * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    try {
                        SdkLog.debug("RewardVideoAdImpl", "retriever video last frame");
                        mediaMetadataRetriever.release();
                    } catch (Exception ignored) {
                    }
                } catch (Exception ignored) {
                }
            }
            // Removing the old entry for this id first means this path keeps at most one frame per
            // id, with the new entry appended as newest.
            int i = frameCache.indexOfFrame(id);
            if (i >= 0) {
                frameCache.frames.remove(i);
            }
            FrameCache.FrameEntry entry = frameCache.new FrameEntry(id, frameBitmap);
            frameCache.frames.add(entry);

            // keep only the newer half once the cache gets full
            if (frameCache.frames.size() >= 20) {
                List<FrameCache.FrameEntry> subListFrames = frameCache.frames;
                // Since entries are appended, the oldest sit at the front. When the list reaches
                // 20, the first 10 are dropped and the 10 newest are kept in a new list.
                frameCache.frames = new ArrayList<>(subListFrames.subList(10, subListFrames.size()));
            }
            TaskRunner.runOnMainThread(new NotifyLoadSuccessTask(this));
            // The callback is removed once done, so later downloads do not reach this instance.
            this.resourceLoader.removeListener(this.downloadListener);
            this.downloadListener = null;
        }
    }

    /**
     * Needs adInfo from a finished load. Template-page ads open RewardVideoAdActivityNew and all
     * others open RewardVideoAdActivity; the ad id goes in the id extra.
     */
    public final void prepareLaunchIntent(Activity activity) {
        this.launchIntent = com.google.gson.internal.TemplateTypeChecks.usesTemplatePage(this.adInfo.getTemplateType())
                ? new Intent(activity, RewardVideoAdActivityNew.class)
                : new Intent(activity, RewardVideoAdActivity.class);
        this.launchIntent.putExtra("id", this.adInfo.getId());
    }

    /**
     * Creates and registers the shared callback on first use, so one listener serves every URL of
     * the load, then starts fetching the URL.
     */
    public final void downloadResource(String url, boolean useMsaDiskLruCache) {
        if (this.downloadListener == null) {
            this.downloadListener = new ResourceDownloadListener();
            this.resourceLoader.addListener(this.downloadListener);
        }
        this.resourceLoader.startDownload(url, useMsaDiskLruCache);
    }

    /**
     * True when no screenshot is downloading or no entry is false. For example, {a: true, b:
     * false} gives false until b's callback sets it to true; a null value is not treated as
     * pending.
     */
    public final boolean allScreenshotsReady() {
        if (this.screenshotsDone.isEmpty()) {
            return true;
        }
        for (Map.Entry entry : (Set<Map.Entry>) screenshotsDone.entrySet()) {
            Boolean aBoolean = (Boolean) entry.getValue();
            if (aBoolean != null && !aBoolean) {
                return false;
            }
        }
        return true;
    }

    public final class ResourceDownloadListener implements ResourceCache.ResourceCallback {

        @Override
        public final void onFailed(String url) {
            BaseAdInfo info;
            SdkLog.error("RewardVideoAdImpl", "Resource download failed: " + url);
            RewardVideoAdImpl impl = RewardVideoAdImpl.this;
            BaseAdInfo info2 = impl.adInfo;
            if (info2 != null) {
                if (TextUtils.equals(url, info2.getAssetImageUrl())) {
                    impl.imageReady = false;
                } else if (TextUtils.equals(url, impl.adInfo.getIconUrl())) {
                    impl.iconReady = false;
                } else if (TextUtils.equals(url, impl.adInfo.getVideoUrl())) {
                    impl.videoReady = false;
                } else {
                    HashMap screenshotsDone = impl.screenshotsDone;
                    if (screenshotsDone.containsKey(url)) {
                        // A failed screenshot counts as finished but not loaded. If it is the last
                        // one to finish, screenshotsReady becomes true when at least one other
                        // screenshot loaded; for example, one loaded and one failed still
                        // completes with the collected paths.
                        screenshotsDone.put(url, Boolean.valueOf(true));
                        HashMap screenshotsLoaded = impl.screenshotsLoaded;
                        screenshotsLoaded.put(url, Boolean.valueOf(false));
                        if (impl.allScreenshotsReady()) {
                            // ready when at least one screenshot was downloaded
                            boolean anyLoaded = true;
                            if (!screenshotsLoaded.isEmpty()) {
                                anyLoaded = false;
                                for (Iterator iterator = screenshotsLoaded.entrySet().iterator()
                                ; iterator.hasNext()
                                ; ) {
                                    Boolean loaded = (Boolean) ((Map.Entry) iterator.next()).getValue();
                                    if (loaded != null && loaded) {
                                        anyLoaded = true;
                                        break;
                                    }
                                }
                            }

                            impl.screenshotsReady = anyLoaded;
                        }
                        if (impl.screenshotsReady) {
                            impl.adInfo.setAppScreenshotsLocalPath(impl.localScreenshotPaths);
                            impl.onAllResourcesReady();
                        }
                    }
                }
            }
            info = impl.adInfo;
            // A failed image, video or icon always fails the load. A screenshot failure fails it
            // only once all screenshots are finished and none of them loaded.
            if (info != null
                    && (TextUtils.equals(url, info.getAssetImageUrl()) || TextUtils.equals(url, impl.adInfo.getVideoUrl())
                    || TextUtils.equals(url, impl.adInfo.getIconUrl())
                    || (impl.screenshotsDone.containsKey(url) && impl.allScreenshotsReady() && !impl.screenshotsReady))) {
                AdError error = new AdError(MimoAdError.ERROR_3000);

                TaskRunner.runOnMainThread(new NotifyLoadFailedTask(impl, error));
                // Unregistering stops later callbacks from reporting for this load. A failure
                // reaches onAllResourcesReady only when the last screenshot finishes with another
                // loaded.
                impl.resourceLoader.removeListener(this);
                impl.downloadListener = null;
            }
        }

        @Override
        public final void onSuccess(String url) {
            SdkLog.debugObjects("RewardVideoAdImpl", "Resource download successful: ", url);
            RewardVideoAdImpl impl = RewardVideoAdImpl.this;
            BaseAdInfo info = impl.adInfo;
            if (info != null) {
                if (TextUtils.equals(url, info.getAssetImageUrl())) {
                    impl.imageReady = true;
                    BaseAdInfo info2 = impl.adInfo;
                    info2.setImgLocalPath(impl.resourceLoader.loadResourcePath(url, info2.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, impl.adInfo.getIconUrl())) {
                    impl.iconReady = true;
                    BaseAdInfo info2 = impl.adInfo;
                    info2.setIconLocalPath(impl.resourceLoader.loadResourcePath(url, info2.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, impl.adInfo.getVideoUrl())) {
                    impl.videoReady = true;
                    BaseAdInfo info2 = impl.adInfo;
                    info2.setVideoLocalPath(impl.resourceLoader.loadResourcePath(url, info2.isUseMsaDiskLruCache()));
                } else {
                    HashMap screenshotsDone = impl.screenshotsDone;
                    if (screenshotsDone.containsKey(url)) {
                        screenshotsDone.put(url, Boolean.valueOf(true));
                        impl.screenshotsLoaded.put(url, Boolean.valueOf(true));
                        HashMap localScreenshotPaths = impl.localScreenshotPaths;
                        localScreenshotPaths.put(url, impl.resourceLoader.loadResourcePath(url, impl.adInfo.isUseMsaDiskLruCache()));
                        if (impl.allScreenshotsReady()) {
                            impl.screenshotsReady = true;
                            impl.adInfo.setAppScreenshotsLocalPath(localScreenshotPaths);
                        }
                    }
                }
            }
            impl.onAllResourcesReady();
        }
    }
}
