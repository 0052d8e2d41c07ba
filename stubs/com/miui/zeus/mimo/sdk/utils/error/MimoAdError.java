// Stand-in for the Mimo SDK's error codes (com.miui.zeus.mimo.sdk.utils.error.MimoAdError).
package com.miui.zeus.mimo.sdk.utils.error;

public enum MimoAdError {
    ERROR_2001(2001, "Failed to download ad resource"),
    ERROR_3000(3000, "Failed to load ad resource"),
    ERROR_3001(3001, "Ad render failed"),
    ERROR_3008(3008, "Ad view create failed");

    public final int ERROR_CODE;
    public final String ERROR_MSG;

    MimoAdError(int code, String msg) {
        ERROR_CODE = code;
        ERROR_MSG = msg;
    }
}
