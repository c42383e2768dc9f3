/*
 * Likes or unlikes a trend with one POST to trend/like or trend/unlike, chosen by the isLike flag
 * fixed at construction.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class CircleTrendLikeSwitchTask extends AbstractHttpTask<String> {

    private boolean isLike;

    public CircleTrendLikeSwitchTask(Context context, long trendId, boolean isLike) {
        super(context);
        // The trend id is sent the same way in both directions, so only the path differs between
        // like and unlike.
        mDatas.put("trendId", "" + trendId);
        this.isLike = isLike;
    }

    @Override
    public String getUrl() {
        if (isLike)
            return "trend/like";
        else
            return "trend/unlike";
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
