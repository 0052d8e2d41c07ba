// Stand-in for the Mimo SDK's NativeAdData: what a loaded native ad offers the app to draw it itself.
package com.miui.zeus.mimo.sdk;

import java.util.List;

public interface NativeAdData {
    String getAdMark();

    int getAdStyle();

    int getAdType();

    String getAppDeveloper();

    String getAppName();

    String getAppPermission();

    String getAppPrivacy();

    String getAppVersion();

    String getButtonText();

    String getDesc();

    String getIconUrl();

    List getImageList();

    String getTitle();

    String getVideoUrl();
}
