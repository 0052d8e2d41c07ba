/*
 * Abstract base for end-page ad layouts that serves as its own ad container. Once the view is
 * inflated, it calls the subclass's initView and then clips the app icon to rounded corners.
 * setScreenOrientation records the orientation and switches the video background image between
 * filling the height (landscape) and filling the width (otherwise). All concrete child views are
 * supplied by subclasses through the abstract accessors.
 */
package ui.template;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import app.common.RoundOutlineProvider;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import util.DisplayUtil;

public abstract class BaseEndPageView extends EventRecordRelativeLayout implements EndPageView {
    /**
     * Holds the last value passed to setScreenOrientation. It is 0, Java's int default, until the
     * first call.
     */
    public int orientation;

    public BaseEndPageView(Context context) {
        super(context);
    }

    public BaseEndPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEndPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initView runs before setAppIconOutline, so any icon view that a subclass binds in
        // initView is already available when the outline is applied.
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

    public abstract void initView();

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        return this;
    }

    @Override
    public abstract RecyclerView getRecyclerView();

    @Override
    public abstract ImageView getVideoBackgroundView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract MimoTemplatePagerIndicatorView getPagerIndicatorView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public int getAppIconRoundingRadius() {
        // The end-page icon radius is 15.3dp in pixels, slightly larger than the 13.1dp used by
        // reward templates.
        return DisplayUtil.dpToPx(getContext(), 15.3f);
    }

    @Override
    public abstract ViewGroup getContentInfoView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public void setScreenOrientation(int orientation) {
        this.orientation = orientation;
        View view = getVideoBackgroundView();
        if (view != null) {
            // This assumes the background view already has layout params; if it had none, the
            // width assignment below would throw.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // In landscape the image fills the height and its width follows content; in any other
            // orientation it fills the width and its height follows content.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            view.setLayoutParams(params);
        }
    }

    public int getOrientation() {
        return orientation;
    }
}
