/*
 * Routes an ad click to one outcome: opening a deep link or launching an installed app, handing
 * the URL to a market app, downloading the APK through DownloadManager, or opening the landing
 * page in a web activity or through LinkOpener. handleClick screens the click by area type, then
 * handleAdClick throttles it and does the work on a cached executor. The handler holds mutable
 * state: the current adInfo, two broadcast receivers and the last download task. The inner
 * receiver and download listener read that state when their callbacks arrive later. Each outcome
 * is reported as an AdEvent through eventReporter, and destroy() unregisters whatever receivers
 * are still registered.
 */
package app.ad.click;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.google.gson.internal.DownloadDirs;
import com.google.gson.internal.SdkFileUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.activate.ActivatePopupManager;
import app.common.AppContextHolder;
import app.common.SdkLog;
import app.common.TaskRunner;
import app.common.ThreadPools;
import app.monitor.AdInfoCache;
import app.event.AdEventReporter;
import util.DisplayUtil;
import kotlinx.coroutines.LinkOpener;
import app.download.DownloadListener;
import app.download.DownloadTask;
import app.download.DownloadTaskRegistry;
import app.download.MarketInstallReceiver;

import java.util.HashMap;

public final class CommonActionHandler<T extends BaseAdInfo> {
    private static final String TAG = "CommonActionHandler";
    private static final String PACKAGE = "package";

    /**
     * Set to the application context in the constructor; both receivers are registered and
     * unregistered on it, so registration and removal always use the same context.
     */
    public final Context context;
    public final AdEventReporter<T> eventReporter;
    /**
     * Consulted first by handleDeepLink; LinkOpener is used only when it declines.
     */
    public final LandingPageServiceProxy deeplinkValidator;
    /**
     * One listener instance shared by every download task created here and by the market receiver,
     * so all their callbacks report against the same adInfo field.
     */
    public final ActionDownloadListener downloadListener = new ActionDownloadListener();
    /**
     * The ad from the most recent accepted click, overwritten on a worker thread; callbacks that
     * arrive later report against whichever ad was clicked last.
     */
    public T adInfo;
    /**
     * Non-null only while registered: handleAdClick registers a receiver only when this is null,
     * and each unregister path resets it.
     */
    public PackageInstallReceiver packageReceiver;
    /**
     * Last task chosen by startDownloadByDefault; checked on the next call to avoid restarting a
     * running download or to install an already finished file.
     */
    public DownloadTask downloadTask;
    public MarketInstallReceiver marketReceiver;

    /**
     * Time of the last accepted click in milliseconds; handleAdClick drops clicks within 1000 ms
     * of it.
     */
    public long lastClickTime;

