/*
 * Posts to farmer/unbind with no parameters of its own and returns the response body after
 * fastjson parses it as a String.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class SercicesUnbindTask extends AbstractHttpTask<String> {
    public SercicesUnbindTask(Context context) {
        super(context);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String parse(String json) {
        return JSON.parseObject(json, String.class);
    }

    @Override
    public String getUrl() {
        return "farmer/unbind";
    }
}
