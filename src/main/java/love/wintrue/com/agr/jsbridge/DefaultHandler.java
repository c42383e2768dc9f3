/*
 * Answers every call with a fixed reply string and ignores the payload, but only when a callback
 * is supplied.
 */
package love.wintrue.com.agr.jsbridge;

public class DefaultHandler implements BridgeHandler {

	String TAG = "DefaultHandler";

	@Override
	public void handler(String data, CallBackFunction function) {
		if (function != null) {

			function.onCallBack("DefaultHandler response data");
		}

	}

}
