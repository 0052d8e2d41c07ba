// Stand-in for the Mimo ad server: a small HTTP server on 127.0.0.1 (a free port) that answers
// POST /union/fetchAds from its own ad data and serves the ads' image files under /creative/.
// The SDK reaches it through the system property mimo.adserver.url (see fetchAdsUrl()).
package com.miui.zeus.mimo.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInAdServer {
    /** Ad slots it has ads for; any other upId gets "no ad". */
    public static final String[] UP_IDS = {"standin.banner.1", "standin.template.1", "standin.splash.1",
            "standin.native.1", "standin.banner.2", "YOUR_TEMPLATE_AD_ID", "standin.feed.1", "standin.reward.1",
            "standin.interstitial.1", "standin.interstitial.2"};
    /** Slots from this one on are video ads: a video and an app icon come with them. */
    public static final int FIRST_VIDEO_SLOT = 6;
    /** The template type of each slot's ads ("YOUR_TEMPLATE_AD_ID" is the slot the pinyin quiz asks for). */
    public static final String[] TEMPLATE_TYPES = {"banner", "template", "splash", "native", "bannerTemplate2",
            "template", "feed", "template_reward", "template_gh", "video"};
    /** The H5 page of the template ads: its links call the SDK's "JSHandler" bridge. */
    public static final String H5_TEMPLATE = "<html><body><a id='ad' onclick='JSHandler.onClick(\"ad\")'>Stand-in ad</a>"
            + "<a id='close' onclick='JSHandler.onClose()'>x</a></body></html>";

    private final HttpServer server;
    /** The upIds asked for, in order. */
    public final List<String> requestedUpIds = Collections.synchronizedList(new ArrayList<String>());
    /** The creative paths fetched, in order. */
    public final List<String> creativeRequests = Collections.synchronizedList(new ArrayList<String>());

    private StandInAdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/union/fetchAds", this::fetchAds);
        server.createContext("/creative/", this::creative);
        server.start();
    }

    public static StandInAdServer start() throws IOException {
        return new StandInAdServer();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public String fetchAdsUrl() {
        return baseUrl() + "/union/fetchAds";
    }

    public void stop() {
        server.stop(0);
    }

    private void fetchAds(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            String upId = request.optString("upId");
            requestedUpIds.add(upId);
            JSONObject answer = new JSONObject().put("status", 0);
            int slot = java.util.Arrays.asList(UP_IDS).indexOf(upId);
            if (slot < 0) {
                answer.put("code", 204).put("message", "No ad for upId " + upId);
            } else {
                JSONArray ads = new JSONArray();
                for (int i = 1; i <= 2; i++) {
                    ads.put(new JSONObject()
                            .put("id", slot * 100 + i)
                            .put("upId", upId)
                            .put("title", "Stand-in ad " + i)
                            .put("summary", "A plain ad from the stand-in ad server")
                            .put("templateType", TEMPLATE_TYPES[slot])
                            .put("adMark", "AD")
                            .put("buttonName", "Open")
                            .put("brand", "Stand-in brand")
                            .put("appName", "Stand-in app")
                            .put("appPrivacy", baseUrl() + "/landing/privacy.html")
                            .put("appPermission", baseUrl() + "/landing/permission.html")
                            .put("h5Template", "template".equals(TEMPLATE_TYPES[slot]) ? H5_TEMPLATE : null)
                            .put("assetImageUrl", baseUrl() + "/creative/ad" + i + ".png")
                            .put("imageList", new JSONArray().put(baseUrl() + "/creative/ad" + i + ".png"))
                            .put("videoUrl", slot >= FIRST_VIDEO_SLOT ? baseUrl() + "/creative/video" + i + ".mp4" : null)
                            .put("iconUrl", slot >= FIRST_VIDEO_SLOT ? baseUrl() + "/creative/icon" + i + ".png" : null)
                            .put("landingPageUrl", baseUrl() + "/landing/ad" + i + ".html"));
                }
                answer.put("code", 0).put("message", "")
                        .put("adInfos", ads)
                        .put("config", new JSONObject().put("refreshInterval", 30).put("carouselLimit", 3));
            }
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A creative is a few bytes named after its path; "missing" in the name answers 404. */
    private void creative(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        creativeRequests.add(path);
        if (path.contains("missing")) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, ("creative:" + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
