/*
 * Submits a dealer application by POSTing eleven form fields to dealerApply/save, and converts the
 * reply body to a String through fastjson.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class DealerApplyTask extends AbstractHttpTask<String> {

    public DealerApplyTask(Context context, String dealerName, String companyName, String mobile, String adcode, String area,
                           String cropName, String teams, String agriculture, String dryingTower, String zfProject, String grainStorage) {
        super(context);
        // Every field is put unconditionally, unlike FarmerEditeTask, which skips empty values.
        // Each argument therefore always produces its key, whatever its content, and the caller
        // must decide each value before constructing.
        mDatas.put("dealerName", dealerName);
        mDatas.put("companyName", companyName);
        mDatas.put("mobile", mobile);
        mDatas.put("adcode", adcode);
        mDatas.put("area", area);
        mDatas.put("cropName", cropName);
        mDatas.put("teams", teams);
        mDatas.put("agriculture", agriculture);
        mDatas.put("dryingTower", dryingTower);
        mDatas.put("zfProject", zfProject);
        mDatas.put("grainStorage", grainStorage);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String parse(String json) {
        return JSON.parseObject(json, String.class);
    }

    @Override
    public String getUrl() {
        return "dealerApply/save";
    }

}
