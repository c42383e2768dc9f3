/*
 * Saves an increase case for a dealer by sending a caller-built map with the POSTJSON method to
 * dealer/increaseCase/save, and returns the raw body.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import java.util.Map;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class SaveIncreaseCaseTask extends AbstractHttpTask<String> {
    public SaveIncreaseCaseTask(Context context, Map<String, Object> params) {
        super(context);
        // Values here are typed Object rather than String, as they are in the other save tasks.
        mDatas.putAll(params);
    }

    @Override
    public Method getMethod() {
        return Method.POSTJSON;
    }

    @Override
    public String getUrl() {
        return "dealer/increaseCase/save";
    }

    @Override
    public String parse(String json) {
        return json;
    }
}
