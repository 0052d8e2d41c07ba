/*
 * Abstract base for reward ad template layouts, which also acts as its own ad container. Once
 * inflated, it calls the subclass's initView and then clips the app icon to rounded corners.
 * getVideoView creates a single TemplateVideoView on first use and places it in the subclass's
 * image/video container. setScreenOrientation only stores the value; subclasses such as
 * BannerTemplateView call it and then resize their own children. Every remaining view lookup is
 * abstract.
 */
package ui.template;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.RequiresApi;

import app.common.RoundOutlineProvider;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import util.DisplayUtil;

public abstract class BaseRewardTemplateView extends EventRecordRelativeLayout implements RewardTemplateView {
    /**
     * Created on the first getVideoView call and reused by every later call.
     */
    private TemplateVideoView videoView;
    /**
     * Holds the last value given to setScreenOrientation, and is 0 until then.
     */
    public int orientation;

    public BaseRewardTemplateView(Context context) {
        super(context);
    }

    public BaseRewardTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRewardTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initView runs first so getAppIconView can return a view the subclass bound there.
        initView();
        setAppIconOutline();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setAppIconOutline() {
        View view = getAppIconView();
        if (view != null) {
            view.setOutlineProvider(new RoundOutlineProvider(getAppIconRoundingRadius()));
            view.setClipToOutline(true);
        }
    }

    @Override
    public int getAppIconRoundingRadius() {
        // Reward templates round the icon with a 13.1dp radius converted to pixels.
        return DisplayUtil.dpToPx(getContext(), 13.1f);
    }

    public abstract void initView();

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        return this;
    }

    @Override
    public TemplateVideoView getVideoView() {
        // Only the first call builds the video view and touches the container; later calls return
        // the same instance unchanged.
        if (videoView == null) {
            videoView = new TemplateVideoView(getContext());
            FrameLayout container = getImageVideoContainer();
            if (container != null) {
                // Any existing children are removed, so the video view becomes the container's
                // only child, filling it and centred. With no container, the view is still created
                // and returned but is not attached.
                container.removeAllViews();
                container.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
        }
        return videoView;
    }

    @Override
    public void setScreenOrientation(int orientation) {
        // Stores the value only, with no layout changes.
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public abstract RelativeLayout getAnimView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract EndPageView getEndPageView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract HandGuideBtn getHandGuideView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract ViewGroup getMainPageView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract ImageView getVolumeBtnView();
}
