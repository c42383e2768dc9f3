/*
 * Fetches one page of farmer comments with a GET to farmer/comments. It sends the page number and
 * size as decimal strings and parses the reply into a FarmerCommentBean.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.FarmerCommentBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetFarmerCommentsListTask extends AbstractHttpTask<FarmerCommentBean>{

    public GetFarmerCommentsListTask(Context ctx, int page, int pageSize) {
        super(ctx);
        mDatas.put("page", page+"");
        mDatas.put("size", pageSize+"");
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public FarmerCommentBean parse(String json) {
        FarmerCommentBean data = JSON.parseObject(json, FarmerCommentBean.class);
        // Sets pageSize to the number of comments actually returned, not to the size asked for: a
        // request for 10 that gets back 6 comments gives pageSize 6.
        data.getPage().setPageSize(data.getContent().size());
        return data;
    }

    @Override
    public String getUrl() {
        return "farmer/comments";
    }
}
