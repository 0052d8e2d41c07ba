// Stand-in for the Mimo SDK's transport errors (com.miui.zeus.mimo.sdk.server.http.Error).
package com.miui.zeus.mimo.sdk.server.http;

public enum Error {
    NETWORK_ERROR(-1), SERVER_ERROR(-2), PARSE_ERROR(-3);

    private final int value;

    Error(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
