/*
 * Deletes a trend by posting its id as text to trend/delete; the response body is handed back as
 * received, without JSON parsing.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class TrendDeleteTask extends AbstractHttpTask<String> {
    public TrendDeleteTask(Context context, long trendId) {
        super(context);
        mDatas.put("trendId", trendId + "");
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getUrl() {
        return "trend/delete";
    }

    @Override
    public String parse(String json) {
        return json;
    }
}
