package app.interstitial;

import android.view.View;

/** What the interstitial template tells its host: clicks, skip and video state. */
public interface InterstitialEventListener {
    /** view is null for the click that follows an auto-skip. */
    void onClick(View view);

    /**
     * A skip is reported here, and onClick may then follow with a null view.
     */
    void onSkip();

    void onVideoPause();

    void onVideoEnd();

    void onVideoStart();

    void onVideoResume();
}
