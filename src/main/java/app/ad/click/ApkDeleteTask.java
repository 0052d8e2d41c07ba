package app.ad.click;

import android.text.TextUtils;

import com.google.gson.internal.e_2;
import com.google.gson.internal.f_2;

import java.io.File;

public final class ApkDeleteTask implements Runnable {
    public final CommonActionHandler handler;

    @Override
    public final void run() {
        CommonActionHandler commonActionHandler = this.handler;
        String apkPath = e_2.g(commonActionHandler.context) + "/" + f_2.f(commonActionHandler.adInfo.getActionUrl()) + ".apk";
        if (!TextUtils.isEmpty(apkPath))
            f_2.g(new File(apkPath));
    }

    public ApkDeleteTask(CommonActionHandler handler) {
        this.handler = handler;
    }
}
