/*
 * Deletes a trend comment by POST to trendComment/delete. It sends trendCommentId as a decimal
 * string and returns the reply body as is, without parsing.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetTrendCommentDeleteTask extends AbstractHttpTask<String>{

    public GetTrendCommentDeleteTask(Context ctx, long trendCommentId) {
        super(ctx);

        mDatas.put("trendCommentId", trendCommentId+"");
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
