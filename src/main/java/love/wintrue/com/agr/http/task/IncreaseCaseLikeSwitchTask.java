/*
 * Likes or unlikes an increase case by POST, sending caseId as a decimal string. The isLike flag
 * stored at construction makes getUrl choose increaseCase/like or increaseCase/unlike, and the
 * reply is read as a String through fastjson.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class IncreaseCaseLikeSwitchTask extends AbstractHttpTask<String>{

    private boolean isLike;

    public IncreaseCaseLikeSwitchTask(Context ctx, long caseId, boolean isLike) {
        super(ctx);
        mDatas.put("caseId", caseId+"");

        this.isLike = isLike;
    }

    @Override
    public String getUrl() {
        if(isLike)
            return "increaseCase/like";
        else
            return "increaseCase/unlike";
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
