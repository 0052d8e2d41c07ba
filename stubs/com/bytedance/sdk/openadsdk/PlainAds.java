// Stand-in for the Pangle/CSJ SDK's ad content: plain ads made from this table, each a coloured view
// with its title, an "×" close mark (banner/feed) or a skip mark and countdown (splash).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class PlainAds {
    static final int ERROR_REQUEST = 40006;
    static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    static final long SPLASH_COUNTDOWN_MS = 5000L;

    private static final String[] TITLES = {"拼音儿歌合集", "识字卡片", "绘本故事屋"};
    private static final int[] COLORS = {0xFF4CAF50, 0xFF2196F3, 0xFFFF9800};
    private static int served;

    private PlainAds() {
    }

    /** Index into the table for the next ad, taking the ads in turn. */
    static int next() {
        // Ads come from this fixed three-entry table in turn, with one counter shared by every
        // loader, rather than from a server; for example, served at 4 gives index 1 and then
        // becomes 5.
        return served++ % TITLES.length;
    }

    static String checkRequest(AdSlot slot) {
        if (TTAdSdk.getConfig() == null) {
            return "TTAdSdk.init was not called";
        }
        if (slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
            return "the ad slot has no code id";
        }
        return null;
    }

    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    static TextView label(Context context, String text, float sp, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return tv;
    }

    static void show(FrameLayout view, int item) {
        view.setBackgroundColor(COLORS[item]);
        ((TextView) view.getChildAt(0)).setText("广告 · " + TITLES[item]);
    }

    /** A banner or feed ad. */
    static final class ExpressAd implements TTNativeExpressAd {
        private final Context context;
        private final AdSlot slot;
        private final Handler main = new Handler(Looper.getMainLooper());
        private int item;
        private FrameLayout view;
        private ExpressAdInteractionListener listener;
        private TTAdDislike.DislikeInteractionCallback dislike;
        private int slideIntervalMs;
        private boolean destroyed;

        ExpressAd(Context context, AdSlot slot, int item) {
            this.context = context;
            this.slot = slot;
            this.item = item;
        }

        /**
         * Builds the view locally and posts success to a later main-thread turn; unlike the SDK,
         * whose express ads render fetched creatives, this stub never reports a render failure.
         */
        @Override
        public void render() {
            if (destroyed) {
                return;
            }
            int width = slot.getExpressViewAcceptedWidth() > 0
                    ? dp(context, slot.getExpressViewAcceptedWidth()) : ViewGroup.LayoutParams.MATCH_PARENT;
            int height = slot.getExpressViewAcceptedHeight() > 0
                    ? dp(context, slot.getExpressViewAcceptedHeight()) : dp(context, 100);
            view = new FrameLayout(context);
            view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            view.addView(label(context, "", 18, Gravity.CENTER));
            TextView close = label(context, "×", 20, Gravity.TOP | Gravity.END);
            close.setPadding(dp(context, 8), 0, dp(context, 8), 0);
            view.addView(close);
            show(view, item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(v, INTERACTION_TYPE_LANDING_PAGE);
                    }
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping × reports the dislike at once with a fixed reason and never calls
                    // onCancel, where the SDK first shows its dislike dialog for the user to
                    // choose.
                    if (dislike != null) {
                        dislike.onShow();
                        dislike.onSelected(0, "不感兴趣", false);
                    }
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null && !destroyed) {
                        listener.onAdShow(v, INTERACTION_TYPE_LANDING_PAGE);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            final FrameLayout rendered = view;
            final float widthDp = slot.getExpressViewAcceptedWidth();
            final float heightDp = slot.getExpressViewAcceptedHeight();
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed && listener != null) {
                        // Passes the slot's accepted size as given, so 0 by 0 when the slot set
                        // none, even though the view then fills its parent's width and is 100 dp
                        // tall.
                        listener.onRenderSuccess(rendered, widthDp, heightDp);
                    }
                }
            });
            if (slideIntervalMs > 0) {
                main.postDelayed(slide, slideIntervalMs);
            }
        }

        /** A banner with a slide interval turns to the next ad of the table each interval. */
        private final Runnable slide = new Runnable() {
            @Override
            public void run() {
                if (destroyed || view == null) {
                    return;
                }
                item = (item + 1) % TITLES.length;
                show(view, item);
                main.postDelayed(this, slideIntervalMs);
            }
        };

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void destroy() {
            destroyed = true;
            main.removeCallbacks(slide);
            listener = null;
            dislike = null;
        }

        @Override
        public void setSlideIntervalTime(int intervalMs) {
            slideIntervalMs = intervalMs;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            this.dislike = callback;
        }
    }

    /** A full-screen splash ad with a skip mark; it closes itself when the countdown is over. */
    static final class SplashAd implements CSJSplashAd {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final FrameLayout view;
        private SplashAdListener listener;
        private boolean closed;

        SplashAd(Context context, int item) {
            view = new FrameLayout(context);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view.addView(label(context, "", 24, Gravity.CENTER));
            TextView skip = label(context, "跳过", 16, Gravity.TOP | Gravity.END);
            skip.setPadding(dp(context, 12), dp(context, 12), dp(context, 12), dp(context, 12));
            view.addView(skip);
            show(view, item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && !closed) {
                        listener.onSplashAdClick(SplashAd.this);
                    }
                }
            });
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close(CLOSE_TYPE_CLICK_SKIP);
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null && !closed) {
                        listener.onSplashAdShow(SplashAd.this);
                        main.postDelayed(countdown, SPLASH_COUNTDOWN_MS);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    main.removeCallbacks(countdown);
                }
            });
        }

        private final Runnable countdown = new Runnable() {
            @Override
            public void run() {
                close(CLOSE_TYPE_COUNT_DOWN_OVER);
            }
        };

        private void close(int closeType) {
            if (closed) {
                return;
            }
            closed = true;
            main.removeCallbacks(countdown);
            if (listener != null) {
                listener.onSplashAdClose(this, closeType);
            }
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }
    }
}
