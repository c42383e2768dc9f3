/*
 * Posts a new comment on a trend to trendComment/save, optionally as a reply inside a thread, and
 * parses the reply into the saved comment's content bean.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.TrendCommentBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class TrendCommentTask extends AbstractHttpTask<TrendCommentBean.TrendCommentContentBean> {
    public TrendCommentTask(Context context, long trendId, String commentText, long parentCommentId, long atCommentId) {
        super(context);
        mDatas.put("trendId", trendId + "");
        mDatas.put("commentText", commentText);
        // Ids of zero or below count as unset and are left out, so trendId 5 with parentCommentId
        // 9 and atCommentId 0 sends trendId, commentText and parentCommentId only.
        if (parentCommentId > 0L) {
            mDatas.put("parentCommentId", parentCommentId + "");
        }
        if (atCommentId > 0L) {
            mDatas.put("atCommentId", atCommentId + "");
        }
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public TrendCommentBean.TrendCommentContentBean parse(String json) {
        return JSON.parseObject(json, TrendCommentBean.TrendCommentContentBean.class);
    }

    @Override
    public String getUrl() {
        return "trendComment/save";
    }
}
