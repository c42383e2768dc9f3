package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The upload signature (qvod/signature), and the stand-in for the cloud video/picture upload that
 * videoupload/TXUGCPublish talks to: vod/upload takes a file's bytes as the request body with an
 * unexpired signature made with the key in the "vodKeys" table (HMAC-SHA1 of the claims, then the
 * claims), keeps it and answers its fileId and url; vod/file/ serves it, and img/ the pictures that
 * data.json names, from the img folder beside it.
 * Kept files are listed in the "media" table.
 */
final class MediaApi {
    private MediaApi() {
    }

    static void register(StubServer s) {
        s.route("qvod/signature", r -> {
            // Unlike the cloud video service, whose signature is Base64 of the raw HMAC-SHA1 bytes
            // followed by claims such as secretId, currentTimeStamp, expireTime and random, this
            // one joins hex HMAC and URL-safe Base64 claims with a colon and carries userId and
            // expire instead.
            String claims = "userId=" + r.user().getString("userId") + "&expire=" + (System.currentTimeMillis() / 1000 + 2 * 86400)
                    + "&random=" + UUID.randomUUID().toString().substring(0, 8);
            return hmac(s, claims) + ":" + Base64.getUrlEncoder().encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        });
        File dir;
        try {
            // Uploads live only in a temporary folder that the JVM removes on normal exit, whereas
            // the cloud service keeps files until they are deleted.
            dir = Files.createTempDirectory("stub-media").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        dir.deleteOnExit();
        // The cloud service uploads in steps (apply for the upload, send the bytes to object
        // storage, then commit), while this path takes the whole file in one POST.
        s.http().createContext("/vod/upload", ex -> {
            Map<String, String> q = query(ex);
            byte[] body = StubServer.readAll(ex.getRequestBody());
            JSONObject out = new JSONObject(true);
            synchronized (s) {
                if (!"POST".equals(ex.getRequestMethod()) || !valid(s, q.get("signature"))) {
                    out.put("code", 403);
                    out.put("msg", "上传签名无效");
                } else {
                    String id = String.valueOf(s.nextId());
                    String name = q.getOrDefault("name", "file");
                    File f = new File(dir, id);
                    Files.write(f.toPath(), body);
                    f.deleteOnExit();
                    JSONObject row = new JSONObject(true);
                    row.put("fileId", id);
                    row.put("name", name);
                    row.put("size", body.length);
                    row.put("url", s.baseUrl() + "vod/file/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8));
                    s.table("media").add(row);
                    s.log("media " + id + " " + name + " " + body.length + " bytes");
                    out.put("code", 0);
                    out.put("msg", "成功");
                    out.put("data", row);
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", out.toJSONString().getBytes(StandardCharsets.UTF_8));
        });
        s.http().createContext("/vod/file/", ex -> {
            String[] parts = ex.getRequestURI().getPath().split("/");
            JSONObject row = parts.length > 3 ? s.find("media", "fileId", parts[3]) : null;
            if (row == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, type(row.getString("name")), Files.readAllBytes(new File(dir, row.getString("fileId")).toPath()));
        });
        s.http().createContext("/img/", ex -> {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            try (InputStream in = name.isEmpty() ? null : StubServer.class.getResourceAsStream("img/" + name)) {
                if (in == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, type(name), in.readAllBytes());
                }
            }
        });
    }

    private static String type(String name) {
        name = name.toLowerCase();
        return name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    /** Hex HMAC-SHA1 of the claims under the key in the "vodKeys" table. */
    private static String hmac(StubServer s, String claims) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(s.table("vodKeys").getJSONObject(0).getString("secretKey").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(claims.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A signature that this key made and that has not expired. */
    private static boolean valid(StubServer s, String signature) {
        int i = signature == null ? -1 : signature.indexOf(':');
        if (i < 0) return false;
        String claims;
        try {
            claims = new String(Base64.getUrlDecoder().decode(signature.substring(i + 1)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return false;
        }
        Matcher m = Pattern.compile("expire=(\\d+)").matcher(claims);
        return hmac(s, claims).equals(signature.substring(0, i)) && m.find()
                && Long.parseLong(m.group(1)) > System.currentTimeMillis() / 1000;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
