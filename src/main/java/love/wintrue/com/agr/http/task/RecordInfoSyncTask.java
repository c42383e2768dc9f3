/*
 * Posts a farming record id and a circle id, both passed as strings, to farmingRecord/toTrend, and
 * hands back the response body unparsed.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class RecordInfoSyncTask extends AbstractHttpTask<String> {
    public RecordInfoSyncTask(Context context, String recordId, String circleId) {
        super(context);
        mDatas.put("recordId", recordId);
        mDatas.put("circleId", circleId);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getUrl() {
        return "farmingRecord/toTrend";
    }

    @Override
    public String parse(String json) {
        return json;
    }
}
