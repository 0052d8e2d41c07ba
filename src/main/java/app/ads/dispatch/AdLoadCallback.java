package app.ads.dispatch;

import app.ads.error.AdError;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;

/**
 * 广告加载回调接口
 */
public interface AdLoadCallback {

    /**
     * 加载成功回调，返回广告信息列表
     */
    void onSuccess2(ArrayList<BaseAdInfo> ads);

    /**
     * 加载失败回调，返回错误信息
     */
    void onFailure(AdError adError);
}
