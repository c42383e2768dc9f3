/*
 * Saves a circle trend by posting a caller-built parameter map to trend/save and returning the raw
 * response text.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import java.util.Map;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class SaveCircleTrendTask extends AbstractHttpTask<String> {
    public SaveCircleTrendTask(Context context, Map<String, String> params) {
        super(context);
        // All entries of params are added to the request data, so the caller supplies every field
        // name and value.
        mDatas.putAll(params);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getUrl() {
        return "trend/save";
    }

    @Override
    public String parse(String json) {
        return json;
    }
}
