/*
 * Fetches one page of sub-comments under a trend comment by GET to trendComment/subList, sending
 * page, size and trendCommentId as strings. The reply is parsed into a TrendSubCommentBean, and
 * its pageSize stays as the server sent it.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.TrendSubCommentBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetTrendSubCommentsListTask extends AbstractHttpTask<TrendSubCommentBean> {

    public GetTrendSubCommentsListTask(Context ctx, int page, int pageSize, long trendCommentId) {
        super(ctx);
        mDatas.put("page", page+"");
        mDatas.put("size", pageSize+"");
        mDatas.put("trendCommentId", trendCommentId+"");
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public TrendSubCommentBean parse(String json) {
        return JSON.parseObject(json, TrendSubCommentBean.class);
    }

    @Override
    public String getUrl() {
        return "trendComment/subList";
    }

}
