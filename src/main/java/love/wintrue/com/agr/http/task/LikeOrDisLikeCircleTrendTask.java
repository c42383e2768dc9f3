/*
 * Sends a POST that likes or unlikes a circle trend; the flag passed at construction picks the
 * endpoint, and the trend id is the only request parameter.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class LikeOrDisLikeCircleTrendTask extends AbstractHttpTask<String> {
    private boolean isLike;

    public LikeOrDisLikeCircleTrendTask(Context context, long trendId, boolean isLike) {
        super(context);
        mDatas.put("trendId", trendId + "");
        this.isLike = isLike;
    }

    @Override
    public String getUrl() {
        // true maps to trend/like and false to trend/unlike; the flag cannot change after
        // construction.
        return isLike ? "trend/like" : "trend/unlike";
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String parse(String json) {
        return JSON.parseObject(json, String.class);
    }
}
