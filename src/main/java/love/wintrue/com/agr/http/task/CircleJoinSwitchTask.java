/*
 * Joins or leaves a planting circle with one POST, and the flag given to the constructor picks the
 * path.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class CircleJoinSwitchTask extends AbstractHttpTask<String> {

    /**
     * Only getUrl reads this. True selects the join path and false selects the quit path.
     */
    private boolean isJoin;

    public CircleJoinSwitchTask(Context context, long circleId, boolean isJoin) {
        super(context);
        mDatas.put("circleId", "" + circleId);
        this.isJoin = isJoin;
    }

    @Override
    public String getUrl() {
        if (isJoin)
            return "plantingCircle/join";
        else
            return "plantingCircle/quit";
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String parse(String json) {
        // Unlike ChangeMobileTask, the body goes through fastjson and is converted to a String
        // rather than returned raw.
        return JSON.parseObject(json, String.class);
    }

}
