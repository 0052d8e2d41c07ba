package ui.template;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

/**
 * Contract for a reward ad template layout. It exposes the ad container and its text and icon
 * views, the video view and its container, and the volume, skip countdown, progress, bottom, main
 * page, end page, animation, hand-guide, app info and five-elements views, plus the icon radius
 * and orientation setter. Implementations may return null for some of these: BannerTemplateView
 * returns null for the hand guide.
 */
public interface RewardTemplateView {
    EventRecordRelativeLayout getAdContainer();
    TextView getBrandView();
    TextView getDspView();
    MimoTemplateScoreView getScoreView();
    TextView getSummaryView();
    TextView getDownloadView();
    TemplateVideoView getVideoView();
    FrameLayout getImageVideoContainer();
    ImageView getVolumeBtnView();
    MimoTemplateMarkView getMarkView();
    RewardSkipCountDownView getSkipCountDownView();
    ProgressBar getVideoProgressView();
    ViewFlipper getAppIconView();
    ViewGroup getBottomContentView();
    ViewGroup getMainPageView();
    EndPageView getEndPageView();
    RelativeLayout getAnimView();

    HandGuideBtn getHandGuideView();
    MimoTemplateAppInfoView getAppInfoView();

    MimoTemplateFiveElementsView getFiveElementsView();

    int getAppIconRoundingRadius();

    void setScreenOrientation(int orientation);
}
