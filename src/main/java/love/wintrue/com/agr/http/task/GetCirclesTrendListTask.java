/*
 * Pages through circle trends with a GET to trend/list, optionally narrowed to one circle, and
 * rewrites the page size after parsing.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.CircleTrendBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetCirclesTrendListTask extends AbstractHttpTask<CircleTrendBean> {

    public GetCirclesTrendListTask(Context context, int page, int size, boolean isMe) {
        // Delegates with circleId 0, which the guard below treats as no circle, so no circleId key
        // is sent.
        this(context, page, size, 0, isMe);
    }

    public GetCirclesTrendListTask(Context context, int page, int size, long circleId, boolean isMe) {
        super(context);
        mDatas.put("page", "" + page);
        mDatas.put("size", "" + size);
        if (circleId > 0)
            mDatas.put("circleId", "" + circleId);
        mDatas.put("isMe", "" + isMe);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public CircleTrendBean parse(String json) {
        CircleTrendBean temp = JSON.parseObject(json, CircleTrendBean.class);
        // pageSize is overwritten with the number of items actually returned, so a request for
        // size 10 that yields 3 items reports 3. The body must hold both page and content, because
        // both are dereferenced.
        temp.getPage().setPageSize(temp.getContent().size());
        return temp;
    }

    @Override
    public String getUrl() {
        return "trend/list";
    }
}
