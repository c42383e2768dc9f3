/*
 * Sends a string, optionally with a callback that receives a string.
 */
package love.wintrue.com.agr.jsbridge;

public interface WebViewJavascriptBridge {
    void send(String data);

    void send(String data, CallBackFunction responseCallback);
}
