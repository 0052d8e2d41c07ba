/*
 * Runs one queued ad request on an executor thread: it picks the server URL, fetches with the app
 * context, and reports either the parsed ads or an AdError through the request's callback.
 * Whatever happens, the finally block calls finishRequest, so the dispatcher frees the slot and
 * may start the next pending request.
 */
package app.ads.dispatch;

import app.ads.error.AdError;
import app.ads.model.AdRequest;
import app.ads.model.AdResponse;
import app.common.AppContextHolder;
import app.common.SdkLog;
import app.net.ApiResult;

import com.miui.zeus.mimo.sdk.server.http.Error;

public final class RequestTask implements Runnable {
    public final AdDispatcher dispatcher;
    public final AdRequest request;

    public RequestTask(AdDispatcher dispatcher, AdRequest request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            AdDispatcher dispatcher = this.dispatcher;
            AdRequest request = this.request;
            // 测试环境使用测试URL; the setting mimo.adserver.url, when given, points at another ad server
            String url = System.getProperty("mimo.adserver.url", AppContextHolder.useTestServer ? "https://test.ad.xiaomi.com/union/fetchAds" : "https://api.ad.xiaomi.com/union/fetchAds");
            // 执行HTTP请求
            HttpClient client = new HttpClient(url);
            AppContextHolder.checkInitialized();
            ApiResult result = client.fetch(AppContextHolder.appContext, request);
            AdResponse response = (AdResponse) result.data;
            Error error = result.error;
            // Fails on any of three signs: no response object, a transport error, or a response
            // that reports itself unsuccessful.
            if (response == null || error != null || !response.isSuccessful()) {
                // 构建错误信息
                AdError adError = new AdError();
                // Without a server-side error code, the code comes from the transport Error's
                // value.
                if (response == null || response.errorCode == 0) {
                    adError.code = error.value();
                    SdkLog.error("Dispatcher", "request error errorCode=" + adError.code);
                } else {
                    int errorCode = response.errorCode;
                    String errorMessage = response.message;
                    // 特殊错误码300255 转换为自定义错误码
                    if (errorCode == 300255) {
                        adError.code = 2002;
                        errorMessage = AdDispatcher.buildErrorMessage(dispatcher, request.upId, request.adType);
                    } else {
                        adError.code = errorCode;
                    }
                    adError.message = errorMessage;
                    SdkLog.error("Dispatcher", "request error errorCode=" + errorCode);
                }
                request.callback.onFailure(adError);
            } else {
                // 解析并返回广告信息
                request.callback.onSuccess2(AdDispatcher.parseAds(dispatcher, response));
            }
        } catch (Exception e) {
            // 捕获异常并通知错误
            AdError adError = new AdError();
            // Reached by any exception in the try block, including one thrown by a callback
            // method.
            adError.message = "Dispatcher request exception";
            request.callback.onFailure(adError);
            SdkLog.errorWithThrowable("Dispatcher", "execute exception:", e);
        } finally {
            // Runs on success, failure and exception alike; without it the slot would stay taken
            // and pending requests would never start.
            AdDispatcher.finishRequest(dispatcher, request);
        }
    }
}
