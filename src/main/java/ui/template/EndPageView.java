package ui.template;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

/**
 * Contract for an end-page ad layout. It exposes the ad container and the brand, DSP, score,
 * summary, download, close, pager, indicator, icon, video background, content info and mark views,
 * along with orientation handling and the icon corner radius in pixels.
 */
public interface EndPageView {
    EventRecordRelativeLayout getAdContainer();
    TextView getBrandView();
    TextView getDspView();
    MimoTemplateScoreView getScoreView();
    TextView getSummaryView();
    RecyclerView getRecyclerView();
    MimoTemplatePagerIndicatorView getPagerIndicatorView();
    ViewFlipper getAppIconView();
    ImageView getVideoBackgroundView();
    TextView getDownloadView();
    ImageView getCloseBtnView();
    ViewGroup getContentInfoView();
    MimoTemplateMarkView getMarkView();
    void setScreenOrientation(int orientation);
    int getAppIconRoundingRadius();
}
