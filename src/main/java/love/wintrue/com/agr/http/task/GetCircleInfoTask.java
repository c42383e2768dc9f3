/*
 * Loads a single planting circle with a GET to plantingCircle/info and parses it as
 * PlantingCircleContentBean, the nested type of the PlantingCircleBean that GetCirclesListTask
 * returns.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetCircleInfoTask extends AbstractHttpTask<PlantingCircleBean.PlantingCircleContentBean> {

    public GetCircleInfoTask(Context context, long circleId) {
        super(context);

        // The long id is sent as decimal text even when it is 0, because there is no guard here.
        mDatas.put("circleId", "" + circleId);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public PlantingCircleBean.PlantingCircleContentBean parse(String json) {
        return JSON.parseObject(json, PlantingCircleBean.PlantingCircleContentBean.class);
    }

    @Override
    public String getUrl() {
        return "plantingCircle/info";
    }
}
