// Stand-in for the Mimo SDK's click areas (com.miui.zeus.mimo.sdk.click.ClickAreaType): which part
// of an ad view was clicked.
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_PICTURE("picture"), TYPE_VIDEO("video"), TYPE_SUMMARY("summary"), TYPE_BUTTON("button"),
    TYPE_ICON("icon"), TYPE_BRAND("brand"), TYPE_ADMARK("admark"), TYPE_FORWARD("forward"),
    TYPE_COUNTDOWN("countdown"), TYPE_OTHER("other");

    private final String describe;

    ClickAreaType(String describe) {
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }
}
