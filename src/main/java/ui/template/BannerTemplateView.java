/*
 * Abstract base for banner-style reward ad layouts. It reports that there is no hand-guide button,
 * and leaves every other view lookup to concrete layouts. Its real work is in
 * setScreenOrientation. That method first lets the base class record the orientation. It then
 * resizes the bottom content panel and swaps its background, resizes the container around the
 * five-elements row, and sets the top margin of the volume and skip-countdown controls. Portrait
 * and landscape each get their own dp values, which are converted to pixels through DisplayUtil.
 */
package ui.template;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.manager.SdkHelper;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import util.DisplayUtil;

import java.util.Arrays;
import java.util.List;

public abstract class BannerTemplateView extends BaseRewardTemplateView {

    public BannerTemplateView(Context context) {
        super(context);
    }

    public BannerTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public HandGuideBtn getHandGuideView() {
        return null;
    }

    @Override
    public abstract TextView getSummaryView();

    @Override
    public void setScreenOrientation(int orientation) {
        // The base call runs first so the stored orientation already matches before any child is
        // resized.
        super.setScreenOrientation(orientation);
        LayoutParams params;
        View view = getBottomContentView();
        if (view != null) {
            // The cast assumes the panel's params are this class's LayoutParams type. If the panel
            // has no params yet, full-width, wrap-content params are created and then adjusted.
            params = (LayoutParams) view.getLayoutParams();
            params = params == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : params;
            // 更新bottom content view背景
            Drawable  drawable;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait the panel spans the screen minus a 14.5dp inset on each side. For
                // example, if dpToPx(14.5f) gives 44, a 1080px-wide screen yields 1080 - 88 =
                // 992px.
                params.width = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dpToPx(getContext(), 14.5f) * 2;
                params.bottomMargin = DisplayUtil.dpToPx(getContext(), 50.9f);
                drawable = getResources().getDrawable(SdkHelper.drawableId("mimo_template_bottom_bannner_bg_v3"));
            } else {
                // In landscape the width is a fixed 436.4dp instead of screen-relative, and the
                // bottom margin shrinks from 50.9dp to 16.7dp.
                params.width = DisplayUtil.dpToPx(getContext(), 436.4f);
                params.bottomMargin = DisplayUtil.dpToPx(getContext(), 16.7f);
                drawable = getResources().getDrawable(SdkHelper.drawableId("mimo_template_bottom_bannner_bg_v1"));
            }
            // Params and background are applied together, so size and drawable always match the
            // same orientation.
            view.setLayoutParams(params);
            view.setBackground(drawable);
        }

        view = getFiveElementsView();
        if (view != null) {
            // This resizes the five-elements view's parent, not the view itself. The view must
            // already be attached: a null parent would throw NullPointerException here.
            ViewGroup parent = (ViewGroup) view.getParent();
            params = (LayoutParams) parent.getLayoutParams();
            params = params == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : params;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // The portrait row is 41.45dp tall, and its 14.5dp side margins line up with the
                // bottom panel's inset. Landscape uses a 29.1dp height and 21.8dp margins.
                params.height = DisplayUtil.dpToPx(getContext(),41.45f);
                params.leftMargin = DisplayUtil.dpToPx(getContext(), 14.5f);
                params.rightMargin = DisplayUtil.dpToPx(getContext(), 14.5f);
            } else {
                params.height = DisplayUtil.dpToPx(getContext(), 29.1f);
                params.leftMargin = DisplayUtil.dpToPx(getContext(), 21.8f);
                params.rightMargin = DisplayUtil.dpToPx(getContext(), 21.8f);
            }
            parent.setLayoutParams(params);
        }

        // 调整横竖屏一些基础样式
        View []views = { getVolumeBtnView(), getSkipCountDownView()};
        // Either control may be null; null entries are skipped inside the loop.
        List<View> views2 = Arrays.asList(views);
        for (int i = 0; i < views2.size(); i++) {
            view = views2.get(i);
            if (view != null) {
                params = (LayoutParams) view.getLayoutParams();
                params = params == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : params;
                // Only the top margin changes. Both controls share the same offset: 29.8dp in
                // portrait and 21.8dp in landscape.
                params.topMargin = orientation == Configuration.ORIENTATION_PORTRAIT ?
                        DisplayUtil.dpToPx(getContext(), 29.8f) : DisplayUtil.dpToPx(getContext(), 21.8f);
                view.setLayoutParams(params);
            }
        }
    }

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();
    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public abstract ViewGroup getMainPageView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract EndPageView getEndPageView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract RelativeLayout getAnimView();
    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();
}
