/*
 * Deletes one trend comment by posting its id, turned from long into decimal text, to
 * trendComment/delete, and returns the raw response.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class TrendCommentDeleteTask extends AbstractHttpTask<String> {
    public TrendCommentDeleteTask(Context context, long trendCommentId) {
        super(context);
        mDatas.put("trendCommentId", trendCommentId + "");
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getUrl() {
        return "trendComment/delete";
    }

    @Override
    public String parse(String json) {
        return json;
    }
}
