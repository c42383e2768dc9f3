/*
 * Part of the stand-in for the map search SDK: where the real SDK asks the map maker's servers,
 * the stand-in asks the app's stand-in server (system property agr.base.url) on a worker thread
 * and answers on the main thread.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class StandInPlaces {

    /** The code of a search that succeeded, and of one that could not reach the server. */
    public static final int CODE_OK = 1000;
    public static final int CODE_NETWORK = 1804;

    public interface Answer {
        /** data is null unless code is CODE_OK; otherwise code is the server's failure code or CODE_NETWORK. */
        void onAnswer(Object data, int code);
    }

    private StandInPlaces() {
    }

    public static void get(String path, Map<String, Object> params, Answer answer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object data = null;
            int code;
            try {
                StringBuilder url = new StringBuilder(System.getProperty("agr.base.url", "http://127.0.0.1:8080/")).append(path).append('?');
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        url.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8")).append('&');
                    }
                }
                HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                JSONObject env = JSON.parseObject(out.toString("UTF-8"));
                code = env.getIntValue("code") == 0 ? CODE_OK : env.getIntValue("code");
                data = env.get("data");
            } catch (Exception e) {
                e.printStackTrace();
                code = CODE_NETWORK;
            }
            Object d = data;
            int cd = code;
            main.post(() -> answer.onAnswer(cd == CODE_OK ? d : null, cd));
        }).start();
    }
}
