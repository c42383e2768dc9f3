/*
 * Deletes a trend by POST to trend/delete with trendId as a decimal string, and passes the reply
 * body back unparsed as the result.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetTrendDeleteTask extends AbstractHttpTask<String>{

    public GetTrendDeleteTask(Context ctx, long trendId) {
        super(ctx);

        mDatas.put("trendId", trendId+"");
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
