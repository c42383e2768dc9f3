/*
 * Fetches a single trend by GET to trend/info with trendId as a decimal string. It parses the
 * reply straight into the nested CircleTrendBean.CircleTrendContentBean rather than the outer
 * CircleTrendBean.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.CircleTrendBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetTrendInfoTask extends AbstractHttpTask<CircleTrendBean.CircleTrendContentBean>{

    public GetTrendInfoTask(Context ctx, long trendId) {
        super(ctx);
        mDatas.put("trendId", trendId+"");
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public CircleTrendBean.CircleTrendContentBean parse(String json) {
        return JSON.parseObject(json, CircleTrendBean.CircleTrendContentBean.class);
    }

    @Override
    public String getUrl() {
        return "trend/info";
    }

}
