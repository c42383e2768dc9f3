/*
 * Single-method callback that receives one string result.
 */
package love.wintrue.com.agr.jsbridge;

public interface CallBackFunction {

    public void onCallBack(String data);
}
