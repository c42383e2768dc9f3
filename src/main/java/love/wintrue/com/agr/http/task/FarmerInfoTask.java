/*
 * Loads one farmer's profile with a GET to farmer/info, keyed by the farmerId string, and parses
 * it into FarmerInfoBean, the type FarmerEditeTask also returns after saving.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.FarmerInfoBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class FarmerInfoTask extends AbstractHttpTask<FarmerInfoBean> {

    public FarmerInfoTask(Context context, String farmerId) {
        super(context);

        // farmerId is sent as given, without a null or empty check.
        mDatas.put("farmerId", farmerId);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public FarmerInfoBean parse(String json) {
        return JSON.parseObject(json, FarmerInfoBean.class);
    }

    @Override
    public String getUrl() {
        return "farmer/info";
    }
}
