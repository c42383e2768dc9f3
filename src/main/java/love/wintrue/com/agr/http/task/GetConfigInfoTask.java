/*
 * Fetches configuration data with a parameterless GET to config/info and maps it onto
 * ConfigInfoBean.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.ConfigInfoBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetConfigInfoTask extends AbstractHttpTask<ConfigInfoBean> {

    public GetConfigInfoTask(Context context) {
        // mDatas gets no entries here.
        super(context);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public ConfigInfoBean parse(String json) {
        return JSON.parseObject(json, ConfigInfoBean.class);
    }

    @Override
    public String getUrl() {
        return "config/info";
    }
}
