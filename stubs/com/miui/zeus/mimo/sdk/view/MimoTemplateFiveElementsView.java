// Stand-in for the Mimo SDK's "five elements" bar of app ads (com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView):
// the app's name, developer and version as text, and privacy and permission links whose taps go to the item listener.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MimoTemplateFiveElementsView extends LinearLayout {

    /** Taps on the links: a for the privacy policy, b for the permission list, with the link's url. */
    public interface g_2 {
        void a(View view, String url);

        void b(View view, String url);
    }

    private final TextView infoView;
    public final TextView privacyView;
    public final TextView permissionView;
    private String privacyUrl;
    private String permissionUrl;
    private g_2 listener;

    public MimoTemplateFiveElementsView(Context context) {
        this(context, null);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        infoView = new TextView(context);
        privacyView = new TextView(context);
        permissionView = new TextView(context);
        addView(infoView);
        addView(privacyView);
        addView(permissionView);
        privacyView.setOnClickListener(v -> {
            if (listener != null) listener.a(v, privacyUrl);
        });
        permissionView.setOnClickListener(v -> {
            if (listener != null) listener.b(v, permissionUrl);
        });
    }

    public void setTextColor(int color) {
        infoView.setTextColor(color);
        privacyView.setTextColor(color);
        permissionView.setTextColor(color);
    }

    /** Fills the bar; showLinks shows the two links, shadow gives the texts a shadow. */
    public void a(String appName, String developer, String version, String privacyUrl, String permissionUrl,
                  boolean showLinks, boolean shadow) {
        this.privacyUrl = privacyUrl;
        this.permissionUrl = permissionUrl;
        StringBuilder info = new StringBuilder();
        for (String part : new String[]{appName, developer, version}) {
            if (part != null && !part.isEmpty()) {
                info.append(info.length() == 0 ? "" : " | ").append(part);
            }
        }
        infoView.setText(info);
        privacyView.setText(" | privacy");
        permissionView.setText(" | permissions");
        privacyView.setVisibility(showLinks ? VISIBLE : GONE);
        permissionView.setVisibility(showLinks ? VISIBLE : GONE);
        float radius = shadow ? 2f : 0f;
        infoView.setShadowLayer(radius, 0, 0, 0x80000000);
        privacyView.setShadowLayer(radius, 0, 0, 0x80000000);
        permissionView.setShadowLayer(radius, 0, 0, 0x80000000);
    }

    public void setOnItemClickListener(g_2 listener) {
        this.listener = listener;
    }
}
