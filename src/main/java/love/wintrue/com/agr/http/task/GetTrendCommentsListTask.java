/*
 * Fetches one page of comments on a trend by GET to trendComment/list, sending page, size and
 * trendId as strings, and parses the reply into a TrendCommentBean. Unlike several other paged
 * tasks, it keeps pageSize as the server sent it.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.TrendCommentBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetTrendCommentsListTask extends AbstractHttpTask<TrendCommentBean>{

    public GetTrendCommentsListTask(Context ctx, int page, int pageSize, long trendId) {
        super(ctx);
        mDatas.put("page", page+"");
        mDatas.put("size", pageSize+"");
        mDatas.put("trendId", trendId+"");
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public TrendCommentBean parse(String json) {
        return JSON.parseObject(json, TrendCommentBean.class);
    }

    @Override
    public String getUrl() {
        return "trendComment/list";
    }

}
