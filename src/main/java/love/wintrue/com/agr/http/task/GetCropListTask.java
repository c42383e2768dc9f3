/*
 * Fetches the crop list with a parameterless GET to crop/list and maps the body onto CropBean.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.CropBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetCropListTask extends AbstractHttpTask<CropBean> {

    public GetCropListTask(Context context) {
        // With no mDatas entries, this task offers no paging or filter options.
        super(context);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public CropBean parse(String json) {
        return JSON.parseObject(json, CropBean.class);
    }

    @Override
    public String getUrl() {
        return "crop/list";
    }
}
