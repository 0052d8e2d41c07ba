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
    public static final String[] UP_IDS = {"standin.banner.1", "standin.template.1"};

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
                            .put("templateType", slot == 0 ? "banner" : "template")
                            .put("assetImageUrl", baseUrl() + "/creative/ad" + i + ".png")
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
