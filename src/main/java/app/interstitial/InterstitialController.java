/*
 * Drives an interstitial video ad's screen: it receives playback, progress, mute and tap callbacks
 * from the template video view and turns them into view changes and calls on the
 * InterstitialEventListener. Progress updates record the position and duration that the
 * skip-button check later reads, and onVideoStart sets videoStarted. That flag gates the skip
 * button, the skip-on-end path and the end-card teardown. When the video ends, handleVideoEnd
 * either hides the video and reports a skip, or falls through to showEndCard. showEndCard swaps
 * the video, mute and countdown views for the end card, icon, score and close views. Every view
 * field that is used is null-checked first, so a layout may leave any of them unbound.
 */
package app.interstitial;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.common.AppContextHolder;
import app.event.AdEventReporter;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppIconView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import app.template.BaseTemplateView;
import app.timer.CountDownTimer;
import app.timer.Timer;

public final class InterstitialController
        implements BaseTemplateView.VideoCallback,
        InterstitialTemplateView.TemplateVideoListener
{

    /**
     * Built in the constructor from the application context.
     */
    public final AdEventReporter<BaseAdInfo> eventReporter;
    public  InterstitialTemplateType templateType;
    public Bitmap coverBitmap;                // Cover image bitmap
    public InterstitialEventListener videoListener; // Ad event listener
    public InterstitialTemplateView videoView;
    public InterstitialSkipCountDownView skipCountDownView;
    public ImageView endCardImage;
    public ImageView closeImage;
    /**
     * Set only by onVideoStart. Until then the skip button stays hidden, and a video end goes to
     * showEndCard without its view teardown.
     */
    public boolean videoStarted;              // Video started flag
    public ViewFlipper appIconFlipper;
    public ProgressBar progressBar;
    /**
     * Last played position from onProgressUpdate, reset to 0 on start; shouldShowSkipButton
     * compares it against 5000 ms.
     */
    public long currentPositionMs;
    public ImageView muteButton;             // Mute toggle button
    public ViewGroup slideView;
    public MimoTemplateScoreView scoreView;
    public TextView textView;
    public EventRecordRelativeLayout rootLayout;
    public FrameLayout overlayFrame;
    /**
     * Cancelled and cleared when the end card replaces the video.
     */
    public CountDownTimer timer;
    public DimenUtil displayConfig;
    public long durationMs;                  // Video total duration

    public BaseAdInfo adInfo;         // Ad information

    
    /**
     * checkInitialized runs first because both helpers below are built from
     * AppContextHolder.appContext.
     */
    public InterstitialController() {
        AppContextHolder.checkInitialized();
        this.eventReporter = new AdEventReporter<>(AppContextHolder.appContext);
        this.displayConfig = new DimenUtil(AppContextHolder.appContext);
    }

    /** A tap on the template's video or background image is an ad click. */
    @Override
    public final void onTemplateClick(View view) {
        if (videoListener != null) {
            videoListener.onClick(view);
        }
    }

    
    
    /**
     * Video progress update
     * @param playedMs Played time (ms)
     * @param totalMs Total duration (ms)
     */
    @Override
    public final void onProgressUpdate(int playedMs, int totalMs) {
       this.currentPositionMs = playedMs;
        this.durationMs = totalMs;
              // Remaining time is rounded to whole seconds and never drops below zero: with
              // totalMs 15000 and playedMs 3400 the remainder 11600 ms gives 11.6, shown as "12";
              // once playedMs passes totalMs it shows "0".
              String countDownText = String.valueOf(
                    Math.round((double) Math.round(
                            Math.max(totalMs - playedMs, 0) / 1000.0))
            );
            if (skipCountDownView != null) {
              // The skip view's mode is chosen again on each tick, since shouldShowSkipButton can
              // turn true part-way through playback as the position grows.
              if(shouldShowSkipButton()) {
                skipCountDownView.b();
                } else {
                  skipCountDownView.a();
                }
                skipCountDownView.setCountDown(countDownText);
                skipCountDownView.setVisibility(View.VISIBLE);
                
            }

        // totalMs > 0 guards the division; for example 3400 of 15000 ms sets the bar to 22, as
        // integer division truncates 22.67.
        if (progressBar != null && totalMs > 0) {
            progressBar.setProgress(playedMs * 100 / totalMs);
        }
        
        // Slide the view in once a second of the video has played
        if (playedMs >= 1000 && slideView != null && slideView.getVisibility() == View.GONE) {
                // The slide view is made visible before animating, so the GONE check above lets
                // this run once; it moves up from one of its own heights below its place to that
                // place over 330 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                        0.0f);
                translateAnimation.setDuration(330L);
                translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                slideView.setVisibility(View.VISIBLE);
                slideView.startAnimation(translateAnimation);
        }
    }

    

    /**
     * Video playback completed callback
     */
    public final void handleVideoEnd() {
        // getSkipMode is asked with 5 as its second argument; only when it returns 0 after the
        // video has started is the video released, hidden and reported as a skip, with no end
        // card. Every other case, including a video that never started, shows the end card.
        if ( BaseAdInfo.getSkipMode(adInfo, 5) == 0 && videoStarted) {
                      if (videoView != null) {
                          videoView.release();
                          videoView.setVisibility(View.GONE);
                      }
                      if (videoListener != null) {
                          videoListener.onSkip();
                      }
        } else  {
            showEndCard();
        }
    }

    

    /**
     * Video playback paused callback
     */
    @Override
    public final void onVideoPause() {
        if (videoListener != null) {
            videoListener.onVideoPause();
        }
    }

    /**
     * Play complete callback from BaseTemplateView.VideoCallback
     */
    @Override
    public final void onPlayComplete() {
       showEndCard();
    }
    
    
    /**
     * Show end card UI when video ends or skip triggers
     */

    public final void showEndCard() {
       // The listener hears onVideoEnd before any view changes, even when the teardown below is
       // skipped.
       if(this.videoListener!=null){
               this.videoListener.onVideoEnd();
           }
            ProgressBar progressBar = this.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(100);
            }
            // The swap to the end card runs only for a started video; otherwise only the listener
            // call, the full progress bar and the auto-skip check take effect.
            if (this.videoView != null&&this.videoStarted) {
                this.videoView.release();
                // On the end card the icons are set up without rotation, with a click listener
                // built around this controller.
                setupAppIcons(this.appIconFlipper, this.displayConfig.getAppIconRoundingRadius(), false, new AppIconClickListener(this));
                Timer timer = this.timer;
                if (timer != null) {
                    timer.cancel();
                    this.timer = null;
                }
               if(this.videoView != null){
                 this.videoView.setVisibility(View.GONE);
               }
               if(this.muteButton != null){
                 this.muteButton.setVisibility(View.GONE);
               }
                if(this.skipCountDownView != null){
                 this.skipCountDownView.setVisibility(View.GONE);
               }
              
               if(this.endCardImage != null){
                  this.endCardImage.setVisibility(View.VISIBLE);
               }
               if(this.scoreView != null){
                  this.scoreView.setVisibility(View.VISIBLE);
               }
               if(this.closeImage != null){
                  this.closeImage.setVisibility(View.VISIBLE);
               }
               if (this.rootLayout != null) {
                FrameLayout frameLayout = this.overlayFrame;
                if (frameLayout != null) {
                    // The overlay is detached from the root layout rather than hidden.
                    this.rootLayout.removeView(frameLayout);
                }
  
              }
            }
             // adInfo must be set before this point. When rewardAutoSkip holds, the end card is
             // followed at once by a click reported with a null view.
             if (this.adInfo.rewardAutoSkip()) {
               if(this.videoListener!=null){

                 this.videoListener.onClick(null);
               }
            }
    } 

    
    

    
    
    
    /**
     * Mute state change callback
     * @param muted Mute state
     */
    @Override
    public final void onMuteChanged(boolean muted) {
        setMuted(muted);
    }

  
    /**
     * Video playback started callback
     */
    @Override
    public final void onVideoStart() {
        // Resetting the position keeps a value from an earlier play out of the skip-button check.
        this.currentPositionMs = 0;
        this.videoStarted = true;
        if (videoListener != null) {
            videoListener.onVideoStart();
        }

    }

    /**
     * Clears the flipper and adds two icon views, both loaded from the ad's local icon path with
     * the given corner radius; with shouldRotate they alternate every 3000 ms, otherwise flipping
     * stops. A null flipper does nothing, but adInfo must be set.
     */
    public final void setupAppIcons(ViewFlipper viewFlipper, int radius, boolean shouldRotate, AppIconClickListener clickListener) {
    if (viewFlipper != null) {
        viewFlipper.setOnClickListener(clickListener);
        viewFlipper.removeAllViews();
        for (int i = 0; i < 2; i++) {
        MimoTemplateAppIconView variable = MimoTemplateAppIconView.a(viewFlipper);
        variable.a(this.adInfo.getIconLocalPath(), radius);
        viewFlipper.addView(variable);
        }
        if (shouldRotate) {
            viewFlipper.setFlipInterval(3000);
            viewFlipper.startFlipping();
        } else {
            viewFlipper.stopFlipping();
        }
    }
    }

    @Override
    public final void setMuted(boolean muted) {
        if (this.videoView != null) {
            this.videoView.setMute(muted);
        }
        if (this.muteButton != null) {
            // The button is selected when sound is on, so muted true leaves it unselected.
            this.muteButton.setSelected(!muted);
        }
    }

  
    public final void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
    /**
     * Always false before onVideoStart; after that adInfo decides from the current position, the
     * total duration, the value 5 and whether more than 5000 ms have played. A null adInfo gives
     * false.
     */
    public final boolean shouldShowSkipButton() {

       if(!this.videoStarted){
        return false;
      }
      if (this.adInfo != null) {
                if(this.adInfo.isShowSkipButton(this.currentPositionMs, this.durationMs, 5L, this.currentPositionMs > 5000)){

                  return true;
                }
        }
      
        return false;

            
    }

   
   /**
    * Preparation and ad close need no action from this controller.
    */
   @Override
   public final void onVideoPrepared() {
      
   }

    @Override
    public final void onAdClosed() {

    }



    @Override
    public final void onVideoEnd() {
        // Routed through handleVideoEnd's skip check, whereas onPlayComplete goes straight to the
        // end card.
        handleVideoEnd();
    }
   
    @Override
    public final void onVideoResume() {
        if (videoListener != null) {
            videoListener.onVideoResume();
        }

    }
   
   


    @Override
    public final void hideMuteButton() {
            if (this.muteButton != null) {
            this.muteButton.setVisibility(View.GONE);
            }
    }

    
}