    /**
     * Waits for an add or replace broadcast for the current ad's package. On a match it reports
     * install success, unregisters both receivers and, for isAA ads, tries to open the app. It
     * then queues deletion of the APK.
     */
    public final class PackageInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // A null intent or action would make the switch below throw on a null string, so such
            // broadcasts are dropped.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_PACKAGE_REPLACED:
                case Intent.ACTION_PACKAGE_ADDED:
                    if (intent.getData() != null) {
                        // The filter requires the "package" scheme, so the scheme-specific part is
                        // the bare name, e.g. package:com.example.app gives com.example.app.
                        String packageName = intent.getData().getSchemeSpecificPart();
                        // Broadcasts for other packages are ignored and leave this receiver
                        // registered for the real install.
                        if (TextUtils.equals(adInfo.getPackageName(), packageName)) {
                            SdkLog.debug(TAG, "onAppInstallFinished");
                            eventReporter.trackEvent(AdEvent.APP_INSTALL_SUCCESS, adInfo, null);
                            // 卸载市场安装结果监听
                            try {
                                unRegisterMarketReceiver(context);
                            } catch (Exception e) {
                                // A failure here is only logged so that the package receiver below
                                // is still unregistered.
                                SdkLog.errorWithThrowable(TAG, "unRegisterMarketReceiver", e);
                            }
                            try {
                                // Unregistering itself makes one install produce one success
                                // event; resetting the field lets the next download click register
                                // a fresh receiver.
                                context.unregisterReceiver(packageReceiver);
                                packageReceiver = null;
                            } catch (IllegalArgumentException e) {
                                SdkLog.errorWithThrowable(TAG, "Failed to unregister receiver", e);
                            }

                            // Launching is done on a worker thread. Success is labelled by package
                            // name when the ad has no deep link, since handleDeepLink then
                            // succeeded through LinkOpener with the package name alone.
                            if (adInfo.isAA()) {
                                TaskRunner.cachedExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        final CommonActionHandler<T> commonActionHandler = getHandler();
                                        if (commonActionHandler.eventReporter == null || commonActionHandler.adInfo == null)
                                            return;

                                        if (handleDeepLink(commonActionHandler.adInfo)) {
                                            if (TextUtils.isEmpty(getHandler().adInfo.getDeeplink())) {
                                                getHandler().eventReporter.trackEvent(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, getHandler().adInfo, null);
                                            } else {
                                                getHandler().eventReporter.trackEvent(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, getHandler().adInfo, null);
                                            }
                                        } else {
                                            getHandler().eventReporter.trackEvent(AdEvent.APP_LAUNCH_FAIL_DEEPLINK, getHandler().adInfo, null);
                                        }
                                    }
                                });
                            }

                            // Runs after every matching install, AA or not; the task rebuilds the
                            // APK path from the action URL of adInfo as it stands when the task
                            // runs.
                            ThreadPools.backgroundExecutor.execute(new ApkDeleteTask(CommonActionHandler.this));
                        }
                    }
                    break;
                default:
                    break;
            }
        }


        /**
         * Lets the anonymous Runnable above reach the outer handler instance.
         */
        final CommonActionHandler<T> getHandler() {
            return CommonActionHandler.this;
        }
    }


    /**
     * Turns download and install callbacks into AdEvents for the current adInfo. It is wrapped in
     * a LoggingListener for DownloadTask and attached directly to MarketInstallReceiver.
     */
    public final class ActionDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStarted(DownloadTask downloadTask) {
            SdkLog.debug(TAG, "onDownloadStarted");
            // The start time is stamped on the cloneByJson result, and only that clone is stored
            // in pendingInstalls.
            BaseAdInfo copyAdInfo = adInfo == null ? null : adInfo.cloneByJson();
            if (null != copyAdInfo)
                copyAdInfo.setDownloadStartTime(System.currentTimeMillis());
            ActivatePopupManager activatePopupManager = ActivatePopupManager.InstanceHolder.INSTANCE;
            if (copyAdInfo != null) {
                String packageName = copyAdInfo.getPackageName();
                // Ads without a package name are not recorded, since pendingInstalls is keyed by
                // that name.
                if (!TextUtils.isEmpty(packageName)) {
                    activatePopupManager.pendingInstalls.put(packageName, copyAdInfo);
                }
            }
            eventReporter.trackEvent(AdEvent.APP_START_DOWNLOAD, adInfo, null);
        }

        @Override
        public void onDownloadProgress(DownloadTask downloadTask, int progress) {
            SdkLog.debugObjects(TAG, "onDownloadProgressUpdated progress=", progress);
        }

        @Override
        public void onDownloadFinished(DownloadTask downloadTask, String filePath) {
            SdkLog.debugObjects(TAG, "onDownloadFinished filePath=", filePath);
            eventReporter.trackEvent(AdEvent.APP_DOWNLOAD_SUCCESS, adInfo, null);
            // Download success is reported even when the file is missing; installation starts only
            // if the file exists at filePath.
            if (SdkFileUtils.fileExists(filePath)) {
                eventReporter.trackEvent(AdEvent.APP_INSTALL_START, adInfo, null);
                DisplayUtil.installApk(context, filePath);
            }
        }

        @Override
        public void onDownloadFailed(DownloadTask downloadTask, int code) {
            SdkLog.debugObjects(TAG, "onDownloadFailed code=", code);
            eventReporter.trackEvent(AdEvent.APP_DOWNLOAD_FAIL, adInfo, null);
        }

        @Override
        public void onDownloadCancelled() {
            SdkLog.debug(TAG, "onCancelDownload");
            eventReporter.trackEvent(AdEvent.APP_DOWNLOAD_CANCEL, adInfo, null);
        }

        @Override
        public void onDownloadPaused(DownloadTask downloadTask) {
            SdkLog.debug(TAG, "onDownloadPaused");
        }

        @Override
        public void onInstallStart() {
            SdkLog.debug(TAG, "onInstallStart");
            // The same event is also sent from onDownloadFinished, so which path fires it depends
            // on who performs the install.
            eventReporter.trackEvent(AdEvent.APP_INSTALL_START, adInfo, null);
        }

        @Override
        public void onInstallSuccess() {
            SdkLog.debug(TAG, "onInstallSuccess");
        }

        @Override
        public void onInstallFailed(int errorCode) {
            SdkLog.error(TAG, "onInstallFailed code=" + errorCode);
            eventReporter.trackEvent(AdEvent.APP_INSTALL_FAIL, adInfo, null);
        }
    }


    /**
     * The application context is taken so a short-lived Activity passed in is not retained.
     * checkInitialized is called before AppContextHolder.appContext is read for the validator.
     */
    public CommonActionHandler(Context context, AdEventReporter<T> eventReporter) {
        this.context = context.getApplicationContext();
        this.eventReporter = eventReporter;
        AppContextHolder.checkInitialized();
        deeplinkValidator = new LandingPageServiceProxy(AppContextHolder.appContext);
    }

    /**
     * Both unregisters share one try block. If the market unregister throws, the package receiver
     * stays registered and the failure is logged once.
     */
    public final void destroy() {
        try {
            Context context = this.context;
            if (this.marketReceiver != null) {
                //解绑市场回执监听
                unRegisterMarketReceiver(context);
            }
            if (this.packageReceiver != null) {
                //解绑安装回执监听
                context.unregisterReceiver(this.packageReceiver);
                this.packageReceiver = null;
            }
        } catch (Exception e) {
            SdkLog.error(TAG, "destroy");
        }
    }


    /**
     * Detaches the listener before unregistering, then clears the field so registerMarketReceiver
     * can register a new receiver later.
     */
    private void unRegisterMarketReceiver(Context context) {
        MarketInstallReceiver marketInstallReceiver = this.marketReceiver;
        if (marketInstallReceiver == null) {
            return;
        }
        marketInstallReceiver.listener = null;
        context.unregisterReceiver(marketInstallReceiver);
        this.marketReceiver = null;
    }

    /**
     * Gets a DownloadTask for adInfo from the shared registry, creating one if needed. It then
     * reports an already present APK as finished, enqueues a DownloadManager request, or reports
     * failure code -100. The chosen task is remembered in downloadTask.
     */
    private void startDownloadByDefault() {
        DownloadTask currentDownloadTask = this.downloadTask;
        if (currentDownloadTask != null && currentDownloadTask.downloadStarted) {
            return;
        }

        // Already downloaded: install the apk
        if (currentDownloadTask != null && currentDownloadTask.status == DownloadManager.STATUS_SUCCESSFUL && SdkFileUtils.fileExists(currentDownloadTask.filePath)) {
            // Same task as currentDownloadTask; the file is checked again before install.
            DownloadTask downloadTask = this.downloadTask;
            if (SdkFileUtils.fileExists(downloadTask.filePath)) {
                DisplayUtil.installApk(downloadTask.context, downloadTask.filePath);
            }
            return;
        }

        // Lazily creates the process-wide registry on first use.
        if (DownloadTaskRegistry.instance == null) {
            synchronized (DownloadTaskRegistry.class) {
                if (DownloadTaskRegistry.instance == null) {
                    DownloadTaskRegistry.instance = new DownloadTaskRegistry<>();
                }
            }
        }
        DownloadTaskRegistry registry = DownloadTaskRegistry.instance;
        // The wrapper is attached only to newly created tasks; a task already in the registry
        // keeps the listener it was created with.
        DownloadTaskRegistry.LoggingListener listenerWrapper = null;
        if (this.downloadListener != null) {
            listenerWrapper = new DownloadTaskRegistry.LoggingListener(this.downloadListener);
        }
        HashMap tasks = registry.tasks;
        // The map is keyed by the adInfo object, so the lookup depends on its equals and hashCode;
        // a different object for the same ad can create a second task.
        DownloadTask task = (DownloadTask) tasks.get(this.adInfo);
        if (task == null) {
            task = new DownloadTask(this.context);
            if (listenerWrapper != null) {
                task.listener = listenerWrapper;
            }
            tasks.put(this.adInfo, task);
        }

        if (!task.downloadStarted) {
            String actionUrl = this.adInfo.getActionUrl();
            String packageName = this.adInfo.getPackageName();
            Context taskContext = task.context;
            // Without an APK directory or an action URL, nothing is downloaded and the listener
            // gets onDownloadFailed with -100.
            if (DownloadDirs.getApkDir(taskContext) != null && !TextUtils.isEmpty(actionUrl)) {
                // The file name is md5Hex of the action URL plus ".apk"; the same name is used for
                // the request destination, the observer and ApkDeleteTask.
                String apkName = SdkFileUtils.md5Hex(actionUrl) + ".apk";
                String downloadDir = DownloadDirs.getApkDir(taskContext);
                String apkPath;
                boolean apkExists;
                // An APK already at that path is reported as finished; through
                // ActionDownloadListener this starts installation right away without a new
                // download.
                if (downloadDir != null
                        && SdkFileUtils.fileExists(apkPath = androidx.concurrent.futures.StringConcat.concat(downloadDir, "/", apkName))) {
                    DownloadListener listener = task.listener;
                    if (listener != null) {
                        listener.onDownloadFinished(task, apkPath);
                    }
                    apkExists = true;
                } else {
                    apkExists = false;
                }
                if (!apkExists) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(actionUrl));
                    request.setTitle(TextUtils.isEmpty(packageName)
                            ? String.valueOf(System.currentTimeMillis()) : packageName);
                    // 0 is DownloadManager.Request.VISIBILITY_VISIBLE, which shows a notification
                    // only while the download runs.
                    request.setNotificationVisibility(0);
                    request.setDestinationInExternalFilesDir(taskContext, "mimoDownload", SdkFileUtils.md5Hex(actionUrl) + ".apk");
                    // enqueue returns the download id, which is kept on the task and handed to the
                    // observer.
                    task.downloadId = task.downloadManager.enqueue(request);
                    DownloadTask.DownloadObserver observer = task.new DownloadObserver(task.downloadId,
                            SdkFileUtils.md5Hex(actionUrl) + ".apk");
                    // Observing the downloads URI with descendants enabled lets the observer see
                    // changes to this download's row.
                    taskContext.getContentResolver()
                            .registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, observer);
                }
            } else {
                DownloadListener listener = task.listener;
                if (listener != null) {
                    listener.onDownloadFailed(task, -100);
                }
            }
        }
        // Stored even when the download failed or the task was reused, so the next call's early
        // checks see it.
        this.downloadTask = task;
    }

    /**
     * Registers at most one market receiver, only while the listener exists. RECEIVER_EXPORTED is
     * needed because the result broadcast comes from another app.
     */
    private void registerMarketReceiver(Context context, String packageName) {
        ActionDownloadListener actionDownloadListener = this.downloadListener;
        if (actionDownloadListener != null && this.marketReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.xiaomi.market.DOWNLOAD_INSTALL_RESULT");
            this.marketReceiver = new MarketInstallReceiver(packageName);
            this.marketReceiver.listener = actionDownloadListener;
            context.registerReceiver(this.marketReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        }
    }

    private boolean canDownloadByMiMarket(Context context, String actionUrl) {
        if (!TextUtils.isEmpty(actionUrl)) {
            return (actionUrl.startsWith("market") || actionUrl.startsWith(
                    "mimarket")) && DisplayUtil.getAppVersionCode(context, "com.xiaomi.market") >= 1914670;
        } else {
            return false;
        }
    }

    /**
     * Starts an activity of the market package with the URL as data. FLAG_ACTIVITY_NEW_TASK is
     * required to start from the application context. Any exception, such as a missing activity,
     * gives false so the caller falls back to the landing page.
     */
    private boolean startDownloadByMiMarket(Context context, String actionUrl) {
        boolean result = true;
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(actionUrl));
            intent.setPackage("com.xiaomi.market");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "startDownloadByMiMarket", e);
            result = false;
        }

        return result;
    }

    /**
     * Accepts a click only when more than 1000 ms have passed since the last accepted one. For
     * example, with the last at 10000, a click at 10800 is dropped and one at 11001 is accepted.
     * The time is recorded before the null check, so a null ad still starts a new window.
     */
    public final void handleAdClick(T adInfo) {
        int isClickValid = 0;
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastClickTime > 1000) {
            this.lastClickTime = currentTimeMillis;
            isClickValid = 1;
        }
        if (isClickValid == 0) {
            return;
        }
        TaskRunner.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (adInfo == null) {
                    SdkLog.error(TAG, "no handle click, adInfo is null");
                    return;
                }

                // Stored before any branch so receivers and the download listener started below
                // report against this ad.
                CommonActionHandler.this.adInfo = adInfo;
                // A "browser" target sends the landing page through LinkOpener even when it is a
                // network URL.
                boolean isBrowser = TextUtils.equals("browser", adInfo.getJumpTargetType());

                // A non-download ad tries its deep link; if it is empty or fails, control falls
                // through to the landing page.
                if (!adInfo.isAppDownloadAd()) {
                    String deepLink = adInfo.getDeeplink();
                    if (!TextUtils.isEmpty(deepLink)) {
                        if (handleDeepLink(adInfo)) {
                            eventReporter.trackEvent(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo, null);
                            return;
                        }
                    }
                } else if (DisplayUtil.isAppInstalled(CommonActionHandler.this.context, adInfo.getPackageName())) {
                    if (handleDeepLink(adInfo)) {
                        if (TextUtils.isEmpty(adInfo.getDeeplink())) {
                            eventReporter.trackEvent(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo, null);
                        } else {
                            eventReporter.trackEvent(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo, null);
                        }
                        return;
                    }
                    eventReporter.trackEvent(AdEvent.APP_LAUNCH_START_PACKAGENAME, adInfo, null);
                    boolean result = false;
                    if (adInfo.getPackageName() != null) {
                        try {
                            Intent launchIntent = context.getPackageManager()
                                    .getLaunchIntentForPackage(adInfo.getPackageName());
                            if (launchIntent != null) {
                                context.startActivity(launchIntent);
                                result = true;
                            }
                        } catch (Exception e) {
                            SdkLog.errorWithThrowable("AndroidUtils", "startAppWithPackageName exception", e);
                        }
                    }
                    if (result) {
                        eventReporter.trackEvent(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo, null);
                    } else {
                        eventReporter.trackEvent(AdEvent.APP_LAUNCH_FAIL_PACKAGENAME, adInfo, null);
                    }
                    return;
                } else {
                    // floatCardData takes precedence over the landing page URL as the URL given to
                    // the market.
                    final String downloadUrl = TextUtils.isEmpty(adInfo.getFloatCardData()) ? adInfo.getLandingPageUrl() : adInfo.getFloatCardData();
                    SdkLog.debug(TAG, "landingPageUrl = \"" + downloadUrl + "\"");

                    // Registered before any download starts so the install broadcast is not
                    // missed; priority 1000 asks to receive it ahead of lower-priority receivers.
                    if (packageReceiver == null) {
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.setPriority(1000);
                        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                        // Package broadcasts carry a package: data URI, and a filter without this
                        // scheme would not match them.
                        intentFilter.addDataScheme(PACKAGE);
                        PackageInstallReceiver receiver = new PackageInstallReceiver();
                        packageReceiver = receiver;
                        CommonActionHandler.this.context.registerReceiver(receiver, intentFilter);
                    }

                    // With no URL the APK is downloaded from the action URL, and the landing page
                    // is not opened.
                    if (TextUtils.isEmpty(downloadUrl)) {
                        startDownloadByDefault();
                        return;
                    }

                    String packageName = adInfo.getPackageName();
                    // Registered before the market is tried, even if the market path is then not
                    // taken.
                    registerMarketReceiver(CommonActionHandler.this.context, packageName);
                    // If the market cannot be used or fails to start, control falls through to the
                    // landing page.
                    if (canDownloadByMiMarket(CommonActionHandler.this.context, downloadUrl)
                            && startDownloadByMiMarket(CommonActionHandler.this.context, downloadUrl)) {
                        return;
                    }
                }

                // Reached by non-download ads whose deep link did not open, and by download ads
                // whose market path was not taken.
                final String landingPageUrl = adInfo.getLandingPageUrl();
                if (!TextUtils.isEmpty(landingPageUrl)) {
                    eventReporter.trackEvent(AdEvent.APP_H5_LAUNCH_START, adInfo, null);
                    // http and https URLs open in WebViewActivity unless the target is "browser";
                    // any other scheme goes to LinkOpener.
                    if (URLUtil.isNetworkUrl(landingPageUrl) && !isBrowser) {
                        startWebActivity(CommonActionHandler.this.context, adInfo);
                    } else {
                        handleOpenClick(CommonActionHandler.this.context, adInfo.getLandingPageUrl());
                    }
                }
            }
        });
    }


    /**
     * True when the validator handles the link, otherwise LinkOpener's result for the deep link
     * and package name. Any Throwable, including a null adInfo, is logged and gives false.
     */
    public final boolean handleDeepLink(BaseAdInfo adInfo) {
        try {
            String deepLink = adInfo.getDeeplink();
            if (!deeplinkValidator.handleDeeplink(adInfo.getValidationInfo(), adInfo.getPackageName(), deepLink)) {
                return handleOpenClick(context, adInfo.getDeeplink(), adInfo.getPackageName());
            }
            return true;
        } catch (Throwable th) {
            SdkLog.errorWithThrowable(TAG, "handleDeepLink e:", th);
            return false;
        }
    }

    /**
     * The intent carries only the ad id, with the ad itself put into AdInfoCache under that id
     * just before. It returns false for an empty landing page URL or when starting fails.
     */
    private boolean startWebActivity(Context context, BaseAdInfo adInfo) {
        boolean bStartWebActivity = false;
        try {
            if (!TextUtils.isEmpty(adInfo.getLandingPageUrl())) {
                AdInfoCache.put(adInfo.getId(), adInfo);
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", adInfo.getId());
                intent.putExtra("config", "mimosdk_adfeedback");
                context.startActivity(intent);
                bStartWebActivity = true;
                SdkLog.info(TAG, "startWebActivity");
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "showWebActivity", e);
        }

        return bStartWebActivity;
    }

    /**
     * LinkOpener is given a null package name here, unlike the three-argument overload used for
     * deep links.
     */
    private boolean handleOpenClick(Context context, String url) {
        SdkLog.debugObjects(TAG, "handleOpenClick url: ", url);
        return LinkOpener.open(context, url, null);
    }

    private boolean handleOpenClick(Context context, String url, String packageName) {
        SdkLog.debugObjects(TAG, "handleOpenClick url: ", url);
        return LinkOpener.open(context, url, packageName);
    }


    /**
     * Returns false for a null ad or a CLICK_DISABLE area and true otherwise, including for a null
     * area type; it performs the same checks as handleClick without dispatching.
     */
    public static boolean canClick(@Nullable ClickAreaType clickAreaType, BaseAdInfo adInfo) {
        if (adInfo == null) {
            SdkLog.error(TAG, "adInfo is null，不可点击");
            return false;
        }

        if (clickAreaType != null) {
            ClickEventType clickEventType = ClickEventType.typeOf(clickAreaType, adInfo);
            if (clickEventType == ClickEventType.CLICK_DISABLE) {
                SdkLog.debug(TAG, (adInfo.isAppDownloadAd() ?
                        "可下载类广告，" : "非下载类广告，") + clickAreaType.getDescribe() + "区域不可点击");
                return false;
            }
        }
        return true;
    }

    /**
     * With a null area type the click is dispatched as-is and setClickEventType is not called.
     * Otherwise a disabled area ends here, and the remaining types are logged, stored on the ad
     * and dispatched. The (T) cast is unchecked.
     */
    public final void handleClick(@Nullable ClickAreaType clickAreaType, BaseAdInfo adInfo) {
        if (adInfo == null) {
            SdkLog.error(TAG, "adInfo is null，不可点击");
            return;
        }
        if (clickAreaType == null) {
            SdkLog.debug(TAG, "点击了未知区域，默认下载方式");
            handleAdClick((T) adInfo);
            return;
        }
        ClickEventType clickEventType = ClickEventType.typeOf(clickAreaType, adInfo);
        if (clickEventType == ClickEventType.CLICK_DISABLE) {
            SdkLog.debug(TAG, (adInfo.isAppDownloadAd() ?
                    "可下载类广告，" : "非下载类广告，") + clickAreaType.getDescribe() + "区域不可点击");
            return;
        }
        switch (clickEventType) {
            case CLICK_AUTO_DOWNLOAD:
                SdkLog.debug(TAG, "可下载类广告，点击了" + clickAreaType.getDescribe() + "区域，自动下载方式");
                break;
            case CLICK_NO_AUTO_DOWNLOAD:
                SdkLog.debug(TAG, "可下载类广告，点击了" + clickAreaType.getDescribe() + "区域，非自动下载方式");
                break;
            case DEFAULT:
                if (adInfo.isAppDownloadAd()) {
                    SdkLog.debug(TAG, "可下载类广告，点击了" + clickAreaType.getDescribe() + "区域，默认下载方式");
                } else {
                    SdkLog.debug(TAG, "非下载类广告，" + clickAreaType.getDescribe() + "区域可点击");
                }
                break;
            default:
                break;
        }
        // Set on the same object handed to handleAdClick, so the chosen click mode travels with
        // the ad.
        adInfo.setClickEventType(clickEventType);
        handleAdClick((T) adInfo);
    }
}
