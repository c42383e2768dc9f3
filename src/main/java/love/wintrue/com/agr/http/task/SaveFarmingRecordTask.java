/*
 * Saves a farming record by posting a caller-assembled map of string fields to farmingRecord/save;
 * the response text is returned without parsing.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import java.util.Map;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class SaveFarmingRecordTask extends AbstractHttpTask<String> {
    public SaveFarmingRecordTask(Context context, Map<String, String> params) {
        super(context);
        // No field is checked or added here, so the map must already hold every field the request
        // should carry.
        mDatas.putAll(params);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getUrl() {
        return "farmingRecord/save";
    }

    @Override
    public String parse(String json) {
        return json;
    }
}
