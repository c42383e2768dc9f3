/*
 * Lists planting circles with a GET, parsing into PlantingCircleBean. The constructor used decides
 * both the parameters and the path: the size-only form asks plantingCircle/random, and the other
 * two ask plantingCircle/list.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetCirclesListTask extends AbstractHttpTask<PlantingCircleBean> {

    /**
     * Only the size-only constructor sets this. getUrl reads it to choose between the two paths.
     */
    private boolean useRandomList = false;

    public GetCirclesListTask(Context context, int size) {
        super(context);
        mDatas.put("size", "" + size);
        useRandomList = true;
    }

    public GetCirclesListTask(Context context, int page, int size, boolean onlyJoined) {
        super(context);
        mDatas.put("page", "" + page);
        mDatas.put("size", "" + size);
        // The boolean becomes "true" or "false" as text.
        mDatas.put("onlyJoined", "" + onlyJoined);
    }

    /**
     * This form sends only onlyJoined, with no page or size keys at all.
     */
    public GetCirclesListTask(Context context, boolean onlyJoined) {
        super(context);
        mDatas.put("onlyJoined", "" + onlyJoined);
    }

    @Override
    public String getUrl() {
        return useRandomList ? "plantingCircle/random" : "plantingCircle/list";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public PlantingCircleBean parse(String json) {
        return JSON.parseObject(json, PlantingCircleBean.class);
    }

}
