/*
 * Parcelable contract for an ad's media layout: container position, size, title placement and
 * look, scale and ratio, plus a settable ad index and source id.
 */
package app.ad.model;

import android.os.Parcelable;

public interface MediaAdInfo extends Parcelable {
    int getAdContainerX();

    int getAdContainerY();

    float getAdTitleAlpha();

    int getHeight();

    int getWidth();

    int getAdTitleBackgroundColor();

    void setMediaAdIndex(int i);

    int getAdTitleDisplayInfo();

    int getAdTitleX();

    int getAdTitleY();

    void setCurrentSourceId(int i);

    float getCurrentRatio();

    float getPictureInPictureScale();

    int getCurrentSourceId();

    int getDspId();

    boolean getAdTitleDisplayStatus();

    int getMediaAdIndex();
}
