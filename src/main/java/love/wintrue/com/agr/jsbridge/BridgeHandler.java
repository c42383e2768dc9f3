/*
 * Contract for receiving a string payload and answering through a callback.
 */
package love.wintrue.com.agr.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction callBackFunction);
}
