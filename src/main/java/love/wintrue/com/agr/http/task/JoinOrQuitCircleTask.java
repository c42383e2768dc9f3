/*
 * Builds a POST request that joins or leaves a planting circle; the flag fixed at construction
 * picks the endpoint, and the circle id is the only parameter.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class JoinOrQuitCircleTask extends AbstractHttpTask<String> {
    private boolean isJoin;

    public JoinOrQuitCircleTask(Context context, long circleId, boolean isJoin) {
        super(context);
        // The long id is sent as its decimal text, so 42 becomes "42".
        mDatas.put("circleId", circleId + "");
        this.isJoin = isJoin;
    }

    @Override
    public String getUrl() {
        // true selects the join path and false the quit path.
        return isJoin ? "plantingCircle/join" : "plantingCircle/quit";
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
