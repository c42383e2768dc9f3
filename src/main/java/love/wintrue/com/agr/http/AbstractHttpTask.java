/*
 * Runs one server request per send call. send queues the progress dialog on the main thread, then
 * run, on a pool shared by every task, builds the URL or body from mDatas, adds the bearer token
 * of a logged-in user, reads the answer and parses it. The answer must be a JSON object whose code
 * 0 means success; its data text goes to the subclass's parse. deliver posts each result back to
 * the main thread, where it closes the dialog and calls the handler unless the owner is destroyed.
 * Call setCallBack before send; with no handler the result is dropped.
 */
package love.wintrue.com.agr.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.config.AppConfig;

/**
 * One request to the server: the subclass gives the path, the method, the parameters in mDatas and
 * how to parse the answer's data. The request runs on a background thread; the handler is called
 * on the main thread.
 */
public abstract class AbstractHttpTask<T> {

    public enum Method {
        GET, POST, POSTJSON
    }

    /**
     * Static, so every task of every subclass shares it: at most three requests run at once and
     * the rest wait in its queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    protected Context mContext;
    /**
     * Request parameters in insertion order, which is the order of the form or query pairs; encode
     * skips null values.
     */
    protected Map<String, Object> mDatas = new LinkedHashMap<>();
    private boolean mShowDialog;
    private AbstractHttpResponseHandler<T> mHandler;
    private ProgressDialog mDialog;
    private LifecycleOwner mOwner;
    private Handler mMain;

    public AbstractHttpTask(Context context) {
        mContext = context;
    }

    public abstract String getUrl();

    public abstract Method getMethod();

    public abstract T parse(String json);

    public void setCallBack(boolean showDialog, AbstractHttpResponseHandler<T> handler) {
        mShowDialog = showDialog;
        mHandler = handler;
    }

    public void send() {
        send(null);
    }

    /**
     * The handler is not called once the owner is destroyed.
     */
    public void send(LifecycleOwner owner) {
        mOwner = owner;
        // Made from the main looper on each send, so deliver can post back whatever thread called
        // send.
        mMain = new Handler(Looper.getMainLooper());
        // Posted rather than called, so the dialog is built on the main thread; it is queued
        // before any result post, so it shows before deliver tries to dismiss it.
        mMain.post(this::showDialog);
        EXECUTOR.execute(this::run);
    }

    private void run() {
        String code;
        String msg;
        try {
            // An empty or non-JSON answer, such as an HTML error page, throws here or on the next
            // line and ends in the catch below with code -1, like a lost connection.
            JSONObject body = JSON.parseObject(request());
            // getIntValue gives 0 when code is missing, so an answer with no code counts as
            // success; a code of 401 becomes "401".
            code = String.valueOf(body.getIntValue("code"));
            msg = body.getString("msg");
            // Only code 0 is success; any other code falls out of the try and is passed on with
            // the server's msg, which may be null.
            if ("0".equals(code)) {
                T data;
                try {
                    // data goes to parse as JSON text, or as null when the answer has none; parse
                    // decides what that means.
                    data = parse(body.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Code -2 lets callers tell a parse failure from a network failure (-1) and
                    // from the server's own codes.
                    deliver(null, "-2", "数据解析失败");
                    return;
                }
                deliver(data, null, null);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception lands here, timeouts and unreadable answers included, and the server's
            // own message is lost.
            code = "-1";
            msg = "网络连接失败，请检查网络";
        }
        deliver(null, code, msg);
    }

    private String request() throws Exception {
        // A system property of this name overrides the configured base; without it
        // AppConfig.HTTP_BASE_URL is used.
        String base = System.getProperty("agr.base.url", AppConfig.HTTP_BASE_URL);
        // POSTJSON sends mDatas as one JSON object; GET and POST use form pairs, for example {a=1,
        // b="x y"} gives a=1&b=x+y.
        String body = getMethod() == Method.POSTJSON ? JSON.toJSONString(mDatas) : encode();
        String url = base + getUrl();
        // The query is added only when there are pairs, so an empty map gives the bare path with
        // no trailing "?".
        if (getMethod() == Method.GET && body.length() > 0) {
            url += "?" + body;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        // Token read on each request, so a login or logout between tasks applies to the next one;
        // with no application instance or no token the header is left off.
        User user = MApplication.getInstance() == null ? null : MApplication.getInstance().getUser_2();
        if (user != null && !TextUtils.isEmpty(user.getAccess_token())) {
            conn.setRequestProperty("Authorization", "Bearer " + user.getAccess_token());
        }
        // POST and POSTJSON both go out as HTTP POST; they differ only in body and content type.
        if (getMethod() != Method.GET) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", getMethod() == Method.POSTJSON
                    ? "application/json;charset=UTF-8" : "application/x-www-form-urlencoded;charset=UTF-8");
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request and waits; for 400 or above the error stream is read,
        // so a server error body still reaches the JSON parse and is judged by its code.
        int status = conn.getResponseCode();
        InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The null check covers a missing error stream, which yields an empty answer and so the -1
        // failure.
        for (int n; in != null && (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        conn.disconnect();
        // Decoded as UTF-8 whatever charset the server names.
        return bos.toString("UTF-8");
    }

    private String encode() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : mDatas.entrySet()) {
            // A null value drops the whole pair instead of sending the text "null".
            if (e.getValue() == null) {
                continue;
            }
            // "&" only goes between pairs, so one pair gives k=v with no separator.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    private void deliver(T data, String code, String msg) {
        mMain.post(() -> {
            dismissDialog();
            // The dialog is closed before the checks, so a dropped result still closes it.
            if (mHandler == null || (mOwner != null
                    && mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)) {
                return;
            }
            // A null code marks success, so onSuccess can get null data if parse returned null.
            if (code == null) {
                mHandler.onSuccess(data);
            } else {
                mHandler.onFailure(code, msg);
            }
        });
    }

    private void showDialog() {
        // Only an Activity that is not finishing can host the dialog; with any other context none
        // appears even when asked for.
        if (mShowDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage("加载中...");
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    private void dismissDialog() {
        // The cast holds because mDialog is only set when mContext is an Activity; a dialog of a
        // finishing activity is left alone.
        if (mDialog != null && mDialog.isShowing() && !((Activity) mContext).isFinishing()) {
            mDialog.dismiss();
        }
        // Cleared in every case, so a later call does not touch the old dialog.
        mDialog = null;
    }
}
