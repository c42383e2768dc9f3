/*
 * WebView with a two-way bridge: the page calls the app's handlers by name through the
 * "AppBridge" interface, the app calls the page's handlers through evaluateJavascript; replies go
 * back by callback id. The page side (window.WebViewJavascriptBridge) is put in after each load.
 */
package love.wintrue.com.agr.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    /**
     * Page side of the bridge: page handlers by name in h, pending page callbacks by id in c, ids
     * made as "js_" plus a counter. The early return keeps a repeat injection into the same page
     * from replacing handlers it already registered. _dispatch falls back to the handler under ""
     * for an unknown name, and the Ready event tells the page it can now register.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var h={},c={},n=0;window.WebViewJavascriptBridge={"
            + "registerHandler:function(k,f){h[k]=f;},"
            + "callHandler:function(k,d,f){var id='';if(f){id='js_'+(++n);c[id]=f;}AppBridge.callHandler(k,d,id);},"
            + "_dispatch:function(k,d,id){var f=h[k]||h[''];if(f)f(d,function(r){AppBridge.reply(id,r);});},"
            + "_reply:function(id,r){var f=c[id];delete c[id];if(f)f(r);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})()";

    /**
     * App handlers by name; a name the page calls with no entry here goes to defaultHandler.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Callbacks waiting for a page reply, keyed by "app_" ids; each is removed when its reply
     * comes, and one whose reply never comes stays in the map.
     */
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final BridgeHandler defaultHandler = new DefaultHandler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPageStatusListener pageStatusListener;
    /**
     * Counter behind the "app_" ids; it is never reset, so ids stay unique across page loads in
     * this view.
     */
    private int callbackId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Added before any page loads so the injected script can call AppBridge; it is reachable
        // from every page this view loads.
        addJavascriptInterface(new AppBridge(), "AppBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (pageStatusListener != null) pageStatusListener.onPageStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injected after every load because each new page starts without the bridge
                // object; pages can listen for WebViewJavascriptBridgeReady to know when it is
                // there.
                evaluateJavascript(BRIDGE_JS, null);
                if (pageStatusListener != null) pageStatusListener.onPageEnd();
            }
        });
    }

    public void setOnPageStatusListener(OnPageStatusListener listener) {
        this.pageStatusListener = listener;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        // An empty id tells the page no reply is wanted, so its reply reaches no callback here.
        String id = "";
        if (callBack != null) {
            id = "app_" + (++callbackId);
            callbacks.put(id, callBack);
        }
        // Each argument goes in as a JSON string literal. If the page has no bridge yet, the &&
        // stops the call and any callback stored above never fires.
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._dispatch("
                + JSON.toJSONString(handlerName) + "," + JSON.toJSONString(data) + "," + JSON.toJSONString(id) + ")", null);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        // Goes to the page's default handler, the one registered under the empty name.
        callHandler("", data, responseCallback);
    }

    /**
     * What the page reaches as window.AppBridge; calls come on a binder thread and are run on the
     * main thread.
     */
    public class AppBridge {
        @JavascriptInterface
        public void callHandler(String handlerName, String data, String callbackId) {
            // JavascriptInterface calls arrive off the main thread, so the lookup and the reply's
            // evaluateJavascript are moved onto the main thread, where WebView calls must run.
            mainHandler.post(() -> {
                BridgeHandler handler = handlers.get(handlerName);
                if (handler == null) handler = defaultHandler;
                // The reply echoes the page's callbackId; for an empty id the page finds no
                // callback and drops it.
                handler.handler(data, response -> evaluateJavascript("WebViewJavascriptBridge._reply("
                        + JSON.toJSONString(callbackId) + "," + JSON.toJSONString(response) + ")", null));
            });
        }

        @JavascriptInterface
        public void reply(String callbackId, String data) {
            mainHandler.post(() -> {
                // Removed on use, so a second reply with the same id does nothing.
                CallBackFunction callBack = callbacks.remove(callbackId);
                if (callBack != null) callBack.onCallBack(data);
            });
        }
    }
}
